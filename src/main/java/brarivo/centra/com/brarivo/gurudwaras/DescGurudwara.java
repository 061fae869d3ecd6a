/*
 * Shows one gurudwara's details, handed over by the list screen in an extra named "bundle": title,
 * description, a picture and a map button. onCreate reads the bundle and gives the picture address
 * an http scheme where needed. It then fills the bound views, loading the picture with Glide. It
 * wires the location and back buttons and starts three animations on the icon and the location
 * button.
 */
package brarivo.centra.com.brarivo.gurudwaras;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import brarivo.centra.com.brarivo.R;

public class DescGurudwara extends AppCompatActivity {

    Intent intent;
    String titleString, descString, imageUrl, locationMarks;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.icon)
    ImageView icon;
    @Bind(R.id.settings)
    ImageView settings;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.desc)
    TextView desc;
    @Bind(R.id.location)
    ImageView location;


    private static final String TAG = "Desc";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desc_gurudwara);
        // Must follow setContentView so the @Bind ids resolve in the inflated layout; before this
        // call every bound field is null.
        ButterKnife.bind(this);
        intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        titleString = bundle.getString("title");
        descString = bundle.getString("desc");
        imageUrl = bundle.getString("imageUrl");
        locationMarks = bundle.getString("location");
        // trim needs a non-null "location" value; the list screen fills this key from
        // getLocationGPS.
        locationMarks = locationMarks.trim();

        if (imageUrl.startsWith("shabads.live")) {

            imageUrl = "http://www." + imageUrl;

        }
        if (!imageUrl.startsWith("http")) {
            imageUrl = "http://" + imageUrl;
        }
        Log.e(TAG, "onCreate: loc: " + locationMarks + " imageurl : " + imageUrl);

        title.setText(titleString);
        desc.setText(descString);
        Glide.with(getApplicationContext()).load(imageUrl).placeholder(R.drawable.loading).dontAnimate().into(icon);
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the untrimmed value from the bundle again rather than using locationMarks.
                String loc=bundle.getString("location")+"";
                Log.e(TAG, "onClick: loc is : "+loc);

                // The coordinates go after "loc:" and the title in brackets serves as the pin
                // label; loc "30.1,75.2" with title "X" gives q=loc:30.1,75.2 (X).
                final String map = "http://maps.google.com/maps?q=loc:" +loc +" (" +titleString + ")";
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(map));
                // setClassName sends the view intent straight to the Google Maps activity instead
                // of letting the system pick an app.
                intent.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");
                startActivity(intent);
            }
        });


        setupListeners();
        // The icon swings 0 → 20 → 0 → -20 → 0 degrees in 100 ms; setRepeatCount(10) adds ten
        // repeats, so 11 runs take about 1.1 s.
        ObjectAnimator anim = ObjectAnimator.ofFloat(icon, "rotation", 0, 20, 0, -20, 0);
        anim.setRepeatCount(10);
        anim.setDuration(100);
        anim.start();
        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        location.startAnimation(shake); // starts the animation

        // This bounce runs on the same location view that is already playing the shake loaded just
        // above, at 700 ms per run.
        YoYo.with(Techniques.BounceInDown)
                .duration(700)
                .repeat(3)
                .playOn(findViewById(R.id.location));

    }


    /**
     * The back image only calls finish(), closing this screen and returning to whatever started
     * it.
     */
    private void setupListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

    }
}
