// Stand-in for the Google Mobile Ads SDK: there is no ad server here. Only what the app calls.
package com.google.android.gms.ads;

public final class AdRequest {

    // What every load reports here: no ad was had.
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
