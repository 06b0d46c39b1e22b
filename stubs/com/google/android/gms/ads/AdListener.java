// Stand-in for the Google Mobile Ads SDK: there is no ad server here. Only what the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
