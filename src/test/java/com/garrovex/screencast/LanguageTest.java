/*
 * Robolectric tests for two things: the settings screen's Wi-Fi and language buttons, and the
 * language list. Picking a row in the list stores its code in Preferences under "lang" and closes
 * the list. Screens opened after that take the stored language as their locale.
 */
package com.garrovex.screencast;

import static com.garrovex.screencast.Screens.assertOpens;
import static com.garrovex.screencast.Screens.next;
import static com.garrovex.screencast.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.Preferences;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /**
     * Reads the language of the first locale in the activity's current configuration, so it
     * reflects whatever locale the screen applied when it was created.
     */
    private static String language(Activity screen) {
        return screen.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void settingsOpensTheWifiPanelAndTheLanguageScreen() {
        SettingsActivity settings = open(SettingsActivity.class);
        settings.wifiButton.performClick();
        assertEquals(Settings.Panel.ACTION_WIFI, next(settings).getAction());
        settings.languageButton.performClick();
        assertOpens(settings, LanguagesActivity.class);
    }

    @Test
    public void aChosenLanguageIsStoredAndUsedByTheScreensOpenedAfter() {
        String deviceLanguage = language(open(MainActivity.class));

        LanguagesActivity languages = open(LanguagesActivity.class);
        RecyclerView list = languages.recyclerView;
        assertEquals(22, list.getAdapter().getItemCount());
        LanguagesActivity.LanguageAdapter.LanguageHolder row =
                (LanguagesActivity.LanguageAdapter.LanguageHolder) list.getAdapter().createViewHolder(list, 0);
        // Binds position 4 of the 22 rows into a holder of view type 0; clicking that row's label
        // should store "fil".
        list.getAdapter().bindViewHolder(row, 4);
        assertEquals("Filipino", row.label.getText().toString());
        row.label.performClick();
        assertEquals("fil", new Preferences(languages).getString("lang"));
        assertTrue(languages.isFinishing());

        // The device language was read from a MainActivity opened before any choice was stored, so
        // it still shows the default "en".
        assertEquals("en", deviceLanguage);
        assertEquals("fil", language(open(MainActivity.class)));
        assertEquals("fil", language(open(UseActivity.class)));
    }
}
