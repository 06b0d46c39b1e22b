/*
 * Robolectric tests that walk the app's start and exit flow: the launcher screen with its grid of
 * other apps, the welcome screen, the exit screen with its back dialog, and the thanks screen.
 * Each test opens a screen and clicks its buttons. It then checks each started intent in order, as
 * next or assertOpens take it from the activity's queue, and checks whether the screen finishes.
 * AppLoader is also tested on its own, with an asset that is missing and one that is not JSON.
 */
package com.garrovex.screencast;

import static com.garrovex.screencast.Screens.assertOpens;
import static com.garrovex.screencast.Screens.next;
import static com.garrovex.screencast.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.catalog.AppLoader;
import screenmirroring.easycast.cluster.R;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Developer page that the more-apps buttons on both the welcome screen and the exit screen are
     * expected to open.
     */
    private static final String DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=Example+Apps";

    /** Creates and binds the grid's row at position, as the RecyclerView would. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Using the position's own view type builds the right holder even if the grid mixes row
        // kinds.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void launcherShowsTheMoreAppsGridAndStartOpensTheWelcomeScreen() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The manifest's launcher entry must be SecondActivity; building it with the launch intent
        // mirrors a tap on the app icon.
        assertEquals(SecondActivity.class.getName(), launch.getComponent().getClassName());
        SecondActivity start = Robolectric.buildActivity(SecondActivity.class, launch).setup().get();

        assertEquals(View.VISIBLE, start.appList.getVisibility());
        // The grid holds three entries with "QR Scanner" first; clicking that entry should open
        // its store page with ACTION_VIEW.
        assertEquals(3, start.appList.getAdapter().getItemCount());
        View first = row(start.appList, 0);
        assertEquals("QR Scanner", ((TextView) first.findViewById(R.id.tv_app_name)).getText().toString());
        first.performClick();
        Intent store = next(start);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.apps.qrscanner", store.getDataString());

        // Back leaves the launcher screen open; the start button opens the welcome screen and
        // finishes the launcher screen.
        start.onBackPressed();
        assertFalse(start.isFinishing());
        start.startButton.performClick();
        assertOpens(start, ThirdActivity.class);
        assertTrue(start.isFinishing());
    }

    @Test
    public void aMissingOrMalformedAssetGivesNoApps() {
        Context context = RuntimeEnvironment.getApplication();
        // A missing asset and a non-JSON asset both give an empty list rather than an exception.
        assertTrue(AppLoader.loadApps(context, "missing.json").isEmpty());
        assertTrue(AppLoader.loadApps(context, "icons/qr_scanner.png").isEmpty());
        // With no apps the screens leave the grid as their layouts give it: hidden.
        View layout = LayoutInflater.from(context).inflate(R.layout.activity_logout, null);
        assertEquals(View.GONE, layout.findViewById(R.id.rvApplist).getVisibility());
    }

    @Test
    public void welcomeScreenButtonsReachTheirTargets() {
        ThirdActivity welcome = open(ThirdActivity.class);

        welcome.startButton.performClick();
        assertOpens(welcome, MainActivity.class);

        // The share button wraps its send intent in a chooser. The shared text is read from the
        // wrapped intent's EXTRA_TEXT and must start with the app name and end with the app's
        // store link.
        welcome.shareButton.performClick();
        Intent chooser = next(welcome);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(welcome.getString(R.string.app_name)));
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=screenmirroring.easycast.cluster"));

        welcome.moreAppsButton.performClick();
        assertEquals(DEVELOPER_PAGE, next(welcome).getDataString());

        // Back does not finish the welcome screen directly. It starts LogoutActivity for a result
        // with request code 3; a RESULT_CANCELED reply keeps the welcome screen open and RESULT_OK
        // finishes it.
        welcome.onBackPressed();
        ShadowActivity.IntentForResult exit = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(3, exit.requestCode);
        assertEquals(LogoutActivity.class.getName(), exit.intent.getComponent().getClassName());
        shadowOf(welcome).receiveResult(exit.intent, Activity.RESULT_CANCELED, null);
        assertFalse(welcome.isFinishing());
        shadowOf(welcome).receiveResult(exit.intent, Activity.RESULT_OK, null);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void exitScreenShowsItsDialogOnBackAndItsButtonsReachTheirTargets() {
        LogoutActivity exit = open(LogoutActivity.class);
        assertEquals(View.VISIBLE, exit.appList.getVisibility());
        assertEquals("Video Player",
                ((TextView) row(exit.appList, 0).findViewById(R.id.tv_app_name)).getText().toString());

        // The exit dialog starts hidden; back shows it and gives it an animation instead of
        // leaving the screen.
        assertEquals(View.GONE, exit.exitDialog.getVisibility());
        exit.onBackPressed();
        assertEquals(View.VISIBLE, exit.exitDialog.getVisibility());
        assertNotNull(exit.exitDialog.getAnimation());

        exit.adsButton.performClick();
        assertEquals(DEVELOPER_PAGE, next(exit).getDataString());
        exit.yesButton.performClick();
        assertOpens(exit, ThanksActivity.class);
        exit.noButton.performClick();
        // The no button returns to the welcome screen with FLAG_ACTIVITY_CLEAR_TOP set, tested by
        // masking the flags, and finishes the exit screen.
        Intent back = assertOpens(exit, ThirdActivity.class);
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void thanksScreenYesClosesTheAppAndNoStartsOver() {
        ThanksActivity no = open(ThanksActivity.class);
        no.noButton.performClick();
        assertOpens(no, SecondActivity.class);

        ThanksActivity yes = open(ThanksActivity.class);
        yes.yesButton.performClick();
        assertTrue(yes.isFinishing());
    }
}
