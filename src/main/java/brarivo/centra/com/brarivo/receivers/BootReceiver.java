/*
 * Runs at device boot to restore the saved alarm, because AlarmManager alarms do not survive a
 * reboot. It rebuilds the alarm moment from the ALARM_* preference fields. While alarm_status is
 * on, it either posts a missed-alarm notification if that moment has passed or registers
 * MediaPlayAlarmReceiver again.
 */
package brarivo.centra.com.brarivo.receivers;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import java.util.Date;

import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.activities.NavigationActivity;

public class BootReceiver extends BroadcastReceiver {

	private String TAG = "GCBootReceiver";
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	@Override
	public void onReceive(Context context, Intent intent) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		Log.e(TAG, "Boot receiver called");

		try {
			// Starts from the current time and overwrites each field. java.util.Date months are
			// zero-based and years count from 1900, so a stored year Y is set as Y - 1900. With no
			// saved values every field defaults to 0, giving year -1900, far in the past.
			Date alDate = new Date();

			alDate.setDate(preferences.getInt("ALARM_DAY", 0));
			alDate.setMonth(preferences.getInt("ALARM_MONTH", 0));
			alDate.setYear(preferences.getInt("ALARM_YEAR", 0) - 1900);
			alDate.setHours(preferences.getInt("ALARM_HOUR", 0));
			alDate.setMinutes(preferences.getInt("ALARM_MINUTE", 0));
			alDate.setSeconds(preferences.getInt("ALARM_SECOND", 0));

			Log.e(TAG, "onReceive: milya a " + preferences.getInt("ALARM_DAY", 0) + "\n"
					+ preferences.getInt("ALARM_MONTH", 0) + "\n" + preferences.getInt("ALARM_YEAR", 0) + "\n"
					+ preferences.getInt("ALARM_HOUR", 0) + "\n" + preferences.getInt("ALARM_MINUTE", 0) + "\n"
					+ preferences.getInt("ALARM_SECOND", 0) + "\n");

			Log.e(TAG, "onReceive: datedk" + alDate.getTime());


			long alarmTime = alDate.getTime();
			Log.e(TAG, "onReceive: time saved was : " + alarmTime);

			Date currentDate = new Date();
			long currentTime = currentDate.getTime();

			Log.e(TAG,"onReceive: curren time is ;   "+currentTime);
			Log.e(TAG, "onReceive: current minus set:" + (currentTime - alarmTime));


			Log.e(TAG, "onReceive: alarm status; " + preferences.getBoolean("alarm_status", false));

			//alarm is on
			if (preferences.getBoolean("alarm_status", false)) {
				//  alarm is before current dateTime
				if (currentTime > alarmTime) {
					sendNotification(context, "Missed Alarm", "You missed alarm for Sikhism App.");
				} else {

					PendingIntent sender = PendingIntent.getBroadcast(context, 1,
							new Intent(context, MediaPlayAlarmReceiver.class), 0);

					// Get the AlarmManager service
					AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

					// Both calls use the same PendingIntent with request code 1, so AlarmManager
					// replaces the one-shot alarm with the daily inexact repeat starting at
					// alarmTime.
					am.set(AlarmManager.RTC_WAKEUP, alarmTime, sender);
					am.setInexactRepeating(AlarmManager.RTC_WAKEUP, alarmTime, AlarmManager.INTERVAL_DAY, sender);
				}

			}

		} catch (Exception e) {
			// Android shows queued toasts one after another, so these six identical toasts keep
			// the error visible for six long durations.
			Toast.makeText(context, "error: " + e.toString(), Toast.LENGTH_LONG).show();
			Toast.makeText(context, "error: " + e.toString(), Toast.LENGTH_LONG).show();
			Toast.makeText(context, "error: " + e.toString(), Toast.LENGTH_LONG).show();
			Toast.makeText(context, "error: " + e.toString(), Toast.LENGTH_LONG).show();
			Toast.makeText(context, "error: " + e.toString(), Toast.LENGTH_LONG).show();
			Toast.makeText(context, "error: " + e.toString(), Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Notification id 1 is fixed, so a new missed-alarm notice replaces an earlier one instead of
	 * stacking. Tapping it opens NavigationActivity once, with the activities above it cleared,
	 * and auto-cancel removes the notice.
	 */
	private void sendNotification(Context context, String mess, String body) {
		Intent wantToOpenTheApp = new Intent(context, NavigationActivity.class);
		wantToOpenTheApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pending = PendingIntent.getActivity(context, 0, wantToOpenTheApp, PendingIntent.FLAG_ONE_SHOT);
		Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.sikh_panth_notify)
				.setContentText(body)
				.setContentTitle(mess)
				.setAutoCancel(true)
				.setSound(sound)
				.setContentIntent(pending);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		manager.notify(1, builder.build());
	}
}
