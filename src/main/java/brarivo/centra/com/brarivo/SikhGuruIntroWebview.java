/*
 * Shows a web page whose URL and title come from the launching intent, and hides the progress bar
 * once the page finishes loading. When the URL contains "jantri", PutAd builds an ad request off
 * the main thread, loads the banner with it, and sets the interstitial to show as soon as it has
 * loaded. That interstitial is loaded in onDestroy. On back, the "openNavigation" extra decides
 * whether NavigationActivity is started before this screen closes.
 */
package brarivo.centra.com.brarivo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import brarivo.centra.com.brarivo.activities.NavigationActivity;

public class SikhGuruIntroWebview extends AppCompatActivity {
    AdView adView2;

    private static final String TAG = "SikhGuruIntroWebView";
    String url;
    AdRequest adRequest;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sikh_guru_intro_webview);
        intent = getIntent();
        // The "file" extra is needed: with no extra, url is null and the contains check below
        // throws.
        url = intent.getStringExtra("file");
        setTitle(intent.getStringExtra("title"));
        webView = (WebView) findViewById(R.id.webview);
        webView.loadUrl(url);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The progress bar is hidden only when a page finishes, and it is never shown
                // again for later pages.
                progressBar.setVisibility(View.GONE);
            }
        });
        // Ads are set up only for URLs containing "jantri". For other pages mInterstitialAd and
        // adRequest stay null.
        if(url.contains("jantri")){
            new PutAd().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.nothing, R.anim.slide_out);

        }
        return super.onOptionsItemSelected(item);
    }

    private WebView webView;
    ProgressBar progressBar;

    @Override
    public void onBackPressed() {
        // The extra defaults to false, so this screen just closes unless the caller asked for the
        // navigation screen to be reopened.
        boolean isNavigation = intent.getBooleanExtra("openNavigation", false);
        if (isNavigation) {
            Intent i = new Intent(getApplicationContext(), NavigationActivity.class);
            startActivity(i);
            finish();
        } else {
            finish();
        }
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);

    }

    private InterstitialAd mInterstitialAd;
    class PutAd extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            adView2 = (AdView) findViewById(R.id.adView);
            mInterstitialAd = new InterstitialAd(getApplicationContext());

            mInterstitialAd.setAdUnitId(getString(R.string.big_ad));
            Log.e(TAG, "onPreExecute: loading ad");
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Builds the request on a pool thread. The listed test device ids mark those devices
            // to receive test ads.
            adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("3BE986D60E89081394AB8C0A73033D08")
                    .addTestDevice("EA48100C434BE52189C71583EFFC28A9")
                    .addTestDevice("BE5AE0BDD7B52BA979A5639413036BBB")
                    .build();
            Log.e(TAG, "doInBackground: ");
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            Log.e(TAG, "onPostExecute: ");
            // Runs on the UI thread after adRequest exists, so the banner's load uses the request
            // built in the background.
            adView2.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Shows the interstitial as soon as it has loaded. In this class its load is
                    // started only in onDestroy.
                    mInterstitialAd.show();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView2 != null)
            adView2.destroy();

        // If PutAd never ran, mInterstitialAd is null. The resulting exception is caught here and
        // only its stack trace is printed.
        try {
            mInterstitialAd.loadAd(adRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
