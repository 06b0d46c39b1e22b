package app.ads;

/**
 * Told how a request to show an interstitial ended: the ad was closed, or there was none to show.
 */
public interface InterstitialCallback {

    void onAdDismissed();

    void onAdUnavailable();
}
