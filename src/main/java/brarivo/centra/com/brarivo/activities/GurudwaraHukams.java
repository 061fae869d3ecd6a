/*
 * Shows the current hukamnama for one gurdwara, chosen by the "gurudwaraHukamnama" intent extra.
 * That extra sets the title and a path suffix. FetchHukamnamas appends the suffix to a base URL
 * stored in default SharedPreferences, scrapes the page with Jsoup, sanitizes the content blocks
 * and renders them in the WebView under a local asset stylesheet. For the sangrand case, a boom
 * menu with one audio button opens AudioPlayerActivity on a single-item playlist built from a
 * stored audio URL. The "OpenNavigation" extra decides whether leaving goes to NavigationActivity
 * or just closes.
 */
package brarivo.centra.com.brarivo.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.OnBoomListener;

import java.util.LinkedList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

import brarivo.centra.com.brarivo.App;
import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.live_kirtan.Samples;
import brarivo.centra.com.brarivo.live_kirtan.audio.AudioPlayerActivity;
import brarivo.centra.com.brarivo.live_kirtan.manager.PlaylistManager;

public class GurudwaraHukams extends AppCompatActivity {
    WebView webView;
    private BoomMenuButton bmb3;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    TextView text;
    private static final String TAG = "GurudwraHukams";
    /**
     * Set only in onCreate when the "OpenNavigation" extra equals "YES"; both onBackPressed and
     * the home button read it.
     */
    boolean openNavigationOnBackPress = false;
    private PlaylistManager playlistManager;
    /**
     * Both ad fields are filled by PutAd: the interstitial on the UI thread in onPreExecute, the
     * request in doInBackground.
     */
    private InterstitialAd mInterstitialAd;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(GurudwaraHukams.this);
        editor = sharedPreferences.edit();
        setContentView(R.layout.activity_gurudwara_hukams);

