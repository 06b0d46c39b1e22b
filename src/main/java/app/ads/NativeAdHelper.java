package app.ads;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import screenmirroring.easycast.cluster.R;

/**
 * Loads unified native ads and shows them inside placeholder layouts.
 */
public class NativeAdHelper {


    /**
     * Thin entry point that every loader below uses; it only forwards to populateAdView.
     */
    public static void bindAd(UnifiedNativeAd unifiedNativeAd,
                              UnifiedNativeAdView adView) {
        populateAdView(unifiedNativeAd, adView);
    }

    /**
     * adView must hold children with ids ad_media, ad_headline, ad_body, ad_call_to_action and
     * ad_app_icon. The headline must be a TextView, the call to action a Button and the icon an
     * ImageView, or the casts below throw. All asset views are assigned and filled before
     * setNativeAd runs last.
     */
    public static void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());


        // Body, call to action and icon may be missing, so they are checked before display.

        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the body's space, so the rest of the layout does not shift; a
            // missing icon uses GONE instead and collapses.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            // Visibility is set on both branches, so the result does not depend on the view's
            // state from the layout file.
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

            adView.getCallToActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("TAG", "onClick: Native");
                }
            });
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Registers the populated view with the native ad.
        try {
            adView.setNativeAd(nativeAd);
        } catch (Exception e) {
            // A failure is printed and swallowed, so callers are not told about it.
            e.printStackTrace();
        }
    }

    /**
     * Loads one native ad into placeholder using the ad_unified_big300 layout. When the
     * "purchased" preference is true, no request is made, the placeholder is hidden and adCallback
     * is not called. Otherwise the method returns at once, and the outcome arrives later through
     * the listeners.
     */
    public static void loadBig300Ad(
            final Context context,
            final RelativeLayout placeholder,
            boolean startMuted,
            final AdCallback adCallback
    ) {
        // This is read on every call, so a change to "purchased" applies from the next load. On
        // that path the placeholder is hidden, but its existing children are kept.
        Preferences preferences = new Preferences(context);
        if (preferences.getBoolean("purchased")) {
            placeholder.setVisibility(View.INVISIBLE);
            Log.e("ShowInterstial", "Ad is blocked");
            return;
        }

        AdLoader.Builder builder = new AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000");

        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Inflated with no parent, so the root's layout params from the XML are
                        // dropped and placeholder applies its own defaults on addView. The layout
                        // must contain a UnifiedNativeAdView with id unified, or bindAd fails on
                        // null.
                        View adView = LayoutInflater.from(context).inflate(R.layout.ad_unified_big300, null);
                        bindAd(unifiedNativeAd,
                                adView.findViewById(R.id.unified));
                        // The ad shown before in this placeholder is released before it is replaced.
                        if (placeholder.getTag() instanceof UnifiedNativeAd)
                            ((UnifiedNativeAd) placeholder.getTag()).destroy();
                        placeholder.setTag(unifiedNativeAd);
                        // Clearing first makes a repeat load replace the previous ad instead of
                        // adding a second one beside it.
                        placeholder.removeAllViews();
                        placeholder.setVisibility(View.VISIBLE);
                        placeholder.addView(adView);
                    }
                });

        // Only true adds options; false leaves the SDK's default video behaviour.
        if (startMuted) {
            builder.withNativeAdOptions(new NativeAdOptions.Builder()
                    .setVideoOptions(new VideoOptions.Builder()
                            .setStartMuted(true)
                            .build())
                    .build());
        }

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("onAdFailedToLoad", "onAdFailedToLoad: " + errorCode);
                placeholder.setVisibility(View.INVISIBLE);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                Log.e("onAdFailedToLoad", "onAdFailedToLoad: " + i);
                // With a callback, hiding is left to onHidden and the placeholder is untouched
                // here; only without one is it hidden directly.
                if (adCallback != null) {
                    adCallback.onHidden();
                } else {
                    placeholder.setVisibility(View.INVISIBLE);
                }
            }
        }).build().loadAd(new AdRequest.Builder().build());

    }

    /**
     * Like loadLongAd, with a fallback view shown in the ad's place. It is made visible when ads
     * are blocked and hidden once an ad arrives. A failed load leaves its visibility as it was.
     * fallback may be null.
     */
    public static void loadLongAdWithPlaceholder(
            final Context context,
            final RelativeLayout placeholder,
            boolean startMuted,
            final View fallback,
            final AdCallback adCallback
    ) {
        Preferences preferences = new Preferences(context);
        if (preferences.getBoolean("purchased")) {
            placeholder.setVisibility(View.INVISIBLE);
            if (fallback != null)
                fallback.setVisibility(View.VISIBLE);
            Log.e("ShowInterstial", "Ad is blocked");
            return;
        }

        AdLoader.Builder builder = new AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000");

        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        View adView = LayoutInflater.from(context).inflate(R.layout.ad_unified_long, null);
                        bindAd(unifiedNativeAd,
                                adView.findViewById(R.id.unified));
                        if (placeholder.getTag() instanceof UnifiedNativeAd)
                            ((UnifiedNativeAd) placeholder.getTag()).destroy();
                        placeholder.setTag(unifiedNativeAd);
                        placeholder.removeAllViews();
                        if (fallback != null)
                            fallback.setVisibility(View.INVISIBLE);
                        placeholder.setVisibility(View.VISIBLE);
                        placeholder.addView(adView);
                    }
                });

        if (startMuted) {
            builder.withNativeAdOptions(new NativeAdOptions.Builder()
                    .setVideoOptions(new VideoOptions.Builder()
                            .setStartMuted(true)
                            .build())
                    .build());
        }

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("onAdFailedToLoad", "onAdFailedToLoad: " + errorCode);
                placeholder.setVisibility(View.INVISIBLE);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                Log.e("onAdFailedToLoad", "onAdFailedToLoad: " + i);
                if (adCallback != null) {
                    adCallback.onHidden();
                } else {
                    placeholder.setVisibility(View.INVISIBLE);
                }
            }
        }).build().loadAd(new AdRequest.Builder().build());

    }

    /**
     * Same flow as loadBig300Ad, but with the ad_unified_long layout and no fallback view.
     */
    public static void loadLongAd(
            final Context context,
            final RelativeLayout placeholder,
            boolean startMuted,
            final AdCallback adCallback
    ) {
        Preferences preferences = new Preferences(context);
        if (preferences.getBoolean("purchased")) {
            placeholder.setVisibility(View.INVISIBLE);

            Log.e("ShowInterstial", "Ad is blocked");
            return;
        }

        AdLoader.Builder builder = new AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000");

        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        View adView = LayoutInflater.from(context).inflate(R.layout.ad_unified_long, null);
                        bindAd(unifiedNativeAd,
                                adView.findViewById(R.id.unified));
                        if (placeholder.getTag() instanceof UnifiedNativeAd)
                            ((UnifiedNativeAd) placeholder.getTag()).destroy();
                        placeholder.setTag(unifiedNativeAd);
                        placeholder.removeAllViews();
                        placeholder.setVisibility(View.VISIBLE);
                        placeholder.addView(adView);
                    }
                });

        if (startMuted) {
            builder.withNativeAdOptions(new NativeAdOptions.Builder()
                    .setVideoOptions(new VideoOptions.Builder()
                            .setStartMuted(true)
                            .build())
                    .build());
        }

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("onAdFailedToLoad", "onAdFailedToLoad: " + errorCode);
                placeholder.setVisibility(View.INVISIBLE);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                Log.e("onAdFailedToLoad", "onAdFailedToLoad: " + i);
                if (adCallback != null) {
                    adCallback.onHidden();
                } else {
                    placeholder.setVisibility(View.INVISIBLE);
                }

            }
        }).build().loadAd(new AdRequest.Builder().build());

    }

    /**
     * Same as loadLongAdWithPlaceholder, but inflates ad_unified_long2.
     */
    public static void loadLong2AdWithPlaceholder(
            final Context context,
            final RelativeLayout placeholder,
            boolean startMuted,
            final View fallback,
            final AdCallback adCallback
    ) {
        Preferences preferences = new Preferences(context);
        if (preferences.getBoolean("purchased")) {
            placeholder.setVisibility(View.INVISIBLE);


            if (fallback != null)
                fallback.setVisibility(View.VISIBLE);

            Log.e("ShowInterstial", "Ad is blocked");
            return;
        }

        AdLoader.Builder builder = new AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000");

        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        View adView = LayoutInflater.from(context).inflate(R.layout.ad_unified_long2, null);
                        bindAd(unifiedNativeAd,
                                adView.findViewById(R.id.unified));
                        if (placeholder.getTag() instanceof UnifiedNativeAd)
                            ((UnifiedNativeAd) placeholder.getTag()).destroy();
                        placeholder.setTag(unifiedNativeAd);
                        placeholder.removeAllViews();

                        if (fallback != null)
                            fallback.setVisibility(View.INVISIBLE);


                        placeholder.setVisibility(View.VISIBLE);
                        placeholder.addView(adView);
                    }
                });

        if (startMuted) {
            builder.withNativeAdOptions(new NativeAdOptions.Builder()
                    .setVideoOptions(new VideoOptions.Builder()
                            .setStartMuted(true)
                            .build())
                    .build());
        }

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("onAdFailedToLoad", "onAdFailedToLoad: " + errorCode);
                placeholder.setVisibility(View.INVISIBLE);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                Log.e("onAdFailedToLoad", "onAdFailedToLoad: " + i);
                if (adCallback != null) {
                    adCallback.onHidden();
                } else {
                    placeholder.setVisibility(View.INVISIBLE);
                }
            }
        }).build().loadAd(new AdRequest.Builder().build());

    }

    /**
     * Same flow as loadBig300Ad, using the ad_unified_small_native layout.
     */
    public static void loadSmallNativeAd(
            final Context context,
            final RelativeLayout placeholder,
            boolean startMuted,
            final AdCallback adCallback
    ) {
        Preferences preferences = new Preferences(context);
        if (preferences.getBoolean("purchased")) {
            placeholder.setVisibility(View.INVISIBLE);
            Log.e("ShowInterstial", "Ad is blocked");
            return;
        }

        AdLoader.Builder builder = new AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000");

        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        View adView = LayoutInflater.from(context).inflate(R.layout.ad_unified_small_native, null);
                        bindAd(unifiedNativeAd,
                                adView.findViewById(R.id.unified));
                        if (placeholder.getTag() instanceof UnifiedNativeAd)
                            ((UnifiedNativeAd) placeholder.getTag()).destroy();
                        placeholder.setTag(unifiedNativeAd);
                        placeholder.removeAllViews();
                        placeholder.setVisibility(View.VISIBLE);
                        placeholder.addView(adView);
                    }
                });

        if (startMuted) {
            builder.withNativeAdOptions(new NativeAdOptions.Builder()
                    .setVideoOptions(new VideoOptions.Builder()
                            .setStartMuted(true)
                            .build())
                    .build());
        }

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("onAdFailedToLoad", "onAdFailedToLoad: " + errorCode);
                placeholder.setVisibility(View.INVISIBLE);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                Log.e("onAdFailedToLoad", "onAdFailedToLoad: " + i);
                if (adCallback != null) {
                    adCallback.onHidden();
                } else {
                    placeholder.setVisibility(View.INVISIBLE);
                }

            }
        }).build().loadAd(new AdRequest.Builder().build());

    }
}
