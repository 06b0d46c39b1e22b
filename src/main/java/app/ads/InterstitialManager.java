package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps one interstitial loaded for a screen and shows it before the screen moves on.
 */
public class InterstitialManager {

    public final Activity activity;
    public final InterstitialAd interstitialAd;
    /**
     * The callback of the ad being shown, told when that ad is closed.
     */
    public InterstitialCallback pending;

    public InterstitialManager(Activity activity) {
        this.activity = activity;
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                InterstitialCallback callback = pending;
                pending = null;
                interstitialAd.loadAd(new AdRequest.Builder().build());
                if (callback != null) {
                    callback.onAdDismissed();
                }
            }
        });
        if (!new Preferences(activity).getBoolean("purchased")) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Shows the loaded ad and tells callback when it is closed; with no ad loaded, or with ads
     * blocked by the "purchased" preference, tells callback at once that there is none.
     */
    public void showInterstitial(InterstitialCallback callback) {
        if (new Preferences(activity).getBoolean("purchased") || !interstitialAd.isLoaded()) {
            callback.onAdUnavailable();
            return;
        }
        pending = callback;
        interstitialAd.show();
    }
}
