package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: the chosen language ("lang") and whether ads are blocked ("purchased").
 */
public class Preferences {

    public static final String NAME = "app_prefs";

    public final SharedPreferences preferences;

    public Preferences(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Returns null when the key is unset.
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    /**
     * Returns false when the key is unset.
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }
}
