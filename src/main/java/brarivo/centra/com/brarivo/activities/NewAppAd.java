/*
 * Shows a full-screen promotion of another app, filled from intent extras: Glide loads the image,
 * and the title, description and package name come from the extras. If the view setup throws, the
 * screen opens MainActivity and finishes instead. The install handler opens the app's store page,
 * using a market link when the Play Store package is present and a web link otherwise. The close
 * handler just finishes.
 */
package brarivo.centra.com.brarivo.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import brarivo.centra.com.brarivo.R;

public class NewAppAd extends AppCompatActivity {

    TextView title, description;
    ImageView imageView;
    Button installButton;
    private RequestManager glide;
    private static final String TAG = "NewAppAd";
    String my_package_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These window changes come before setContentView, since requestWindowFeature throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // hide statusbar of Android
        setContentView(R.layout.activity_new_app_ad);
        setTitle("");

        try {
            title = (TextView) findViewById(R.id.title);
            description = (TextView) findViewById(R.id.description);
            imageView = (ImageView) findViewById(R.id.imageView);
            installButton = (Button) findViewById(R.id.installButton);

            // Glide is bound to the application context, so the image request is not tied to this
            // activity's lifecycle.
            glide = Glide.with(getApplicationContext());
            glide.load(getIntent().getStringExtra("imageApp")).into(imageView);
            title.setText(
                    getIntent().getStringExtra("titleApp"));
            description.setText(getIntent().getStringExtra("descriptionApp"));
            Log.e(TAG, "onCreate: pacakge is : " + getIntent().getStringExtra("packageApp"));
            // If the extra is missing, the name is null and the store link ends in "id=null".
            my_package_name = getIntent().getStringExtra("packageApp");
        } catch (Exception e) {

            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }
    }

    /**
     * The View parameter matches what android:onClick handlers require. The view itself is not
     * used.
     */
    public void install(View view) {
        installCode();
    }

    private void installCode() {
        // For my_package_name "pkg.name", both forms of the link end in "details?id=pkg.name".
        String storeLink;
        // getPackageInfo throws NameNotFoundException when the package is absent, and that moves
        // control to the web link in the catch.
        try {
            //check if play store is installed in device or not
            getPackageManager().getPackageInfo("com.android.vending", 0);

            //yes we have play store
            storeLink = "market://details?id=" + my_package_name;
        } catch (Exception e) {
            //sorry you don't have Play store
            //open the store page in the browser instead
            storeLink = "https://play.google.com/store/apps/details?id=" + my_package_name;
        }
        try {
            Intent openStore = new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink));
            openStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            startActivity(openStore);
            finish();
        } catch (Exception x) {
            // If no app can open the link, this screen is started again with the same extras
            // before this instance finishes.
            startActivity(new Intent(getApplicationContext(), NewAppAd.class).putExtras(getIntent()));
            finish();
        }
    }

    public void close(View view) {
        finish();
    }
}
