/*
 * How-to-use page with a toolbar, a long ad and two buttons that open FirstUseActivity and
 * SecondUseActivity after an interstitial; neither launch finishes this page. The up arrow behaves
 * like back.
 */
package com.garrovex.screencast;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import app.locale.BaseActivity;
import app.ads.AdVisibility;
import app.ads.InterstitialCallback;
import app.ads.InterstitialManager;

import screenmirroring.easycast.cluster.R;

public class UseActivity extends BaseActivity {

    public RelativeLayout adContainer;
    public Button instructionButton, secondInstructionButton;
    public Toolbar toolbar;
    /**
     * Shared by both buttons: each tap overwrites it before showing the ad, and the callback reads
     * it when the ad ends, so the last tap's target is launched.
     */
    public Intent intent;
    public InterstitialManager adManager;

    public final void initViews() {

        toolbar = findViewById(R.id.toolbar);
        adContainer = findViewById(R.id.ad_container);
        instructionButton = findViewById(R.id.btn_instruction);
        secondInstructionButton = findViewById(R.id.btn_instruction2);
        AdVisibility.loadLongAd(this, adContainer);
        setTitle(getResources().getString(R.string.txt_how_to_use));

        instructionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(UseActivity.this, FirstUseActivity.class);
                // adManager is assigned in onCreate after initViews, but this listener reads it
                // only when tapped, by which time onCreate has run.
                adManager.showInterstitial(new InterstitialCallback() {
                    @Override
                    public void onAdDismissed() {
                        startActivity(intent);
                    }

                    @Override
                    public void onAdUnavailable() {
                        startActivity(intent);
                    }
                });
            }
        });

        secondInstructionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the first button, with the second guide page as target.
                intent = new Intent(UseActivity.this, SecondUseActivity.class);
                adManager.showInterstitial(new InterstitialCallback() {
                    @Override
                    public void onAdDismissed() {
                        startActivity(intent);
                    }

                    @Override
                    public void onAdUnavailable() {
                        startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use);
        initViews();
        adManager = new InterstitialManager(this);
        // toolbar comes from initViews, so the action bar can be set only after that lookup;
        // without it getSupportActionBar on the next line would be null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled as back; the return value still comes from super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
