/*
 * Test helpers. open builds an activity through Robolectric's full setup lifecycle. next removes
 * and returns the activity's next started intent from its shadow, so each call consumes one
 * intent. assertOpens compares that intent's target class by name.
 */
package com.garrovex.screencast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;

/**
 * Opens screens as the app does and reads what they start.
 */
public final class Screens {

    private Screens() {
    }

    public static <A extends Activity> A open(Class<A> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    public static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    public static Intent assertOpens(Activity from, Class<? extends Activity> to) {
        Intent intent = next(from);
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
