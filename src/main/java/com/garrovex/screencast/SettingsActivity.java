/*
 * Settings page with a long ad, a small native ad, a Wi-Fi button and a language button that opens
 * LanguagesActivity.
 */
package com.garrovex.screencast;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.locale.BaseActivity;
import app.ads.AdVisibility;

import screenmirroring.easycast.cluster.R;

public class SettingsActivity extends BaseActivity {

    public RelativeLayout adContainer, adContainer2;
    public Button wifiButton, languageButton;

    public final void initViews() {

        adContainer = findViewById(R.id.ad_container);
        wifiButton = findViewById(R.id.btn_wifi_connect);
        languageButton = findViewById(R.id.btn_Lang);
        adContainer2 = findViewById(R.id.ad_container2);
        // Two separate containers: the small native ad goes in ad_container2, the long ad in
        // ad_container.
        AdVisibility.loadSmallNativeAd(this,adContainer2);
        AdVisibility.loadLongAd(this,adContainer);

        wifiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Android 10 (Q) and later the Wi-Fi settings panel opens as an overlay above
                // the app. Older versions get the full Wi-Fi settings screen, since the panel
                // action does not exist there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    startActivity(new Intent(Settings.Panel.ACTION_WIFI));
                else
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });

        languageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the language list without finishing this page, so back returns here.
                startActivity(new Intent(SettingsActivity.this,LanguagesActivity.class));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initViews();
    }
}
