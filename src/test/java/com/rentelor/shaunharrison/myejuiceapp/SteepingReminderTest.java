/*
 * Robolectric tests that seed the Steeping table, launch the Calculation activity and check that
 * it marks mixes past their ready date Complete. They also check that it posts a notification
 * opening Advertisement only for newly finished mixes and books an alarm about an hour ahead.
 */
package com.rentelor.shaunharrison.myejuiceapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SteepingReminderTest extends AppTestBase {
    /**
     * Shifts today by fromToday days and formats it as dd/MMM/yyyy with a US locale, so day(-1)
     * gives yesterday's date in that text form.
     */
    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, fromToday);
        return new SimpleDateFormat("dd/MMM/yyyy", Locale.US).format(c.getTime());
    }

    /**
     * Each row is mixed 14 days ago; the tests rely on the first and second calls becoming _id 1
     * and 2.
     */
    private static void mix(String ready, String status) {
        db().execSQL("INSERT INTO Steeping (NAME, MIXDATE, STEEPDATE, STATUS) VALUES ('Cool Mint', ?, ?, ?)",
                new Object[]{day(-14), ready, status});
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Fails the test if no alarm is booked, otherwise returns milliseconds until the earliest one.
     */
    private static long nextRunFromNow() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        assertNotNull(alarms.peekNextScheduledAlarm());
        return alarms.peekNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis();
    }

    @Test
    public void startMarksFinishedMixesCompleteNotifiesAndBooksTheNextRun() {
        mix(day(-1), "Steeping");
        mix(day(7), "Steeping");
        // The status check and alarm booking happen during this setup, before any assertion reads
        // the table.
        Robolectric.buildActivity(Calculation.class).setup();
        assertEquals("Complete", value("SELECT STATUS FROM Steeping WHERE _id=1"));
        assertEquals("Steeping", value("SELECT STATUS FROM Steeping WHERE _id=2"));

        // Notification id 0 is the one expected for a finished mix.
        Notification notification = notifications().getNotification(0);
        assertEquals("A Mix Has Finished Steeping", shadowOf(notification).getContentText());
        assertEquals(Advertisement.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        long next = nextRunFromNow();
        // Up to 60 minutes, or 3,600,000 ms, with a one-minute allowance for time passing between
        // booking and this measurement.
        assertTrue(next > 59 * 60 * 1000 && next <= 60 * 60 * 1000);
    }

    @Test
    public void withNoNewlyFinishedMixThereIsNoNotificationButTheNextRunIsBooked() {
        // Already Complete, so its past date must not trigger a notification.
        mix(day(-3), "Complete");
        mix(day(7), "Steeping");
        Robolectric.buildActivity(Calculation.class).setup();
        assertEquals(0, notifications().size());
        assertEquals("Steeping", value("SELECT STATUS FROM Steeping WHERE _id=2"));
        assertTrue(nextRunFromNow() > 59 * 60 * 1000);
    }
}
