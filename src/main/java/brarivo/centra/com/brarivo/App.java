package brarivo.centra.com.brarivo;

import android.app.Application;

import brarivo.centra.com.brarivo.live_kirtan.manager.PlaylistManager;

/**
 * The application: holds the one playlist that every screen's audio goes through.
 */
public class App extends Application {
    private static PlaylistManager playlistManager;

    @Override
    public void onCreate() {
        super.onCreate();
        playlistManager = new PlaylistManager();
    }

    public static PlaylistManager getPlaylistManager() {
        return playlistManager;
    }
}
