/*
 * Shows an exit screen with an animated confirm dialog, a big native ad and a three-column grid of
 * listed apps. Back reveals the dialog. Its yes and no buttons each run an interstitial through
 * adManager, then open the thanks screen or the third screen with CLEAR_TOP and finish this one;
 * this happens whether the ad is dismissed or unavailable. The ads button opens a store developer
 * page in a viewer at once, with no interstitial.
 */
package com.garrovex.screencast;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdVisibility;
import app.ads.InterstitialCallback;
import app.ads.InterstitialManager;
import app.catalog.AppAdapter;
import app.catalog.AppInfo;
import app.catalog.AppLoader;

import java.util.List;

import screenmirroring.easycast.cluster.R;

public class LogoutActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView yesButton, noButton, adsButton;
    public FrameLayout exitDialog;
    public RecyclerView appList;
    public RelativeLayout bigNativeContainer;
    public InterstitialManager adManager;
    /**
     * Holds the navigation target between a click and the interstitial callback that starts it;
     * each click branch overwrites it.
     */
    public Intent intent;

    // Dynamic Add Start

    public List<AppInfo> apps;

    // Dynamic Add End

    @Override
    public void onBackPressed() {
        // Back never finishes this activity because super is not called. It only reveals the
        // dialog when it is hidden, so a second press while the dialog shows does nothing.
        if (exitDialog.getVisibility() == View.GONE){
            exitDialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_animation)); // set the animation
            exitDialog.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.id_yes:
                intent = new Intent(LogoutActivity.this, ThanksActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Both callbacks start the same intent and finish, so leaving the screen does not
                // depend on an ad being shown.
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
            case R.id.id_no:
                // No leads back to the third screen; if that screen is already in the task,
                // CLEAR_TOP closes the activities above it.
                intent = new Intent(LogoutActivity.this, ThirdActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
            case R.id.id_ads:
                intent = new Intent(Intent.ACTION_VIEW);
                // A view intent on a store developer URL; no ad is shown and this activity stays
                // open underneath.
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps"));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_logout);

        adManager = new InterstitialManager(this);
        exitDialog = findViewById(R.id.exit_dialog);
        adsButton = findViewById(R.id.id_ads);
        yesButton = findViewById(R.id.id_yes);
        noButton = findViewById(R.id.id_no);


        appList = findViewById(R.id.rvApplist);

        bigNativeContainer = findViewById(R.id.id_big_native);
        AdVisibility.loadBig300Ad(this, bigNativeContainer);


        // Dynamic Add Loading Start

        if (apps != null) {
            apps.clear();
        }
        // Replaces the list with entries loaded from app2.json. The grid is made visible only when
        // at least one entry comes back; otherwise it keeps the visibility its layout gives it.
        apps = AppLoader.loadApps(LogoutActivity.this, "app2.json");

        if (apps.size() > 0) {
            appList.setVisibility(View.VISIBLE);
        }

        // Three apps per row; the adapter binds the loaded list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(LogoutActivity.this, 3);
        appList.setLayoutManager(gridLayoutManager);

        AppAdapter appAdapter = new AppAdapter(LogoutActivity.this, apps);
        appList.setAdapter(appAdapter);

        // Dynamic Add Loading End


        adsButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }
}
