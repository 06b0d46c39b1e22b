/*
 * Start screen with two buttons, one for ScreenCastActivity and one for GalleryActivity. Each
 * click stores the target in pendingIntent and then runs an interstitial; both the dismissed and
 * the unavailable callbacks start whatever pendingIntent holds at that moment. A long ad is loaded
 * into the native container, with adImage passed alongside it.
 */
package com.garrovex.screencast;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.AdVisibility;
import app.ads.InterstitialCallback;
import app.ads.InterstitialManager;

import screenmirroring.easycast.cluster.R;

public class HomeActivity extends AppCompatActivity {

    public TextView screenButton,galleryButton;
    public InterstitialManager adManager;
    public ImageView adImage;
    /**
     * Shared by both button listeners and read only when the ad callback fires, so a second tap
     * before the first ad closes replaces the target: tap screen, then gallery, and
     * GalleryActivity is opened.
     */
    public Intent pendingIntent;
    public RelativeLayout nativeAdContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Created before the listeners are set, since both call it on click without a null check.
        adManager = new InterstitialManager(this);

        screenButton = findViewById(R.id.id_screen);
        galleryButton = findViewById(R.id.id_gallery);
        nativeAdContainer = findViewById(R.id.id_native);
        adImage = findViewById(R.id.id_img);
        // Loads the ad into nativeAdContainer and also passes adImage.
        AdVisibility.loadLongAdWithPlaceholder(this, nativeAdContainer, adImage);
        screenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingIntent = new Intent(HomeActivity.this, ScreenCastActivity.class);
                adManager.showInterstitial(new InterstitialCallback() {
                    @Override
                    public void onAdDismissed() {
                        startActivity(pendingIntent);
                    }
                    @Override
                    public void onAdUnavailable() {
                        startActivity(pendingIntent);
                    }
                });

            }
        });
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingIntent = new Intent(HomeActivity.this, GalleryActivity.class);
                adManager.showInterstitial(new InterstitialCallback() {
                    @Override
                    public void onAdDismissed() {
                        startActivity(pendingIntent);
                    }
                    @Override
                    public void onAdUnavailable() {
                        startActivity(pendingIntent);
                    }
                });

            }
        });
    }

}
