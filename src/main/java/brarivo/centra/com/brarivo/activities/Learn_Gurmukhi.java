/*
 * Shows the Gurmukhi letter screen: letter views appear one at a time with a font and a shrink
 * animation, a looping audio track plays, and the background cycles through web images. A
 * background Thread steps an index every 300 ms and passes it to MyHandler on the main thread.
 * MyHandler finds, styles, shows and animates the view at that index, so arrayTextView and
 * id_Array_textViews must stay parallel and equal in length. An AsyncTask publishes one image URL
 * every 4 s, Glide loads it into the FrameLayout background, and a fresh task starts when one
 * ends. The lifecycle methods start, pause, stop and release the single MediaPlayer, and onResume
 * skips the start while MediaService runs.
 */
package brarivo.centra.com.brarivo.activities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.live_kirtan.service.MediaService;

public class Learn_Gurmukhi extends AppCompatActivity {

    private static final String TAG = "Learn_Gurmukhi";
    AudioManager am;
    Button play_music;
    TextView vv, ll, rrr, khkhaa, cachaa, chacha, jajja, jhajhaa, yanyaa2, tainka, ththa, dadda, tadda
            , radhana, tata, thaa, ddha, dhdhaa, yanyaa, gagga, ghaghaa, nanna, pappa, faffa, babba, bhabha, mamma, yayy, hahaa, edhi, aedha, oodha
            , sassa, kakka, rdh;
    /**
     * Built when the instance is created, from fields that are still null at that point, so each
     * of the 35 slots starts null. MyHandler fills a slot when its letter is revealed. The order
     * of this array sets the reveal order.
     */
    TextView[] arrayTextView = {oodha, aedha, edhi, sassa, hahaa, kakka, khkhaa, gagga, ghaghaa, yanyaa, cachaa, chacha, jajja, jhajhaa, yanyaa2
            , tainka, ththa, dadda, tadda, radhana, tata, thaa, ddha, dhdhaa, nanna, pappa, faffa, babba, bhabha, mamma, yayy, rrr, ll, vv, rdh};
    /**
     * Layout ids in the same order as arrayTextView: the id at index i here is the view stored at
     * index i there. A new letter has to go in at the same place in both arrays.
     */
    int[] id_Array_textViews = {R.id.oodha, R.id.aedha, R.id.edhi, R.id.sassa, R.id.hahaa, R.id.kakka, R.id.khkhaa, R.id.gagga, R.id.ghaghaa
            , R.id.yanyaa, R.id.cachaa, R.id.chacha, R.id.jajja, R.id.jhajhaa, R.id.yanyaa2, R.id.tainka, R.id.ththa, R.id.dadda, R.id.tadda
            , R.id.radhana, R.id.tata, R.id.thaa, R.id.ddha, R.id.dhdhaa, R.id.nanna, R.id.pappa, R.id.faffa, R.id.babba, R.id.bhabha, R.id.mamma
            , R.id.yayy, R.id.rrr, R.id.ll, R.id.vv, R.id.rdh};
    MediaPlayer player;
    Typeface typeface;
    /**
     * Starts at -1. Threads raises it before each message and sends the new value along, so the
     * main thread never reads this field while it moves on.
     */
    int count = -1;
    /**
     * Created in initViews on the main thread, so its messages are handled there. Threads sends
     * through it and needs it set first.
     */
    MyHandler hander;
    FrameLayout baby;
    /**
     * Screen size in pixels, read in onCreate. Both Glide targets ask for bitmaps of this size.
     */
    int width, height;
    /**
     * Backgrounds shown in turn by AnimationTask, indexed by counterBaby.
     */
    String[] babies = new String[]{"https://s-media-cache-ak0.pinimg.com/originals/3b/53/e4/3b53e41faa19247283205114b5a193dc.jpg",
            "https://s-media-cache-ak0.pinimg.com/originals/82/94/47/8294477d0ddbcbc185f2271651331a01.jpg",
            "https://scontent-sea1-1.cdninstagram.com/t51.2885-15/e35/12748423_992730707468041_570538038_n.jpg?ig_cache_key=MTE4NTUxOTcxNjQ3MTQyNTk5MA%3D%3D.2",
            "https://cdn17.picsart.com/72778497433.jpeg?r1024x1024",
            "https://s-media-cache-ak0.pinimg.com/originals/b7/4d/f9/b74df9fa6769b5f96bd7ca179be45b02.jpg",
            "https://scontent-sea1-1.cdninstagram.com/t51.2885-15/s480x480/e35/c0.94.1080.1080/12547245_502851639895019_1098407787_n.jpg?ig_cache_key=MTE2MjI4MTc0OTYwMjkxMzIzNQ%3D%3D.2.c",
            "http://www.desicomments.com/dc3/05/251826/251826.png",
            "https://c1.staticflickr.com/9/8259/8714283336_262f4b8b55_b.jpg",
            "http://www.desicomments.com/dc3/05/243194/243194.jpg",
            "http://funnypicture.org/wallpaper/2015/04/funny-baby-26-desktop-wallpaper.jpg",
            "http://lh3.googleusercontent.com/-ckfoV5aUp-o/Vj6zwwTEf3I/AAAAAAAAAy4/jJZH-bvqIXM/s640/cute%252520%252520baby%252520sardar.jpg",
            "http://www.desicomments.com/dc1/11/154613/154613.jpg",
            "https://c1.staticflickr.com/6/5287/5239888443_b205c64175_b.jpg",
            "https://s-media-cache-ak0.pinimg.com/736x/08/9d/ae/089dae3ddccd11c8520b5abf4f405252--quotation-baby-tips.jpg"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn__gurmukhi);

