/*
 * Fetches one ang page from searchgurbani.com with Jsoup and shows its verses in a WebView. A Task
 * AsyncTask shows a cancellable progress dialog and creates four parallel lists. It scrapes each
 * ang-content block into those lists off the main thread. Back on the main thread, it joins them
 * into one HTML string. A failed fetch returns null, which ends in a toast instead of a page.
 */
package brarivo.centra.com.brarivo.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

import brarivo.centra.com.brarivo.R;

public class ForInserting extends AppCompatActivity {
    WebView webView;
    String[] mTestArray;
    private static final String TAG="ForInserting";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_inserting);

         // Runs on the thread pool executor rather than the default serial one, so it is not
         // queued behind other AsyncTasks.
         new Task().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
      // Assigning this after starting the task still works, because onPostExecute is posted to the
      // main thread and cannot run before onCreate returns.
      webView = (WebView) findViewById(R.id.webview);

    }
    /**
     * Parallel lists where index i always describes the same block. Each one gains exactly one
     * entry per block in doInBackground.
     */
    ArrayList<String> tukk_unicode1;
    ArrayList<String> tukk_in_english2;
    ArrayList<String> meaning_eng4;
    ArrayList<String> line_info_list;

    private class Task extends AsyncTask<String,String,String> {
        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

                progressDialog =  new ProgressDialog(ForInserting.this);
                progressDialog.setMessage("Getting contents...");
                progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        progressDialog.dismiss();
                        // Cancelling the task means onPostExecute never loads the page.
                        cancel(true);
                    }
                });
                progressDialog.show();
               // The lists are created here on the main thread before doInBackground starts adding
               // to them. Each run of the task gets fresh, empty lists.
               tukk_unicode1 = new ArrayList<>();
                tukk_in_english2 = new ArrayList<>();
                meaning_eng4 = new ArrayList<>();
                line_info_list = new ArrayList<>();

        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                // Blocking network fetch, allowed here only because doInBackground runs off the
                // main thread.
                org.jsoup.nodes.Document document = Jsoup.connect("https://www.searchgurbani.com/guru-granth-sahib/ang/1").get();
                Elements links = document.select("div.ang-content");
                for (int i = 0; i < links.size(); i++) {

                         // Within each block, verse lines sit in the element with classes
                         // col-md-10 col-sm-12. The p classes lang_1, lang_2, lang_4 and line_info
                         // give the four texts.
                         Elements columnHead = links.get(i).getElementsByClass("col-md-10 col-sm-12");
                        Elements tukUnicodeHead = columnHead.select("p.lang_1");
                        Elements tukEngHead = columnHead.select("p.lang_2");
                        Elements meaningEngHead = columnHead.select("p.lang_4");
                       Elements line_info_head = columnHead.select("p.line_info");
                    // html() of an empty selection is an empty string, so a block missing one part
                    // still adds an entry to every list and keeps them aligned.
                    tukk_unicode1.add(tukUnicodeHead.html());
                    tukk_in_english2.add(tukEngHead.html());
                    meaning_eng4.add(meaningEngHead.html());
                    line_info_list.add(line_info_head.html());

                }
                // An empty string marks success and is the start value onPostExecute appends the
                // HTML to.
                return "";
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "doInBackground: error:"+e.toString() );
                // Any exception, including a network or parse failure, returns null so
                // onPostExecute shows the toast.
                return null;
            }

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // result is null after a failure; the user is then told and nothing is loaded.
            Log.e(TAG, "doInBackground: error:"+result );
            progressDialog.dismiss();
            if (result == null) {
                Toast.makeText(ForInserting.this, "Could not load the ang. Please try again.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Relies on all four lists having the same length. For two blocks, result becomes two
            // groups of verse, italic transliteration, underlined meaning and small line info.
            for(int i = 0;i<line_info_list.size();i++)
            {
             Log.e(TAG, "onPostExecute: he got:"+line_info_list.get(i));
             // Each block is shown as its Gurmukhi, transliteration, meaning and line info.
             result += tukk_unicode1.get(i) + "<br><i>" + tukk_in_english2.get(i) + "</i><br><u>"
                     + meaning_eng4.get(i) + "</u><br><small>" + line_info_list.get(i) + "</small><br>";
            }

            // The scraped text is Gurmukhi, so the page is loaded with an explicit UTF-8 charset
            // for it to display correctly.
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            webView.loadData(result, "text/html; charset=utf-8", "UTF-8");
        }
    }


}
