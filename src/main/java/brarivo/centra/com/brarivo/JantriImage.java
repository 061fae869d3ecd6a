/*
 * Shows one image full screen under a title, both read from the launching Intent's "title" and
 * "url" extras. Glide loads the url into the ImageView, and a pinch-to-zoom touch handler then
 * lets the user zoom and pan it. Choosing any options-menu item opens NavigationActivity.
 */
package brarivo.centra.com.brarivo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import brarivo.centra.com.brarivo.activities.NavigationActivity;

public class JantriImage extends AppCompatActivity {
    private static final String TAG = "JantriImage";
    ImageView imageView;
    ArrayList<NewsObject> newsObjects;
    TextView textView;
    String title;
    Context context;
    String image;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_jantri_image);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        context = this;

        imageView = (ImageView)findViewById(R.id.logo);

        textView = (TextView)findViewById(R.id.titlee);

        intent = getIntent();

        // When the launching Intent carries no "title" extra, this is null.
        title = intent.getStringExtra("title");
        textView.setText(title);
        image = intent.getStringExtra("url");

        // Glide fetches and decodes the image asynchronously. Passing the application context ties
        // the request to the application's lifecycle rather than this activity's.
        Glide.with(getApplicationContext()).load(image).into(imageView);

        // The handler rewrites the ImageView's image matrix on each touch gesture to zoom and pan
        // the loaded image.
        imageView.setOnTouchListener(new ImageMatrixTouchHandler(getApplicationContext()));


           }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The selected item is never checked, so every menu item, including the home button, leads
        // here.
        Intent toMainIntent = new Intent(getApplicationContext(), NavigationActivity.class);
        startActivityForResult(toMainIntent, 0);




        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true allows the menu to be displayed even though nothing is inflated into it.
        return true;
    }
}
