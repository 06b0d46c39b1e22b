/*
 * Shows the screen-mirroring guide. onCreate sets the layout. initViews then finds the toolbar and
 * the ad slot, starts a long native ad in the slot and sets the title. Only after that is the
 * toolbar installed as the action bar with an up arrow.
 */
package com.garrovex.screencast;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import app.locale.BaseActivity;
import app.ads.AdVisibility;

import screenmirroring.easycast.cluster.R;

public class FirstUseActivity extends BaseActivity {

    public RelativeLayout adContainer;
    public Toolbar toolbar;

    /**
     * Must run after setContentView, because the lookups return null before a layout is set.
     */
    public final void initViews() {
        toolbar = findViewById(R.id.toolbar);
        adContainer = findViewById(R.id.ad_container);
        AdVisibility.loadLongAd(this, adContainer);
        setTitle(getResources().getString(R.string.mirroring_guide));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_use);
        initViews();
        // The toolbar used here is the one initViews just assigned.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow. onBackPressed finishes the screen, and the event is still
        // passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
