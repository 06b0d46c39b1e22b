/*
 * Lets the user pick the app language from a fixed list. Each row shows a name from languageNames;
 * a tap stores the matching entry of languageCodes under the "lang" key through Preferences and
 * closes the screen. A small native ad goes into ad_container, which initViews must assign before
 * the ad call in onCreate.
 */
package com.garrovex.screencast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.locale.BaseActivity;
import app.ads.AdVisibility;
import app.ads.Preferences;

import screenmirroring.easycast.cluster.R;

public class LanguagesActivity extends BaseActivity {

    public RecyclerView recyclerView;
    /**
     * Parallel to languageCodes: index n of each array describes the same language, 22 entries in
     * each, e.g. index 4 is Filipino with "fil".
     */
    public String[] languageNames = {
            "English", "Croatian", "Czech", "Dutch", "Filipino", "French",
            "German", "Indonesian", "Italian", "Korean", "Malay", "Polish",
            "Portuguese", "Russian", "Serbian", "Slovak", "Slovenian",
            "Spanish", "Swedish", "Thai", "Turkish", "Vietnamese"
    };

    /**
     * Must stay the same length and order as languageNames, since getItemCount counts names and
     * the click reads codes by the same position.
     */
    public String[] languageCodes = {
            "en", "hr", "cs", "nl", "fil", "fr",
            "de", "in", "it", "ko", "ms", "pl",
            "pt", "ru", "sr", "sk", "sl",
            "es", "sv", "th", "tr", "vi"
    };
    public RelativeLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_languages);

        initViews();
        // Runs after initViews, which assigns adContainer; swapping the two calls would pass a
        // null container.
        AdVisibility.loadSmallNativeAd(this, adContainer);

    }

    public final void initViews() {
        recyclerView = findViewById(R.id.recycle);
        adContainer = findViewById(R.id.ad_container);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new LanguageAdapter());
    }

    public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {

        @Override
        public LanguageAdapter.LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_langueges,parent,false);
            return new LanguageHolder(view);
        }

        @Override
        public void onBindViewHolder(LanguageAdapter.LanguageHolder holder, final int position) {
            // The empty-string concatenation turns the name into a String for setText.
            holder.label.setText(""+ languageNames[position]);
            holder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Preferences preference = new Preferences(LanguagesActivity.this);
                    // Stores the code at the tapped position, e.g. position 2 saves "cs".
                    preference.putString("lang", languageCodes[position]);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count comes from the names array alone.
            return languageNames.length;
        }

        public class LanguageHolder extends RecyclerView.ViewHolder {

            public TextView label;

            public LanguageHolder(View view) {
                super(view);
                label = view.findViewById(R.id.tv_lang);
            }
        }
    }
}