        bmb3 = (BoomMenuButton) findViewById(R.id.bmb3);
        text = (TextView) findViewById(R.id.text);
        webView = (WebView) findViewById(R.id.webView);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {


                super.onPageFinished(view, url);
            }

        });
        // The "gurudwaraHukamnama" extra must be present, because equals is called on it directly;
        // only "sangrandHukamnama" reveals the audio menu.
        if (getIntent().getStringExtra("gurudwaraHukamnama").equals("sangrandHukamnama")) {
            bmb3.setVisibility(View.VISIBLE);
        } else {
            bmb3.setVisibility(View.GONE);
        }

        // Each case pairs a Punjabi title with a URL path suffix. A value matching no case sets no
        // title and starts no fetch, so the WebView stays blank.
        switch (getIntent().getStringExtra("gurudwaraHukamnama")) {
            case "sangrandHukamnama":
                setTitle("ਸੰਗਰਾਂਦ ਹੁਕਮਨਾਮਾ");
                sangrandAudioCase();

                // THREAD_POOL_EXECUTOR lets this download run in parallel instead of queuing
                // behind other AsyncTasks on the default serial executor.
                new FetchHukamnamas().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "hukumnama/mukhwak-sangrand-hukamnama/");
                break;
            case "banglaSahib":
                setTitle("ਹੁਕਮਨਾਮਾ ਬੰਗਲਾ ਸਾਹਿਬ");
                new FetchHukamnamas().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "hukumnama/mukhwak-sri-bangla-sahib/");
                break;
            case "sheedan":
                setTitle("ਹੁਕਮਨਾਮਾ \u0a36ਹੀਦਾਂ ਸਾਹਿਬ ਅੰਮ੍ਰਿਤਸਰ");
                new FetchHukamnamas().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "hukumnama/mukhwak-gurdwara-shaheed-ganj-sahib/");
                break;
            case "patnaSahib":
                setTitle("ਹੁਕਮਨਾਮਾ ਪਟਨਾ ਸਾਹਿਬ ");
                new FetchHukamnamas().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "hukumnama/mukhwak-sri-patna-sahib/");
                break;
            case "hazoorSahib":
                setTitle("ਹੁਕਮਨਾਮਾ ਹ\u0a5bੂਰ ਸਾਹਿਬ ");
                new FetchHukamnamas().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "hukumnama/mukhwak-sri-hazur-sahib/");
                break;
            case "sisGanjDelhiHukama":
                setTitle("ਹੁਕਮਨਾਮਾ ਸੀਸ ਗੰਜ ਸਾਹਿਬ ");
                new FetchHukamnamas().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "hukumnama/mukhwak-sri-sis-ganj-sahib/");
                break;

            case "hemkund_sahib":
                setTitle("ਹੁਕਮਨਾਮਾ ਹੇਮਕੁੰਟ ਸਾਹਿਬ");
                new FetchHukamnamas().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "hukumnama/mukhwak-sri-hemkunt-sahib/");
                break;

        }


        setUpBoomMenu();
        // A missing "OpenNavigation" extra makes equals throw on null; the catch logs it and
        // leaves openNavigationOnBackPress false, so back simply finishes.
        try {
            if (getIntent().getStringExtra("OpenNavigation").equals("YES")) {
                openNavigationOnBackPress = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "onCreate: exceptrion raised due to : " + e.toString());
        }
    }

    private void sangrandAudioCase() {
        bmb3.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both branches finish the activity; the super call still runs and supplies the return
        // value.
        if (item.getItemId() == android.R.id.home) {
            if (openNavigationOnBackPress) {
                startActivity(new Intent(GurudwaraHukams.this, NavigationActivity.class));
                finish();
            } else
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (openNavigationOnBackPress) {
            startActivity(new Intent(GurudwaraHukams.this, NavigationActivity.class));
            finish();
        } else
            finish();

    }

    /**
     * Adds one builder, at i == 0, however many pieces the menu's place enum reports, so the menu
     * gets exactly one audio button. Exceptions while adding builders are logged and swallowed,
     * and the animation settings and listener are still applied.
     */
    private void setUpBoomMenu() {
        try {
            for (int i = 0; i < bmb3.getPiecePlaceEnum().pieceNumber(); i++) {
                // only the first piece gets the audio button
                if (i == 0) {
                    bmb3.addBuilder(audioButtonBuilder());
                }
                Log.e(TAG, "setUpBoomMenu: i: " + i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        bmb3.setUse3DTransformAnimation(true);
        bmb3.setDuration(1000);
        bmb3.setOnBoomListener(new OnBoomListener() {


            @Override
            public void onClicked(int index, BoomButton boomButton) {
                try {
                    List<Samples.Sample> list = new LinkedList<>();
                    list.add(new Samples.Sample("Sangrand Audio", sharedPreferences.getString("SANGRAND_AUDIO", null), ""));
                    playlistManager = App.getPlaylistManager();
                    playlistManager.reset();
                    Samples.provideMeAudioSamples(list);
                    Intent intent = new Intent(GurudwaraHukams.this, AudioPlayerActivity.class);
                    intent.putExtra("EXTRA_INDEX", 0);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "onClicked: error:" + e.toString());
                }
            }

            @Override
            public void onBackgroundClick() {

            }

            @Override
            public void onBoomWillHide() {

            }

            @Override
            public void onBoomDidHide() {

            }

            @Override
            public void onBoomWillShow() {

            }

            @Override
            public void onBoomDidShow() {

            }
        });
    }


    /**
     * Static, so it needs no activity state; the Rect pads the music icon by 13 on each side.
     */
    public static TextOutsideCircleButton.Builder audioButtonBuilder() {
        return new TextOutsideCircleButton.Builder()
                .normalImageRes(R.drawable.music)
                .imagePadding(new Rect(13, 13, 13, 13))
                .normalTextRes(R.string.hukamnama_audio);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Takes one parameter, the path suffix, and returns sanitized HTML, or null on failure. A
     * progress dialog is shown for the duration.
     */
    private class FetchHukamnamas extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(GurudwaraHukams.this);
            progressDialog.setMessage("Getting contents...");

            // Cancel only closes the dialog; the download keeps running and onPostExecute still
            // renders the result.
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    progressDialog.dismiss();
                }
            });
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The URL is the "GURUDWARAS_HUKAMS" preference plus the suffix, e.g. base +
                // "hukumnama/mukhwak-sri-patna-sahib/". If the key is absent, concatenation yields
                // "null" plus the suffix, the connect call throws, and the method returns null.
                Document doc = Jsoup.connect(sharedPreferences.getString("GURUDWARAS_HUKAMS", null) + params[0]).get();
                Elements divs = doc.select("div.col-xs-12");
                for (int i = 0; i < divs.size(); i++) {
                    Log.e(TAG, "doInBackground: diva: " + divs.get(i).html());
                }
                // Elements.html() joins the inner HTML of every matched div with newlines; no
                // match gives an empty string.
                String html = divs.html();
                Log.e(TAG, "doInBackground: html:" + html);
                // Relaxed whitelist plus class on every tag keeps the site's class names, so the
                // asset stylesheet can still style the content; relative links are resolved
                // against doc.location().
                return Jsoup.clean(html, doc.location(), Whitelist.relaxed()
                        .addAttributes(":all", "class")
                        .preserveRelativeLinks(false));
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "doInBackground: error:" + e.toString());
            }
            // Reached only after an exception; onPostExecute treats null as a failed fetch.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissing again after Cancel already closed the dialog is harmless.
            progressDialog.dismiss();
            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setScrollbarFadingEnabled(false);
            try {
                // Anything of three characters or fewer counts as no content, e.g. the empty
                // string when no div.col-xs-12 matched, and falls through to the error message.
                if (result != null && result.length() > 3) {


                    webView.getSettings().setJavaScriptEnabled(true);
                    // The asset base URL lets the relative href 'css/styles_gurudwara_hukams.css'
                    // resolve inside the app's assets. Links in the content are already absolute
                    // because clean resolved them against the page URL.
                    webView.loadDataWithBaseURL("file:///android_asset/", "<html><head><link rel=stylesheet href='css/styles_gurudwara_hukams.css'></head><body>" + result + "</body></html>", "text/html",
                            "UTF-8", null);
                } else {
                    // On failure, the TextView gets a fixed apology and the WebView loads the page
                    // stored under "POOR_WEATHER_PAGE_LINK".
                    text.setText("Due to poor weather conditions, we are unable to receive Hukamnama for today. Sorry for the inconvenience.");
                    webView.loadUrl(sharedPreferences.getString("POOR_WEATHER_PAGE_LINK", null));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Runs the ad setup in three steps: it creates the interstitial with its unit id on the UI
     * thread, builds an AdRequest with registered test devices off the UI thread, then attaches a
     * listener that shows the interstitial as soon as it reports loaded.
     */
    class PutAd extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mInterstitialAd = new InterstitialAd(getApplicationContext());
            mInterstitialAd.setAdUnitId(getString(R.string.big_ad));
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("3B7388CF83ACE4E4210D3895A4EFD928").addTestDevice("EA07C6AFC4C1524BCAB62AF2AF985A88").build();
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mInterstitialAd.show();
                }

                @Override
                public void onAdClosed() {
                }


            });
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Both back and home leave through finish, so every exit plays the slide-out animation; it
        // has to follow super.finish() to replace the default transition.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);
    }
}
