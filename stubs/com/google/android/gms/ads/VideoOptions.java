// Stand-in for the Google Mobile Ads SDK: there is no ad server here. Only what the app calls.
package com.google.android.gms.ads;

public final class VideoOptions {

    public final boolean startMuted;

    private VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static final class Builder {
        private boolean startMuted;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
