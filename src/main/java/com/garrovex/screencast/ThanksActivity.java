/*
 * Final thank-you screen with a long ad, given the app icon alongside its container, and two
 * buttons; back is ignored. Yes closes this task's activities of the same affinity through
 * finishAffinity. No returns to SecondActivity after the interstitial and finishes this screen.
 */
package com.garrovex.screencast;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.AdVisibility;
import app.ads.InterstitialCallback;
import app.ads.InterstitialManager;

import screenmirroring.easycast.cluster.R;

public class ThanksActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView yesButton, noButton;
    public RelativeLayout bigNativeContainer;
    public InterstitialManager adManager;
    public ImageView appIcon;
    /**
     * Set in the no branch and read when the interstitial callback runs.
     */
    public Intent intent;


    /**
     * Empty body, so back neither finishes this screen nor goes anywhere.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.id_yes:
                // No ad is shown on exit. finishAffinity closes this activity and all activities
                // below it in the current task that share its affinity.
                finishAffinity();
                break;
            case R.id.id_no:
                // The target has no flags, so SecondActivity opens as a new instance above
                // whatever remains in the task once this screen finishes.
                intent = new Intent(ThanksActivity.this, SecondActivity.class);
                adManager.showInterstitial(new InterstitialCallback() {
                    @Override
                    public void onAdDismissed() {
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onAdUnavailable() {
                        startActivity(intent);
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_thanks);

        adManager = new InterstitialManager(this);
        TextView thankText = findViewById(R.id.id_thank);
        TextView exitMessage = findViewById(R.id.id_exitmsg);
        bigNativeContainer = findViewById(R.id.amNative_big);
        appIcon = findViewById(R.id.id_app);
        yesButton = findViewById(R.id.id_yes);
        noButton = findViewById(R.id.id_no);

        AdVisibility.loadLongAdWithPlaceholder(this, bigNativeContainer, appIcon);

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }
}
