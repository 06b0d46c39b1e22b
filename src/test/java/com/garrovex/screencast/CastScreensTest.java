/*
 * Robolectric tests of the main menu, home and cast screens and the two guides. They check which
 * screen each button opens, and the path the connect button on ScreenCastActivity takes: a Wi-Fi
 * dialog, a permission request, the Wi-Fi display settings, the cast settings or a toast. Started
 * intents are read in order through Screens.next. Where a test needs permissions, they are granted
 * on the application shadow before the screen opens.
 */
package com.garrovex.screencast;

import static com.garrovex.screencast.Screens.assertOpens;
import static com.garrovex.screencast.Screens.next;
import static com.garrovex.screencast.Screens.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import screenmirroring.easycast.cluster.R;

@RunWith(RobolectricTestRunner.class)
public class CastScreensTest {

    /**
     * The three permissions connect must request together, in this order; the request check
     * compares the arrays element by element.
     */
    private static final String[] WIFI_PERMISSIONS = {
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE
    };

    private static ScreenCastActivity openCastWithPermissions() {
        // Granting before open lets the screen see the permissions from its first check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WIFI_PERMISSIONS);
        return open(ScreenCastActivity.class);
    }

    private static void connect(Activity cast) {
        cast.findViewById(R.id.btn_connect).performClick();
    }

    @Test
    public void mainMenuAndHomeButtonsOpenTheirScreens() {
        MainActivity menu = open(MainActivity.class);
        menu.screenMirrorButton.performClick();
        assertOpens(menu, HomeActivity.class);
        menu.miracastButton.performClick();
        assertOpens(menu, HomeActivity.class);
        menu.settingsButton.performClick();
        assertOpens(menu, SettingsActivity.class);

        HomeActivity home = open(HomeActivity.class);
        home.screenButton.performClick();
        assertOpens(home, ScreenCastActivity.class);
        home.galleryButton.performClick();
        assertOpens(home, GalleryActivity.class);
    }

    @Test
    public void connectWithWifiOffShowsTheWifiDialog() {
        Application app = RuntimeEnvironment.getApplication();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        ScreenCastActivity cast = openCastWithPermissions();

        connect(cast);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The turn-on button must start the Wi-Fi panel action and dismiss the dialog.
        dialog.findViewById(R.id.btn_tunon).performClick();
        assertEquals("android.settings.panel.action.WIFI", next(cast).getAction());
        assertFalse(dialog.isShowing());

        // A second connect shows a new dialog; cancelling it must dismiss it, and next must find
        // no further intent.
        connect(cast);
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.btn_cancel).performClick();
        assertFalse(again.isShowing());
        assertNull(next(cast));
    }

    @Test
    public void connectRequestsMissingWifiPermissionsThenOpensTheWifiDisplaySettings() {
        // Without grants, connect must request the permissions with request code 12.
        ScreenCastActivity cast = open(ScreenCastActivity.class);
        connect(cast);
        ShadowActivity.PermissionsRequest request = shadowOf(cast).getLastRequestedPermission();
        assertEquals(12, request.requestCode);
        assertArrayEquals(WIFI_PERMISSIONS, request.requestedPermissions);
        // requestPermissions itself starts the platform's request-permissions intent, so that must
        // be the one and only intent started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(cast).getAction());
        assertNull(next(cast));

        // After the grant, a connect on the same screen must go straight to the Wi-Fi display
        // settings.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WIFI_PERMISSIONS);
        connect(cast);
        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", next(cast).getAction());
    }

    @Test
    public void connectFallsBackToCastSettingsThenToastsWhenNoScreenAnswers() {
        Application app = RuntimeEnvironment.getApplication();
        // checkActivities makes starting an intent that no activity resolves throw. With nothing
        // registered, connect must end in the toast and start nothing.
        shadowOf(app).checkActivities(true);
        ScreenCastActivity cast = openCastWithPermissions();
        connect(cast);
        assertEquals("Device not supported", ShadowToast.getTextOfLatestToast());
        assertNull(next(cast));

        // Registering an activity for the CAST_SETTINGS action with the default category lets that
        // implicit intent resolve, so connect must now start it.
        ComponentName castSettings = new ComponentName("com.android.settings", "CastSettings");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(castSettings);
        IntentFilter filter = new IntentFilter("android.settings.CAST_SETTINGS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(castSettings, filter);
        connect(cast);
        assertEquals("android.settings.CAST_SETTINGS", next(cast).getAction());
    }

    @Test
    public void shareSendsTheAppLinkAndHowToUseOpensTheGuides() {
        ScreenCastActivity cast = open(ScreenCastActivity.class);
        cast.findViewById(R.id.share).performClick();
        Intent share = next(cast);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the shared text is checked; it must finish with the store page address
        // for this app's package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=screenmirroring.easycast.cluster"));

        cast.findViewById(R.id.btn_howtouse).performClick();
        assertOpens(cast, UseActivity.class);

        // Opened separately, because Robolectric only records the UseActivity intent started above
        // and does not create the screen.
        UseActivity use = open(UseActivity.class);
        assertEquals("How to use", use.getTitle().toString());
        use.instructionButton.performClick();
        assertOpens(use, FirstUseActivity.class);
        use.secondInstructionButton.performClick();
        assertOpens(use, SecondUseActivity.class);

        assertGuide(open(FirstUseActivity.class), "Screen mirroring guide");
        assertGuide(open(SecondUseActivity.class), "HDMI guide");
    }

    /**
     * Checks three things: the guide's title, that its action bar shows the up arrow, and that
     * choosing the home item finishes the guide.
     */
    private static void assertGuide(AppCompatActivity guide, String title) {
        assertEquals(title, guide.getTitle().toString());
        ActionBar bar = guide.getSupportActionBar();
        // DISPLAY_HOME_AS_UP is one bit among the display options, so it is tested with a mask.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(guide).clickMenuItem(android.R.id.home);
        assertTrue(guide.isFinishing());
    }
}
