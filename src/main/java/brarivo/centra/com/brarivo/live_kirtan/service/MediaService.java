/*
 * onStartCommand dispatches each action. play() creates or resets one MediaPlayer and prepares the
 * current item asynchronously, onPrepared starts it, and onCompletion and onError advance through
 * playNext. The queue and position live in the App-wide PlaylistManager, so this service and the
 * screens read and move the same index. Every state change is broadcast locally.
 */
package brarivo.centra.com.brarivo.live_kirtan.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.io.IOException;

import brarivo.centra.com.brarivo.App;
import brarivo.centra.com.brarivo.live_kirtan.Samples;
import brarivo.centra.com.brarivo.live_kirtan.manager.PlaylistManager;

/**
 * Plays the shared playlist's current item from its URL and goes on to the next one when it ends.
 * It stops itself after the last item or on ACTION_STOP. The player screen drives it with the
 * actions below and hears back through ACTION_STATE_CHANGED.
 */
public class MediaService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static final String TAG = "MediaService";

    public static final String ACTION_PLAY = "brarivo.centra.com.brarivo.action.PLAY";
    public static final String ACTION_PLAY_PAUSE = "brarivo.centra.com.brarivo.action.PLAY_PAUSE";
    public static final String ACTION_NEXT = "brarivo.centra.com.brarivo.action.NEXT";
    public static final String ACTION_PREVIOUS = "brarivo.centra.com.brarivo.action.PREVIOUS";
    public static final String ACTION_STOP = "brarivo.centra.com.brarivo.action.STOP";
    // Sent whenever the item or the play/pause state changes, with the boolean extra "playing".
    public static final String ACTION_STATE_CHANGED = "brarivo.centra.com.brarivo.action.STATE_CHANGED";

    private MediaPlayer mediaPlayer;
    private PlaylistManager playlistManager;
    /**
     * False between prepareAsync and onPrepared, when MediaPlayer does not allow pause or start.
     */
    private boolean prepared;

    @Override
    public void onCreate() {
        super.onCreate();
        playlistManager = App.getPlaylistManager();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or action falls through to the final branch and plays the current item.
        String action = intent == null ? null : intent.getAction();
        Log.e(TAG, "onStartCommand: " + action);

        if (ACTION_STOP.equals(action)) {
            // onDestroy then releases the player and broadcasts playing=false.
            stopSelf();
        } else if (ACTION_NEXT.equals(action)) {
            playNext();
        } else if (ACTION_PREVIOUS.equals(action)) {
            // At position 0 the index stays put, so previous restarts the first item from its
            // beginning.
            if (playlistManager.isPreviousAvailable())
                playlistManager.setCurrentPosition(playlistManager.getCurrentPosition() - 1);
            play();
        } else if (ACTION_PLAY_PAUSE.equals(action) && mediaPlayer != null) {
            // While the item is still preparing there is nothing to pause yet.
            if (prepared) {
                if (mediaPlayer.isPlaying())
                    mediaPlayer.pause();
                else
                    mediaPlayer.start();
                sendState();
            }
        } else {
            // ACTION_PLAY, or play/pause after the service had stopped: play the current item.
            play();
        }
        // If the process is killed, the service is not recreated.
        return START_NOT_STICKY;
    }

    private void play() {
        Samples.Sample sample = playlistManager.getCurrentItem();
        // Null when the queue is empty or the position is out of range, such as after reset with
        // no items.
        if (sample == null) {
            stopSelf();
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // A partial wake lock keeps the CPU running while the screen is off, so playback
            // continues.
            mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
        } else {
            // reset returns the player to its idle state; without it setDataSource on a used
            // player throws.
            mediaPlayer.reset();
        }
        prepared = false;
        // Sent with playing=true, because !prepared counts preparing as playing, so the button
        // shows pause right away.
        sendState();
        try {
            mediaPlayer.setDataSource(sample.getMediaUrl());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e(TAG, "play: " + sample.getMediaUrl() + " " + e.toString());
            // A bad url skips ahead. Each failing item advances once more, and past the last item
            // the service stops.
            playNext();
        }
    }

    /**
     * Moves to the next item, or stops the service when the queue has none.
     */
    private void playNext() {
        if (playlistManager.isNextAvailable()) {
            playlistManager.setCurrentPosition(playlistManager.getCurrentPosition() + 1);
            play();
        } else {
            stopSelf();
        }
    }

    private void sendState() {
        Intent state = new Intent(ACTION_STATE_CHANGED);
        // True while preparing or playing. False once paused, or after onDestroy has set the
        // player to null.
        state.putExtra("playing", mediaPlayer != null && (!prepared || mediaPlayer.isPlaying()));
        LocalBroadcastManager.getInstance(this).sendBroadcast(state);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        mp.start();
        sendState();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playNext();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "onError: " + what + " " + extra);
        playNext();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion and advance a second time.
        return true;
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Set to null so the sendState below reports playing=false.
            mediaPlayer = null;
        }
        sendState();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service: binding is refused, and the screen talks to it through startService.
        return null;
    }
}