        // The screen size is read first because the Glide target below and the one in
        // AnimationTask use width and height.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;

        baby = (FrameLayout) findViewById(R.id.baby);

        // The first background is requested at once. AnimationTask's first image follows about 4 s
        // later.
        Glide.with(getApplicationContext()).load("https://s-media-cache-ak0.pinimg.com/originals/b2/f7/66/b2f7667174145ee81602e48943220490.jpg")
                .asBitmap().into(new SimpleTarget<Bitmap>(width, height) {

            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                Drawable drawable = new BitmapDrawable(bitmap);
                // Below API 16 the bitmap is loaded but never applied, because setBackground is
                // not available there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    baby.setBackground(drawable);
            }
        });


        play_music = (Button) findViewById(R.id.imageView_play);
        // The listener is set before player is created further down. This works because it reads
        // player only when tapped, which can happen only after onCreate has returned.
        play_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying())
                    player.pause();
                else
                    player.start();
            }
        });


        setTitle("Learn Gurmukhi");
        // One looping player for the whole screen: onResume starts it, onPause pauses it, back
        // stops it and onDestroy releases it.
        player = MediaPlayer.create(this, R.raw.sassa_bolna);
        player.setLooping(true);
        player.setVolume(100, 100);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/GurbaniAkharThick.ttf");

        // Called after typeface is set, because MyHandler applies it to each revealed view.
        initViews();

        Log.e(TAG, "onCreate: SERVICE RUNNING STATUS " + isMyServiceRunning(MediaService.class));


    }

    /**
     * The handler must exist before Threads starts, since the thread sends through it right after
     * its first 300 ms sleep.
     */
    public void initViews() {
        hander = new MyHandler();
        new Threads().start();

        new AnimationTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // Home goes through the overridden finish, so it leaves with the slide_out animation.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a playing player is paused: pause() on one never started or already stopped puts
        // it in its error state.
        if (player.isPlaying())
            player.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate. Playback starts only if
        // MediaService is not among the running services.
        if (!isMyServiceRunning(MediaService.class))
            player.start();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes through the overridden finish. The player is stopped after
        // that.
        super.onBackPressed();
        player.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released after super, and it cannot be used after this.
        player.release();
    }

    /**
     * Compares serviceClass's fully qualified name with each running service the ActivityManager
     * reports. Returns false when nothing matches or the list is empty.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, from the home button or back, ends with the slide_out exit animation.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);
    }

    // Reveals the letters one after another
    class Threads extends Thread {
        @Override
        public void run() {
            // With 35 views the loop stops once count reaches 34. That sends indices 0 to 34, one
            // every 300 ms, about 10.5 s in all.
            while (count != arrayTextView.length - 1) {
                try {
                    // An interrupted sleep is ignored, and the step goes ahead at once.
                    Thread.sleep(300);
                } catch (Exception ex) {

                }
                // Each message carries its own index, so no letter is skipped or repeated.
                count++;
                // MyHandler ignores the what value and reads the index from arg1.
                hander.sendMessage(hander.obtainMessage(99, count, 0));
            }
        }
    }

    /**
     * Shared by every AnimationTask run. It is reset to 0 at the end of a run, so the next task
     * starts again from the first URL.
     */
    int counterBaby = 0;

    // Cycles the background through the images in babies
    class AnimationTask extends AsyncTask<String, String, String> {

        /**
         * Each pass sleeps 4 s, publishes babies[counterBaby] and steps on until counterBaby
         * equals babies.length - 1. With 14 URLs this publishes indices 0 to 12, one every 4 s,
         * and then returns.
         */
        @Override
        protected String doInBackground(String... strings) {
            while (counterBaby != babies.length - 1) {
                try {
                    Thread.sleep(4000);
                } catch (Exception ex) {

                }
                publishProgress(babies[counterBaby]);
                counterBaby++;
            }

            // After the loop counterBaby equals babies.length - 1, so this sets it back to 0 for
            // the next run.
            if (counterBaby == babies.length - 1)
                counterBaby = 0;

            return "";
        }

        /**
         * Runs on the main thread for each published URL, so the background view can be changed
         * here.
         */
        @Override
        protected void onProgressUpdate(String... values) {

            // The URL is the one published, so the background loop moving counterBaby on does not
            // change the image shown.
            Glide.with(getApplicationContext()).load(values[0])
                    .asBitmap().into(new SimpleTarget<Bitmap>(width, height) {

                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    Drawable drawable = new BitmapDrawable(bitmap);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        baby.setBackground(drawable);
                }
            });


        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A new task starts each time one finishes, until the activity finishes or is
            // destroyed. It runs on the thread pool, so its 4 s sleeps do not hold up the app's
            // other AsyncTasks.
            if (!isFinishing() && !isDestroyed())
                new AnimationTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Handles messages on the main thread because it is created there. Each message reveals one
     * letter.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // This local shadows the outer count field. Here it runs 0 to 34 and indexes both
            // arrays.
            int count = msg.arg1;
            try {
                // The view is looked up on the first reveal and kept in the array.
                arrayTextView[count] = (TextView) findViewById(id_Array_textViews[count]);
                arrayTextView[count].setTypeface(typeface, Typeface.NORMAL);
                arrayTextView[count].setVisibility(View.VISIBLE);
                // The animation is loaded again for each letter, so each view gets its own
                // instance.
                Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.big_to_small_anim);
                arrayTextView[count].startAnimation(myAnim);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                Log.e(TAG, "handleMessage: " + e.toString());
            }

        }
    }
}
