/*
 * Home menu screen with a long ad, given the app icon alongside its container, and three buttons.
 * The mirroring and miracast buttons both open HomeActivity, and the settings button opens
 * SettingsActivity. Each one waits until adManager's interstitial finishes or reports none
 * available. This activity is never finished here, so back returns to it.
 */
package com.garrovex.screencast;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.locale.BaseActivity;
import app.ads.AdVisibility;
import app.ads.InterstitialCallback;
import app.ads.InterstitialManager;

import screenmirroring.easycast.cluster.R;

public class MainActivity extends BaseActivity{

    public RelativeLayout adContainer;
    public TextView screenMirrorButton, miracastButton, settingsButton;
    public ImageView appIcon;
    public InterstitialManager adManager;

    /**
     * Must run after setContentView, since every lookup reads the inflated activity_main layout; a
     * missing id would leave a null button and fail at setOnClickListener.
     */
    public final void initViews() {

        adContainer = findViewById(R.id.ad_container);
        screenMirrorButton = findViewById(R.id.btn_screenmirroring);
        miracastButton = findViewById(R.id.btn_miracast);
        settingsButton = findViewById(R.id.btn_settings);
        appIcon = findViewById(R.id.id_app);
        AdVisibility.loadLongAdWithPlaceholder(this, adContainer, appIcon);

        screenMirrorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens inside the callback, so a tap starts nothing until the ad
                // either closes or is unavailable; both paths open the same screen.
                adManager.showInterstitial(new InterstitialCallback() {
                    @Override
                    public void onAdDismissed() {
                        startActivity(new Intent(MainActivity.this, HomeActivity.class));
                    }

                    @Override
                    public void onAdUnavailable() {
                        startActivity(new Intent(MainActivity.this, HomeActivity.class));
                    }
                });
            }
        });

        // Same target as the mirroring button; only the tapped view differs.
        miracastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adManager.showInterstitial(new InterstitialCallback() {
                    @Override
                    public void onAdDismissed() {
                        startActivity(new Intent(MainActivity.this, HomeActivity.class));
                    }

                    @Override
                    public void onAdUnavailable() {
                        startActivity(new Intent(MainActivity.this, HomeActivity.class));
                    }
                });
            }
        });

        // Settings opens without finishing this screen, like the other two buttons.
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adManager.showInterstitial(new InterstitialCallback() {
                    @Override
                    public void onAdDismissed() {
                        startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                    }

                    @Override
                    public void onAdUnavailable() {
                        startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                    }
                });
            }
        });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the layout and initViews, so it exists before any click listener can
        // fire.
        adManager = new InterstitialManager(this);

        setContentView(R.layout.activity_main);
        initViews();

    }
}
