/*
 * Shows one ang of text in a WebView as styled HTML. onCreate builds the database helper and calls
 * initWebView, which sets up the WebView, reads the tag, page and highlight text from the
 * launching intent, and then passes getAngText's result to setTextToWebView. getAngText copies the
 * bundled database out of assets on first run, loads the entries through getAllAngs and returns
 * the one at the page index, after decodeBase64 turns its Base64 gzip text back into a string.
 * setTextToWebView picks a CSS class from the tag, highlights the search text and loads the
 * finished page.
 */
package brarivo.centra.com.brarivo.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.db.Data;
import brarivo.centra.com.brarivo.db.GGSJ_DB;

public class MainActivity extends AppCompatActivity {
    WebView webView;
    private ArrayList<Data> posesArrayList;
    private boolean refreshPressed = false;
    private boolean foundLocal = false;
    private List<Data> angList;
    GGSJ_DB myDatabase;
    private StringBuilder html;
    private ProgressBar progressBar;
    private float intialScale;
    private static final String TAG = "MainActivity";
    private String sggs_text = "";
    String sggs_tag = "11";
    private int page = 1;
    private String highlightedColor = "#53b99e";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        myDatabase = new GGSJ_DB(this);
        initWebView();
        Log.d(TAG, "onCreate: url j:" + decodeBase64("Oa5xqQ2bccpT3882L49raQgeb4GqpbjeBOvXr+LhJO1WhlwNElweAiBeaUhM04jz"));


    }

    /**
     * Initialize the webview and show the requested ang in it.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initWebView() {
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Progress runs from 0 to 100. Only at 100, when the load is complete, is the history
        // cleared if refreshPressed is set, and the flag is then reset so this happens once per
        // load.
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                if (progress == 100) {
                    if (refreshPressed) {
                        webView.clearHistory();
                        refreshPressed = false;
                    }
                }
            }
        });
        intialScale = webView.getScale();
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown at each page start and hidden in onPageFinished. The chrome
                // client above only updates its value.
                findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                findViewById(R.id.progressBar).setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDefaultTextEncodingName("utf-8");


        // Returning true marks the long press as handled, so the WebView's own long-press action
        // does not run.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });

        //get sggs text with tag
        sggs_tag = getIntent().getStringExtra("sggs");
        sggs_tag = getIntent().getStringExtra("sggs_tag");
        // A non-numeric sggs_page makes parseInt throw NumberFormatException, which is not caught
        // here. A missing extra keeps page at 1.
        if (getIntent().getStringExtra("sggs_page") != null) {
            page = Integer.parseInt(getIntent().getStringExtra("sggs_page"));
        }
        sggs_text = getIntent().getStringExtra("sggs_text");
        // An explicit page of 0 becomes 1. Negative values are kept as they are.
        if (page == 0) {
            page = 1;
        }
        // sggs_tag must be non-null by now, because setTextToWebView calls equals on it.
        setTextToWebView(getAngText(page));
    }

    /**
     * The ang number is used directly as the list index, so ang 1 returns the element at index 1.
     * A number at or beyond the list size throws IndexOutOfBoundsException. The title is set
     * before any lookup.
     */
    private String getAngText(int ang) {
        setTitle("Ang:" + ang);
        // On first run the bundled database is copied from assets. getReadableDatabase is called
        // first so that the databases directory exists before FileOutputStream writes to that
        // path.
        if (!getApplicationContext().getDatabasePath("sw-sggs-db").exists()) {
            myDatabase.getReadableDatabase();
            if (copyDatabase(this)) {
                Toast.makeText(this, "Copy database succes", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
            }
        }

        // The whole list is read on every call, even though only one entry is returned.
        angList = myDatabase.getAllAngs();
        Log.e(TAG, "onCreate: size of mProduct list: " + angList.size());
        Log.e(TAG, "onCreate: Ang: " + decodeBase64(angList.get(ang).getText().toString()));
        return (decodeBase64(angList.get(ang).getText().toString()));
    }

    /**
     * Tags map to CSS classes from mobile.css. For example, "12" gives "w-pun med day margin" with
     * centered text, "31" and "35" both give "english" with justified text, and any other tag
     * leaves the class empty with justified text.
     */
    private void setTextToWebView(String ang_text) {
        String class_main = "";
        String alignment = "justify";


        if (sggs_tag.equals("11")) {
            class_main = "punjabi";
        } else if (sggs_tag.equals("21")) {
            class_main = "hindi2";
        } else if (sggs_tag.equals("12")) {
            class_main = "w-pun med day margin";
            alignment = "center";
        } else if (sggs_tag.equals("22")) {
            class_main = "w-hin med day margin";
            alignment = "center";
        } else if (sggs_tag.equals("31") || sggs_tag.equals("35")) {
            class_main = "english";
        }


        // String.replace wraps every occurrence, not just the first, in a bold span with the
        // highlight color. The match is case-sensitive plain text, not a pattern.
        if (sggs_text != null)
            ang_text = ang_text.replace(sggs_text, "<b style='background-color:" + highlightedColor + ";'>" + sggs_text + "</b>");

        html = new StringBuilder();

        // From KitKat on, the target-densitydpi part is left out of the viewport tag. Older
        // versions keep it.
        String viewPort = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" : "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, target-densitydpi=device-dpi\">";
        html.append("<!DOCTYPE html><HTML><HEAD>");
        html.append("<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />");
        html.append(viewPort);
        html.append("<LINK href=\"mobile.css\" type=\"text/css\" rel=\"stylesheet\"/>");
        html.append("</HEAD><BODY style='margin:5px;'>");
        // The number shown above the text comes from the field page, not from the ang argument
        // given to getAngText. On the path from initWebView the two are equal.
        html.append("<div class=\"" + class_main + " userselect\" style=\"text-align:" + alignment + "; line-height:35px; margin-bottom:30px; \"><div style='text-align:center;'>" + page + "</div><br />" + ang_text + "</div>");
        html.append("</BODY></HTML>");
        // The base URL points into the app's assets, so the relative link to mobile.css resolves
        // inside the www/css asset folder.
        webView.loadDataWithBaseURL("file:///android_asset/www/css/", html.toString(), "text/html", "utf-8", null);
    }

    /**
     * Copies the asset sw-sggs-db byte for byte to the app's database path in chunks of up to 1024
     * bytes. It returns true on success. On any exception it prints the stack trace and returns
     * false, and getAngText turns that into a toast.
     */
    private boolean copyDatabase(Context context) {

        // The same file that getDatabasePath("sw-sggs-db") checks above.
        String outFileName = context.getDatabasePath("sw-sggs-db").getPath();

        // Both streams are closed when the try ends, also when an exception is thrown.
        try (InputStream inputStream = context.getAssets().open(
                    "sw-sggs-db");
             OutputStream outputStream = new FileOutputStream(outFileName)) {
            byte[] buff = new byte[1024];
            int length = 0;
            // read returns -1 at end of stream, which ends the loop.
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            Log.w(TAG, "DB copied");
            return true;
        } catch (Exception e) {

            e.printStackTrace();
            return false;
        }

    }

    /**
     * Reverses a Base64-then-gzip encoding: it decodes the text with Base64.DEFAULT, inflates it
     * and reads it as UTF-8 line by line. Lines are joined with no separator, so decoded text
     * "a\nb" comes back as "ab". Null or empty input is returned unchanged, and any failure, such
     * as bad Base64 or data that is not gzip, returns an empty string.
     */
    public String decodeBase64(String zipText) {
        if (zipText == null || zipText.length() == 0) {
            return zipText;
        }
        try {
            GZIPInputStream gzipStream = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(zipText, Base64.DEFAULT)));
            BufferedReader bf = new BufferedReader(new InputStreamReader(gzipStream, "UTF-8"));
            String outStr = "";
            String line;
            while ((line = bf.readLine()) != null) {
                outStr += line;
            }
            // Closing the reader also ends the gzip stream's inflater.
            bf.close();
            return outStr;
        } catch (Exception e) {
            return "";
        }
    }

}
