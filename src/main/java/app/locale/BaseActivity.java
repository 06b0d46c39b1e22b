package app.locale;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import app.ads.Preferences;

/**
 * A screen in the language chosen on the language screen, stored under "lang"; with none stored
 * the device's language stays.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        String lang = new Preferences(base).getString("lang");
        if (lang == null) {
            super.attachBaseContext(base);
            return;
        }
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(new Locale(lang));
        super.attachBaseContext(base.createConfigurationContext(configuration));
    }
}
