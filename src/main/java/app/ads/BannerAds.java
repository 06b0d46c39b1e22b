/*
 * Checks the "purchased" preference before anything is built. If it is unset, a new standard-size
 * banner replaces the container's children, and a listener hides the container when the load
 * fails. The ad is then requested.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts a banner in a screen's container; the container is hidden when ads are blocked or the
 * banner fails to load.
 */
public final class BannerAds {

    private BannerAds() {
    }

    public static void loadBanner(Activity activity, final RelativeLayout container) {
        // Returning before the AdView is created means that, with ads blocked, no request is made
        // and nothing is added to the container.
        if (new Preferences(activity).getBoolean("purchased")) {
            container.setVisibility(View.GONE);
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                container.setVisibility(View.GONE);
            }
        });
        // Clearing the container first keeps a single banner in it if loadBanner runs again for
        // the same screen.
        container.removeAllViews();
        container.addView(adView);
        // The load starts only after the listener is set and the view is attached, so a failure
        // reaches the hide step above.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
