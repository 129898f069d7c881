/*
 * Counts each start of the calculator screen as an app launch and checks AppRater's prompt through
 * the latest shown alert dialog. Elapsed time is faked by moving the stored first-launch time back
 * rather than by changing the clock. After a launch, getting back the same dialog object means no
 * new prompt appeared, and a different object means the app asked again.
 */
package com.rentelor.shaunharrison.myejuiceapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest extends AppTestBase {
    private static Calculation launch() {
        return Robolectric.buildActivity(Calculation.class).setup().get();
    }

    /** Moves the remembered first launch three days back. */
    private static void threeDaysPass() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE);
        prefs.edit().putLong("date_firstlaunch", prefs.getLong("date_firstlaunch", 0) - Duration.ofDays(3).toMillis()).commit();
    }

    private static void assertPrompted() {
        assertTrue(dialog().isShowing());
        assertEquals("Rate My EJuice Lab", dialogTitle());
    }

    @Test
    public void promptsOnceLaunchesAndDaysAreReachedAndRateOpensTheStorePage() {
        launch();
        // This runs after the first launch has stored its time. Launches two to four then pass the
        // day rule but not the count rule, and no dialog shows.
        threeDaysPass();
        for (int i = 2; i <= 4; i++)
            launch();
        assertNull(dialog());
        Calculation fifth = launch();
        assertPrompted();
        AlertDialog prompt = dialog();
        press(DialogInterface.BUTTON_POSITIVE);
        // The Rate button starts the store page from the activity that showed the prompt, so that
        // activity's shadow records the intent.
        Intent store = shadowOf(fifth).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.rentelor.shaunharrison.myejuiceapp", store.getDataString());
        launch();
        // The latest dialog is still the one already answered, so Rate stopped later prompts.
        assertSame(prompt, dialog());
    }

    @Test
    public void waitsForTheDaysAndRemindMeLaterAsksAgainButNoThanksStops() {
        for (int i = 1; i <= 5; i++)
            launch();
        // Five launches at once reach the count but not the three days, so nothing shows until
        // time is moved.
        assertNull(dialog());
        threeDaysPass();
        launch();
        assertPrompted();
        AlertDialog reminded = dialog();
        press(DialogInterface.BUTTON_NEUTRAL);
        launch();
        // A new dialog object after Remind Me Later shows that the next launch asked again.
        assertNotSame(reminded, dialog());
        assertPrompted();
        AlertDialog declined = dialog();
        press(DialogInterface.BUTTON_NEGATIVE);
        launch();
        // After No Thanks, a further launch opens no new dialog.
        assertSame(declined, dialog());
    }
}
