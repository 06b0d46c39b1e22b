/*
 * Sends each native ad slot to the matching NativeAdHelper loader with the same true flag and a
 * callback bound to that slot. Callers only choose the layout variant. The placeholder variants
 * also pass a fallback image. When NativeAdHelper reports the ad hidden, the callback sets the
 * slot to GONE.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Fills the screens' native ad slots through NativeAdHelper, muted; a slot whose ad fails to load
 * is hidden.
 */
public final class AdVisibility {

    private AdVisibility() {
    }

    public static void loadBig300Ad(Context context, RelativeLayout slot) {
        NativeAdHelper.loadBig300Ad(context, slot, true, hideOnFailure(slot));
    }

    public static void loadLongAdWithPlaceholder(Context context, RelativeLayout slot, ImageView fallback) {
        NativeAdHelper.loadLongAdWithPlaceholder(context, slot, true, fallback, hideOnFailure(slot));
    }

    public static void loadLong2AdWithPlaceholder(Context context, RelativeLayout slot, ImageView fallback) {
        NativeAdHelper.loadLong2AdWithPlaceholder(context, slot, true, fallback, hideOnFailure(slot));
    }

    public static void loadLongAd(Context context, RelativeLayout slot) {
        NativeAdHelper.loadLongAd(context, slot, true, hideOnFailure(slot));
    }

    public static void loadSmallNativeAd(Context context, RelativeLayout slot) {
        NativeAdHelper.loadSmallNativeAd(context, slot, true, hideOnFailure(slot));
    }

    /**
     * Each call builds a new callback that captures its own slot, so a failure in one slot never
     * hides another slot.
     */
    private static AdCallback hideOnFailure(final View slot) {
        return () -> slot.setVisibility(View.GONE);
    }
}
