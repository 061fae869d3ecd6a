/*
 * Shows a scrollable list of news stories scraped from a news website's HTML, and opens each
 * story's link in a browser when tapped. NewsTask runs loadNews off the main thread, and
 * loadNews returns one NewsObject per story, which onPostExecute adds on the main thread to the newsObjects list
 * that RecyclerAdapter reads to build each card. loadMore raises pageIndex and runs the same task
 * again for that page, so each new page's stories are added after the earlier ones. The adapter
 * is attached when the first load finishes, and later loads only refresh it.
 */
package brarivo.centra.com.brarivo;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import brarivo.centra.com.brarivo.activities.NavigationActivity;

public class Reading extends AppCompatActivity  {

    private static final String TAG = "Reading";
    private LinearLayoutManager mLinearLayoutManager;
    RecyclerView recyclerView;
    Context context;
    RecyclerAdapter adapter;
    /**
     * Page number of the last requested page. It starts at 0, and each task is given the number
     * of the page it loads when it is started.
     */
    private int pageIndex = 0;
    ProgressBar progressBar;
    /**
     * The adapter's list. It only grows, on the main thread, because every loaded page adds its
     * items to the end.
     */
    ArrayList<NewsObject> newsObjects;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = Reading.this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(Reading.this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setTitle("LifeStyle & News");
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        newsObjects = new ArrayList<NewsObject>();
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        adapter = new RecyclerAdapter();
        new NewsTask().execute(String.valueOf(pageIndex));
    }


    /**
     * The index is raised before the task starts, and the task is given the new page number for
     * the URL.
     */
    public void loadMore(View v) {
        pageIndex++;
        new NewsTask().execute(String.valueOf(pageIndex)); //same asynced task
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No menu is inflated, so this runs for the toolbar's up arrow, and any selected item
        // opens NavigationActivity.
        startActivityForResult(new Intent(getApplicationContext(), NavigationActivity.class), 0);
        return super.onOptionsItemSelected(item);
    }


    class NewsTask extends AsyncTask<String, String, ArrayList<NewsObject>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<NewsObject> doInBackground(String... params) {
            return loadNews(params[0]);
        }

        @Override
        protected void onPostExecute(ArrayList<NewsObject> s) {
            super.onPostExecute(s);
            progressBar.setVisibility(View.GONE);
            if (s == null) Toast.makeText(context, "Could not load the news", Toast.LENGTH_SHORT).show();
            else newsObjects.addAll(s);
            // The first completed load attaches the adapter and layout manager. After that the
            // adapter is already in place, so later pages only need a change notification to show
            // the rows added to newsObjects.
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(mLinearLayoutManager);
            } else adapter.notifyDataSetChanged();
        }
    }

    public ArrayList<NewsObject> loadNews(String page) {
        ArrayList<NewsObject> items = new ArrayList<NewsObject>();
        try {
            // page goes after the fixed "page=1%2C" prefix, so loadMore's first call requests
            // "page=1%2C1".
            Document document = Jsoup.connect("http://www.sikhnet.com/news/current-events?page=1%2C" + page).get();
            Element deatil = document.select("div.view-content").first();
            // Story blocks arrive with an empty class attribute. Putting the class name newss in
            // its place and reparsing lets the select below pick out each block.
            String details = deatil.html().replace("class=\"\"", "class=\"newss\")");
            Document doc = Jsoup.parse(details);
            Elements newsHeadlines = doc.select("div.newss");
            for (Element newsHeadline : newsHeadlines) {
                Elements fields = newsHeadline.select("div.field-content");
                // Elements.attr returns the attribute of the first matching element, or an empty
                // string when nothing matches. For example, "/news/x" becomes an absolute URL on
                // the same host, and full URLs are left as they are.
                String link = fields.select("a[href]").attr("href");
                if (link.startsWith("/")) link = "http://www.sikhnet.com" + link;
                String logo = fields.select("a>img").attr("src");
                String title = newsHeadline.select("div.views-field-title").text();
                String sumary = newsHeadline.select("div.views-field-field-summary").text();
                Log.e(TAG, "loadNews: link:" + link);
                items.add(new NewsObject(title, sumary, logo, link));
            }
        } catch (Exception e) {
            Log.e(TAG, "loadNews: erroe : " + e.toString());
            return null;
        }
        return items;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returns true without inflating anything, so the options menu has no items.
        return true;
    }

    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> implements View.OnClickListener  {
        private LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

        public RecyclerAdapter() {
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e(TAG, "onCreateViewHolder: ");
            View view = inflater.inflate(R.layout.listitem_tick, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            Log.e(TAG, "onBindViewHolder: postion: " + position);
            NewsObject listData = newsObjects.get(position);
            holder.titlee.setText(listData.getTitle());
            holder.summary.setText(listData.getSumary());
            Log.e(TAG, "onBindViewHolder: " + listData.getLogo());

            // Glide loads the image URL in the background and puts it into the card's ImageView
            // when it is ready.
            Glide
                    .with(getApplicationContext())
                    .load(listData.getLogo() + "")
                    .into(holder.logo);
        }

        @Override
        public int getItemCount() {
            return newsObjects.size();
        }


        /**
         * Left empty. Taps are handled by each MyViewHolder through its CardView listener.
         */
        public void onClick(View v) {
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView titlee;
            TextView summary;
            ImageView logo;
            CardView cardView;

            public MyViewHolder(View itemView) {
                super(itemView);
                titlee = (TextView) itemView.findViewById(R.id.titlee);
                summary = (TextView) itemView.findViewById(R.id.summary);
                logo = (ImageView) itemView.findViewById(R.id.logo);
                cardView = (CardView) itemView.findViewById(R.id.card_view);
                cardView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // getPosition gives this holder's row in the list. That row's link is sent as an
                // ACTION_VIEW intent, which any app that can show the URI may handle.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(newsObjects.get(getPosition()).getLink()));
                startActivity(browserIntent);
            }
        }
    }
}
