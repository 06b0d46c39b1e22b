/*
 * Start screen showing a big native ad and a three-column grid of apps loaded from app.json; back
 * is ignored. The start button opens ThirdActivity once the interstitial closes or is unavailable,
 * then finishes this screen so it is not kept on the stack.
 */
package com.garrovex.screencast;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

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

public class SecondActivity extends AppCompatActivity {

    public Button startButton;
    public RelativeLayout nativeAdContainer;
    public  RecyclerView appList;
    public InterstitialManager adManager;
    /**
     * Set on each start tap and read by the interstitial callbacks.
     */
    public Intent intent;

    /**
     * An empty body swallows back presses, so only the start button leaves this screen.
     */
    @Override
    public void onBackPressed() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_second);

        startButton = findViewById(R.id.btn_start);
        appList = findViewById(R.id.rvApplist);
        nativeAdContainer = findViewById(R.id.amNative);
        adManager = new InterstitialManager(this);
        AdVisibility.loadBig300Ad(this, nativeAdContainer);

        List<AppInfo> apps = AppLoader.loadApps(this, "app.json");
        // Logs the loaded count at error level under a short tag.
        Log.e("ss", "onCreate: "+apps.size() );
        // With an empty list the grid keeps its layout-defined visibility; the adapter is still
        // attached either way.
        if (apps.size()>0){
            appList.setVisibility(View.VISIBLE);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        appList.setLayoutManager(gridLayoutManager);

        AppAdapter appAdapter = new AppAdapter(this, apps);
        appList.setAdapter(appAdapter);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No flags are added; the finish call in each callback removes this screen after
                // the next one starts.
                intent = new Intent(SecondActivity.this, ThirdActivity.class);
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
            }
        });
    }
}
