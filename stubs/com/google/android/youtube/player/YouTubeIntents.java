// Stand-in for the YouTube Android Player API (no registry here serves it): intents that open the YouTube app.
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeIntents {

    static final String YOUTUBE_PACKAGE = "com.google.android.youtube";

    private YouTubeIntents() {
    }

    /** A VIEW intent for the video in the YouTube app; startActivity fails when that app is not installed. */
    public static Intent createPlayVideoIntentWithOptions(Context context, String videoId, boolean fullscreen,
                                                          boolean finishOnEnd) {
        if (context == null) throw new NullPointerException("context");
        if (videoId == null) throw new NullPointerException("videoId");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube://" + Uri.encode(videoId)));
        intent.setPackage(YOUTUBE_PACKAGE);
        intent.putExtra("force_fullscreen", fullscreen);
        intent.putExtra("finish_on_ended", finishOnEnd);
        return intent;
    }
}
