/*
 * Checks the boot receiver against the radio alarm stored as separate date and time preferences
 * plus an on/off flag. An alarm still ahead is registered again with AlarmManager as a daily
 * repeat that fires MediaPlayAlarmReceiver. An alarm whose moment has passed posts a "Missed
 * Alarm" notification instead, and a switched-off alarm does neither. Each test writes preferences
 * through storeAlarm, then broadcasts BOOT_COMPLETED and idles the looper.
 */
package brarivo.centra.com.brarivo.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.GregorianCalendar;

import brarivo.centra.com.brarivo.activities.NavigationActivity;

/** After a reboot: the stored radio alarm is registered again, or its loss is told. */
@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    Context app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Shadow of the alarm service, used to read back what the receiver scheduled.
     */
    ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Stored as the alarm dialog stores it: the month zero-based, seconds zero. */
    private void storeAlarm(Calendar at, boolean on) {
        // Only whole fields are stored. The rebuilt trigger time therefore has no milliseconds,
        // and the test compares times to the second.
        prefs.edit().putInt("ALARM_DAY", at.get(Calendar.DAY_OF_MONTH)).putInt("ALARM_MONTH", at.get(Calendar.MONTH))
                .putInt("ALARM_YEAR", at.get(Calendar.YEAR)).putInt("ALARM_HOUR", at.get(Calendar.HOUR_OF_DAY))
                .putInt("ALARM_MINUTE", at.get(Calendar.MINUTE)).putInt("ALARM_SECOND", 0)
                .putBoolean("alarm_status", on).commit();
    }

    /**
     * The broadcast is delivered on the main looper, so idling runs the receiver before anything
     * is checked.
     */
    private void boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bootRegistersAFutureAlarmAgainOnItsOwnDay() {
        // 29 February of the next leap year comes back as that day, not as 1 March.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // Starts from next year and steps forward to the first leap year. Storing the leap day
        // there checks that the day is rebuilt as stored, not rolled into the following month.
        while (!new GregorianCalendar().isLeapYear(year)) {
            year++;
        }
        Calendar at = Calendar.getInstance();
        // Seconds are set to zero, but Calendar.set leaves the current milliseconds in place. That
        // is why the next assertions divide both times by 1000.
        at.set(year, Calendar.FEBRUARY, 29, 6, 30, 0);
        storeAlarm(at, true);
        boot();

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(at.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);
        // The alarm repeats once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(MediaPlayAlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // A future alarm is only rescheduled; no notification is posted.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void bootAfterTheMomentPostsMissedAlarmAndAnAlarmSwitchedOffNothing() {
        Calendar at = Calendar.getInstance();
        // One day in the past, so the moment has already gone by at boot.
        at.add(Calendar.DAY_OF_MONTH, -1);
        storeAlarm(at, false);
        boot();
        // While the alarm is switched off, boot posts nothing.
        assertEquals(0, shadowOf(notifications).size());

        prefs.edit().putBoolean("alarm_status", true).commit();
        boot();
        // Once switched on, the past alarm is not scheduled again. The loss is reported instead,
        // as the notification with id 1.
        assertNull(alarms.getNextScheduledAlarm());
        Notification missed = shadowOf(notifications).getNotification(1);
        assertEquals("Missed Alarm", missed.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("You missed alarm for Sikhism App.", missed.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(NavigationActivity.class.getName(),
                shadowOf(missed.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
