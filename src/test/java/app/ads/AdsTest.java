/*
 * Robolectric tests of the ad code, run through HomeActivity and NativeAdHelper. They check three
 * things. A failed native load must hide its slot. The "purchased" preference must stop both
 * native and interstitial requests. populateAdView must copy a native ad's headline, body, call to
 * action and icon into a UnifiedNativeAdView and hide the views of any assets the ad lacks.
 */
package app.ads;

import static com.garrovex.screencast.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovex.screencast.HomeActivity;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import screenmirroring.easycast.cluster.R;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void aFailedNativeLoadHidesTheSlotThroughItsCallback() {
        // Relies on the native load failing in the test environment, so the failure callback has
        // already set the slot to GONE once the screen is open.
        HomeActivity home = open(HomeActivity.class);
        assertEquals(View.GONE, home.nativeAdContainer.getVisibility());
    }

    @Test
    public void purchasedBlocksNativeAndInterstitialAdsWithoutARequest() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flag is stored before HomeActivity reads it.
        context.getSharedPreferences(Preferences.NAME, Context.MODE_PRIVATE)
                .edit().putBoolean("purchased", true).commit();

        HomeActivity home = open(HomeActivity.class);
        // A request would have failed and hidden the slot with GONE.
        assertEquals(View.INVISIBLE, home.nativeAdContainer.getVisibility());
        // With no request made, the placeholder image adImage must still be visible.
        assertEquals(View.VISIBLE, home.adImage.getVisibility());

        // A one-element array lets the anonymous callback record the call, since captured locals
        // must be effectively final.
        final boolean[] unavailable = {false};
        home.adManager.showInterstitial(new InterstitialCallback() {
            @Override
            public void onAdDismissed() {
            }

            @Override
            public void onAdUnavailable() {
                unavailable[0] = true;
            }
        });
        // With purchased set, showInterstitial calls onAdUnavailable before it returns, so the
        // flag is already true here.
        assertTrue(unavailable[0]);
    }

    /**
     * Builds a fake ad overriding only headline, body, call to action and icon. A null icon
     * drawable makes getIcon itself return null, like an ad that has no icon asset.
     */
    private static UnifiedNativeAd ad(final String body, final String callToAction, final Drawable icon) {
        return new UnifiedNativeAd() {
            @Override
            public String getHeadline() {
                return "Headline";
            }

            @Override
            public String getBody() {
                return body;
            }

            @Override
            public String getCallToAction() {
                return callToAction;
            }

            @Override
            public NativeAd.Image getIcon() {
                return icon == null ? null : new NativeAd.Image() {
                    @Override
                    public Drawable getDrawable() {
                        return icon;
                    }
                };
            }
        };
    }

    @Test
    public void populateAdViewBindsTheAdAndHidesItsMissingAssets() {
        Context context = RuntimeEnvironment.getApplication();
        View layout = LayoutInflater.from(context).inflate(R.layout.ad_unified_long, null);
        UnifiedNativeAdView adView = layout.findViewById(R.id.unified);
        Drawable icon = new ColorDrawable(Color.RED);

        NativeAdHelper.populateAdView(ad("Body", "Install", icon), adView);
        assertEquals("Headline", ((TextView) adView.getHeadlineView()).getText().toString());
        assertEquals("Body", ((TextView) adView.getBodyView()).getText().toString());
        assertEquals("Install", ((TextView) adView.getCallToActionView()).getText().toString());
        assertSame(icon, ((ImageView) adView.getIconView()).getDrawable());
        assertEquals(View.VISIBLE, adView.getIconView().getVisibility());

        // The same view is reused, so this pass checks that the earlier VISIBLE state is
        // overridden. A missing body and call to action become INVISIBLE, and a missing icon
        // becomes GONE.
        NativeAdHelper.populateAdView(ad(null, null, null), adView);
        assertEquals(View.INVISIBLE, adView.getBodyView().getVisibility());
        assertEquals(View.INVISIBLE, adView.getCallToActionView().getVisibility());
        assertEquals(View.GONE, adView.getIconView().getVisibility());
    }
}
