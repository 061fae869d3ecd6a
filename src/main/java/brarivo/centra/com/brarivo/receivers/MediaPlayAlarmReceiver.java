/*
 * Fires when the scheduled alarm goes off. If alarm_status is still on, it builds a one-item
 * playlist from the stored radio title and URL, hands it to the shared playlist manager and opens
 * AudioPlayerActivity at index 0. It then turns alarm_status off.
 */
package brarivo.centra.com.brarivo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import java.util.LinkedList;
import java.util.List;

import brarivo.centra.com.brarivo.App;
import brarivo.centra.com.brarivo.live_kirtan.Samples;
import brarivo.centra.com.brarivo.live_kirtan.audio.AudioPlayerActivity;
import brarivo.centra.com.brarivo.live_kirtan.manager.PlaylistManager;

public class MediaPlayAlarmReceiver extends BroadcastReceiver {
	private static final String TAG = "MediaPlayAlarm";
	SharedPreferences.Editor editor;
	private PlaylistManager playlistManager;
	SharedPreferences sharedPreferences;

	@Override
	public void onReceive(Context context, Intent intent) {
		sharedPreferences= PreferenceManager.getDefaultSharedPreferences(context);
		editor=sharedPreferences.edit();

		// BootReceiver's repeating alarm keeps firing daily, but after the first run this flag is
		// false, so later firings only log.
		if(sharedPreferences.getBoolean("alarm_status",false)) {
			Log.e(TAG, "onReceive: yeah running receiver");

			Toast.makeText(context, "As Set Alarm By Sikhism App", Toast.LENGTH_LONG).show();

			List<Samples.Sample> sampleList = new LinkedList<>();

			// If the AlarmRadioTitle or AlarmRadioUrl preference is missing, null is passed into
			// the sample.
			sampleList.add(new Samples.Sample(sharedPreferences.getString("AlarmRadioTitle",null),sharedPreferences.getString("AlarmRadioUrl",null), ""));

			playlistManager = App.getPlaylistManager();
			playlistManager.reset();
			Samples.provideMeAudioSamples(sampleList);

			Intent intent1 = new Intent(context, AudioPlayerActivity.class);
			intent1.putExtra("EXTRA_INDEX", 0);
			intent1.putExtra("sent_by_alarm", true);
			// This flag is required because a receiver's Context is not an Activity, and starting
			// an activity from it needs a new task.
			intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent1);
			// Written only after the player is started, so every earlier step runs while the alarm
			// still counts as on.
			editor.putBoolean("alarm_status",false).commit();

		}else Log.e(TAG, "onReceive: ALARM IS OFF " );
	}
}
