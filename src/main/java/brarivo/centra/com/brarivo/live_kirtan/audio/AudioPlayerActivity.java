package brarivo.centra.com.brarivo.live_kirtan.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import brarivo.centra.com.brarivo.App;
import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.constants.AppConstants;
import brarivo.centra.com.brarivo.live_kirtan.Samples;
import brarivo.centra.com.brarivo.live_kirtan.manager.PlaylistManager;
import brarivo.centra.com.brarivo.live_kirtan.service.MediaService;

/**
 * The shared player screen. The caller has put the queue into the PlaylistManager; this screen
 * picks the item at EXTRA_INDEX and has MediaService play it, then passes the buttons on to it.
 */
public class AudioPlayerActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String EXTRA_INDEX = "EXTRA_INDEX";

    private PlaylistManager playlistManager;
    private TextView title;
    private ImageButton playPause;
    private int shownPosition;

    // The service reports each new item and each play/pause change.
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // TITLE_OF_SHABAD names only the item the screen was opened at.
            if (playlistManager.getCurrentPosition() != shownPosition)
                showTitle(null);
            playPause.setImageResource(intent.getBooleanExtra("playing", false)
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // Opened by the alarm: wake the user at full volume, over the lock screen if it is on.
        if (intent.getBooleanExtra(AppConstants.SENT_BY_ALARM, false)) {
            new AppConstants().maxTheSound(this);
            if (AppConstants.isLocked(this))
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }

        setContentView(R.layout.activity_audio_player);
        title = (TextView) findViewById(R.id.player_title);
        playPause = (ImageButton) findViewById(R.id.player_play_pause);
        ImageView artwork = (ImageView) findViewById(R.id.player_artwork);
        playPause.setOnClickListener(this);
        findViewById(R.id.player_previous).setOnClickListener(this);
        findViewById(R.id.player_next).setOnClickListener(this);

        String artworkUrl = intent.getStringExtra("URL");
        if (artworkUrl != null)
            Glide.with(getApplicationContext()).load(artworkUrl).placeholder(R.drawable.music).dontAnimate().into(artwork);

        playlistManager = App.getPlaylistManager();
        LocalBroadcastManager.getInstance(this).registerReceiver(stateReceiver,
                new IntentFilter(MediaService.ACTION_STATE_CHANGED));

        // After a rotation the service is already playing; only a fresh open starts the item.
        if (savedInstanceState == null) {
            playlistManager.setCurrentPosition(intent.getIntExtra(EXTRA_INDEX, 0));
            sendToService(MediaService.ACTION_PLAY);
        }
        // After a rotation the queue may have moved on from the item TITLE_OF_SHABAD names.
        showTitle(playlistManager.getCurrentPosition() == intent.getIntExtra(EXTRA_INDEX, 0)
                ? intent.getStringExtra("TITLE_OF_SHABAD") : null);
    }

    private void showTitle(String given) {
        shownPosition = playlistManager.getCurrentPosition();
        Samples.Sample sample = playlistManager.getCurrentItem();
        if (given != null)
            title.setText(given);
        else if (sample != null)
            title.setText(sample.getTitle());
    }

    private void sendToService(String action) {
        Intent intent = new Intent(this, MediaService.class);
        intent.setAction(action);
        startService(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.player_play_pause:
                sendToService(MediaService.ACTION_PLAY_PAUSE);
                break;
            case R.id.player_previous:
                sendToService(MediaService.ACTION_PREVIOUS);
                break;
            case R.id.player_next:
                sendToService(MediaService.ACTION_NEXT);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stateReceiver);
        super.onDestroy();
    }
}
