/*
 * Screen reached from the start screen and from the exit dialog. Start opens MainActivity after an
 * interstitial, share sends a plain-text chooser with the app name and its store link, and more
 * apps opens the developer store page. Back shows an interstitial and then launches LogoutActivity
 * for result with request code 3. Only a RESULT_OK reply for that code makes this screen pass
 * RESULT_OK to its own caller and finish.
 */
package com.garrovex.screencast;

import android.content.Intent;
import android.net.Uri;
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

public class ThirdActivity extends BaseActivity {

    public RelativeLayout adContainer;
    public TextView startButton, moreAppsButton, shareButton;
    public ImageView appImage;
    public InterstitialManager adManager;
    public Intent intent;

    /**
     * Back never finishes this screen directly since super is skipped; the exit screen is stacked
     * above it, and this one stays until the result arrives.
     */
    @Override
    public void onBackPressed() {

        intent = new Intent(ThirdActivity.this, LogoutActivity.class);

        adManager.showInterstitial(new InterstitialCallback() {
            @Override
            public void onAdDismissed() {
                // Request code 3 must match the check in onActivityResult.
                startActivityForResult(intent, 3);
            }

            @Override
            public void onAdUnavailable() {
                startActivityForResult(intent, 3);
            }
        });
    }

    public final void initViews() {

        startButton = findViewById(R.id.btn_start);
        shareButton = findViewById(R.id.btn_share);
        moreAppsButton = findViewById(R.id.btn_moreApps);
        TextView textView1 = findViewById(R.id.id_app_name);
        appImage = findViewById(R.id.id_img);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adManager.showInterstitial(new InterstitialCallback() {
                    @Override
                    public void onAdDismissed() {
                        startActivity(new Intent(ThirdActivity.this, MainActivity.class));
                    }

                    @Override
                    public void onAdUnavailable() {
                        startActivity(new Intent(ThirdActivity.this, MainActivity.class));
                    }
                });
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared text is the app name, a prompt set off by blank lines and a store
                // details URL built from getPackageName, so the link follows whatever package id
                // the app runs under.
                String app_name = getString(R.string.app_name);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        app_name +
                        "\n\nOpen this Link on Play Store\n\n" +
                        "https://play.google.com/store/apps/details?id=" + getPackageName());
                // Wrapping in a chooser makes the system ask for a target app each time, even if a
                // default exists.
                startActivity(Intent.createChooser(shareIntent, "Share Application"));
            }
        });
        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps")));
            }
        });

        // Find the ad container
        adContainer = findViewById(R.id.ad_container2);

        AdVisibility.loadLong2AdWithPlaceholder(this, adContainer, appImage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initViews so the start and back handlers can use it.
        adManager = new InterstitialManager(this);
        setContentView(R.layout.activity_third);
        initViews();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves this screen open.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
