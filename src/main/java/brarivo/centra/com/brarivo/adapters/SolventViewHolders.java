/*
 * Holds one row's views and turns a tap on the row into navigation. onClick takes the title at the
 * row's position from the Utils feature list, hitToCall maps that title either to a menu id or to
 * a direct launch, and openIdMenu maps the id to an activity, a share or mail chooser, a map
 * search or a language dialog. languageChosen launches through the context stored at construction,
 * while the other two methods use the context passed to them. A title or id that matches no case
 * does nothing.
 */
package brarivo.centra.com.brarivo.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.joooonho.SelectableRoundedImageView;

import brarivo.centra.com.brarivo.Hukam52;
import brarivo.centra.com.brarivo.Jantri;
import brarivo.centra.com.brarivo.Newspapers;
import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.Reading;
import brarivo.centra.com.brarivo.SikhGuruIntroWebview;
import brarivo.centra.com.brarivo.activities.Audio_Sakhis;
import brarivo.centra.com.brarivo.activities.Learn_Gurmukhi;
import brarivo.centra.com.brarivo.activities.ManjiSahibKatha;
import brarivo.centra.com.brarivo.activities.SearchShabad;
import brarivo.centra.com.brarivo.activities.SriGuruGranthSahibJi;
import brarivo.centra.com.brarivo.activities.TurbanTutor;
import brarivo.centra.com.brarivo.activities.VideoSakhisList;
import brarivo.centra.com.brarivo.activities.shabad_collection.collection;
import brarivo.centra.com.brarivo.activities.sundar_gutka.Nitnem;
import brarivo.centra.com.brarivo.affff.Prose;
import brarivo.centra.com.brarivo.akj.akjTypes;
import brarivo.centra.com.brarivo.banicoutner.ZikirmatikFragment;
import brarivo.centra.com.brarivo.constants.AppConstants;
import brarivo.centra.com.brarivo.constants.Utils;
import brarivo.centra.com.brarivo.gurudwaras.GurudwarasList;
import brarivo.centra.com.brarivo.hukamnama.HukamnamList;
import brarivo.centra.com.brarivo.live_kirtan.RadioList;
import brarivo.centra.com.brarivo.santhya.akj.SanthyaAudios;

/**
 * A new holder is built for each inflated row by SolventRecyclerViewAdapter.onCreateViewHolder and
 * acts as its own click listener.
 */
public class SolventViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * These views are looked up once in the constructor and filled in by the adapter's
     * onBindViewHolder on every bind.
     */
    public TextView eng, pun;
    public SelectableRoundedImageView photo;
    public CardView cardView;

    /**
     * This is the adapter's context, used by languageChosen both for the dialog and for its
     * Intents.
     */
    Context context;

    public SolventViewHolders(View itemView, Context context) {
        super(itemView);

        // Making the whole item view the click target means a tap anywhere on the row reaches
        // onClick.
        itemView.setOnClickListener(this);
        eng = (TextView) itemView.findViewById(R.id.english);
        pun = (TextView) itemView.findViewById(R.id.punjabi);
        photo = (SelectableRoundedImageView) itemView.findViewById(R.id.photo);
        cardView = (CardView)itemView.findViewById(R.id.card_view);
        this.context = context;
    }

    @Override
    public void onClick(View view) {

        // The title is read from a fresh Utils feature list at this row's position, so that list
        // must be in the same order as the adapter's list for a tap to open the feature shown. For
        // example, a tap on row 3 dispatches getFeatureList().get(3).getTitle().
        hitToCall(context, new Utils().getFeatureList().get(getPosition()).getTitle());

        // The toast comes after navigation has already been attempted, so when offline it appears
        // for every feature, including those that simply start an activity.
        if(!new Utils().checkConnection(context))
            Toast.makeText(view.getContext(), "Please connect to the internet.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Titles must match exactly, including case, spaces and punctuation. The first nineteen cases
     * go through openIdMenu so that they share its launch code, and the last four start their
     * target here.
     */
    public void hitToCall(Context contxt, String title){

        // A switch on a String calls hashCode, so a null title throws NullPointerException here.
        switch (title){
            case "Gurudwaras Nearby":
                openIdMenu(contxt, R.id.gurudwaras_nearby);
                break;
            case "Nitnem":
                openIdMenu(contxt, R.id.sundar_gutka);
                break;
            case "Shabad Collection":
                openIdMenu(contxt, R.id.collection);
                break;
            case "Live Kirtan":
                openIdMenu(contxt, R.id.live_kirtan);
                break;
            case "Katha Manji Sahib":
                openIdMenu(contxt, R.id.manji_sahib);
                break;
            case "Guru Granth Sahib Ji":
                openIdMenu(contxt, R.id.guru_granth_sahib);
                break;
            case "Search Shabad":
                openIdMenu(contxt, R.id.search_shabad);
                break;
            case "Lifestyle & News":
                openIdMenu(contxt, R.id.lifestyle);
                break;
            case "Learn Gurmukhi":
                openIdMenu(contxt, R.id.learn_gurmukhi);
                break;
            case "Audio Sakhis":
                openIdMenu(contxt, R.id.audio_sakhis);
                break;
            case "e-Simrana":
                openIdMenu(contxt, R.id.simrna);
                break;
            case "Akhand Kirtani Jatha (AKJ)":
                openIdMenu(contxt, R.id.akj);
                break;
            case "Video Sakhis":
                openIdMenu(contxt, R.id.video_sakhis);
                break;
            case "Turban Tutor":
                openIdMenu(contxt, R.id.turban);
                break;
            case "Sikh Rehat Maryaada":
                openIdMenu(contxt, R.id.sikh_rehat_marayada);
                break;
            case "Jantri":
                openIdMenu(contxt, R.id.jantri);
                break;
            case "Newspapers":
                openIdMenu(contxt, R.id.newspaper);
                break;
            case "52 Hukams":
                openIdMenu(contxt, R.id.hukamas);
                break;
            case "Sikhi Cart":
                openIdMenu(contxt, R.id.sikhicart);
                break;
            case "List of Gurudwaras":
                // This opens the list activity, unlike Gurudwaras Nearby, which goes through the
                // map search in openIdMenu.
                contxt.startActivity(new Intent(contxt, GurudwarasList.class));
                break;
            case "Sankat Mochan Ad":
                // Passes a package name to AppConstants.openPackage instead of starting an
                // activity of this app.
                new AppConstants().openPackage(contxt, "centra.com.sankatmochan");
                break;
            case "Daily Hukamnamas":
                contxt.startActivity(new Intent(contxt, HukamnamList.class));
                break;
            case "Pronounce Correct Gurbani":
                contxt.startActivity(new Intent(contxt, SanthyaAudios.class));
                break;
        }
    }

    /**
     * The nav_share, report, feedback and hukamnama cases are never reached from hitToCall, which
     * passes none of those ids. A Daily Hukamnamas tap reaches HukamnamList directly instead.
     */
    public void openIdMenu(Context manageContext, int id){

        switch (id) {
            case R.id.hukamnama:
                manageContext.startActivity(new Intent(manageContext, HukamnamList.class));
                break;

            case R.id.simrna:
                manageContext.startActivity(new Intent(manageContext, ZikirmatikFragment.class));
                break;

            case R.id.newspaper:
                manageContext.startActivity(new Intent(manageContext, Newspapers.class));
                break;

            case R.id.manji_sahib:
                manageContext.startActivity(new Intent(manageContext, ManjiSahibKatha.class));
                break;

            case R.id.turban:
                manageContext.startActivity(new Intent(manageContext, TurbanTutor.class));
                break;

            case R.id.learn_gurmukhi:
                manageContext.startActivity(new Intent(manageContext, Learn_Gurmukhi.class));
                break;

            case R.id.guru_granth_sahib:
                manageContext.startActivity(new Intent(manageContext, SriGuruGranthSahibJi.class));
                break;

            case R.id.lifestyle:
                manageContext.startActivity(new Intent(manageContext, Reading.class));
                break;


            case R.id.nav_share:
                // A plain-text send wrapped in a chooser, so the user picks the sharing app; the
                // subject and text carry the app name and its store link.
                Intent sendIntenta = new Intent(Intent.ACTION_SEND);
                sendIntenta.setType("text/plain");
                sendIntenta.putExtra(Intent.EXTRA_SUBJECT, "Sikhism App");
                sendIntenta.putExtra(Intent.EXTRA_TEXT, "Sikhism \n Collection of various gems in just one app. Install App from Google Play Store : https://play.google.com/store/apps/details?id=brarivo.centra.com.brarivo");
                manageContext.startActivity(Intent.createChooser(sendIntenta, "Share App using"));
                break;

            case R.id.audio_sakhis:
                manageContext.startActivity(new Intent(manageContext, Audio_Sakhis.class));
                break;

            case R.id.video_sakhis:
                manageContext.startActivity(new Intent(manageContext, VideoSakhisList.class));
                break;

            case R.id.search_shabad:
                manageContext.startActivity(new Intent(manageContext, SearchShabad.class));
                break;

            case R.id.akj:
                manageContext.startActivity(new Intent(manageContext, akjTypes.class));
                break;

            case R.id.sundar_gutka:
                manageContext.startActivity(new Intent(manageContext, Nitnem.class));
                break;

            case R.id.live_kirtan:
                manageContext.startActivity(new Intent(manageContext, RadioList.class));
                break;

            case R.id.jantri:
                // Jantri receives the heading it shows through the "title" extra.
                Intent intent = new Intent(manageContext, Jantri.class);
                intent.putExtra("title", "NanakShahi Calendar");
                manageContext.startActivity(intent);
                break;

            case R.id.collection:
                manageContext.startActivity(new Intent(manageContext, collection.class));
                break;

            case R.id.gurudwaras_nearby:
                // The try covers the map launch. If no app in the named package can take the
                // Intent, startActivity throws ActivityNotFoundException, which lands here. Any
                // other exception in this block gets the same maps-missing message.
                try {

                    if (new Utils().checkConnection(manageContext)) {
                        // A geo:0,0 URI with a q= query asks the map app to search for that term
                        // around the user rather than at a fixed point.
                        Uri gmmIntentUri = Uri.parse("geo:0,0?q=gurudwaras");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        // setPackage limits the Intent to that single package, so no other map app
                        // is offered and a missing package fails into the catch.
                        mapIntent.setPackage("com.google.android.apps.maps");
                        manageContext.startActivity(mapIntent);
                    } else {
                        // When offline, the user sees this toast plus the one onClick shows after
                        // hitToCall returns.
                        new Utils().showToast(manageContext, "Please connect to the internet.");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(manageContext, "Google Maps app not installed in your smart phone.", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.report:
                // ACTION_SENDTO with a mailto: URI limits the chooser to mail apps. The address,
                // subject and body are each URI-encoded so that spaces and slashes survive in the
                // query string.
                Intent intent1 = new Intent(Intent.ACTION_SENDTO);
                intent1.setData(Uri.parse("mailto:"+ Uri.encode("appsupport@mail.example") + "?subject=" + Uri.encode("Bug/Issue in Sikhism") + "&body=" + Uri.encode("explain issue/suggestion.")));
                manageContext.startActivity(Intent.createChooser(intent1, "Send mail"));
                break;

            case R.id.feedback:
                // Same mailto pattern as the report case, with a feedback subject and body.
                Intent intent2 = new Intent(Intent.ACTION_SENDTO);
                intent2.setData(Uri.parse("mailto:"+ Uri.encode("appsupport@mail.example") + "?subject=" + Uri.encode("Your Feedback to Sikhism") + "&body=" + Uri.encode("explain Feedback.")));
                manageContext.startActivity(Intent.createChooser(intent2, "Send mail"));
                break;

            case R.id.sikhicart:
                manageContext.startActivity(new Intent(manageContext, Prose.class));
                break;

            case R.id.hukamas:
                manageContext.startActivity(new Intent(manageContext, Hukam52.class));
                break;

            case R.id.sikh_rehat_marayada:
                // This is the only case that shows a dialog instead of launching at once. It runs
                // on the stored context, not on manageContext.
                languageChosen();
                break;
        }
    }

    /**
     * Asks which language to read in and opens the matching bundled HTML page in
     * SikhGuruIntroWebview, passing the heading and the file URL as the "title" and "file" extras.
     */
    public void languageChosen(){

        final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The builder below labels positive as Punjabi and negative as English, so
                // BUTTON_POSITIVE opens the Punjabi page and BUTTON_NEGATIVE the English one.
                // Dismissing the dialog without a button starts nothing.
                switch (which){
                    case DialogInterface.BUTTON_NEGATIVE:
                        Intent intent = new Intent(context, SikhGuruIntroWebview.class);
                        intent.putExtra("title", "Sikh Rehat Maryada (English)");
                        intent.putExtra("file", "file:///android_asset/gurus/" +"sikh_rehat_maryada_english.html");
                        context.startActivity(intent);
                        break;

                    case DialogInterface.BUTTON_POSITIVE:
                        Intent intent1 = new Intent(context, SikhGuruIntroWebview.class);
                        intent1.putExtra("title", "Sikh Rehat Maryada (Punjabi)");
                        intent1.putExtra("file", "file:///android_asset/gurus/" +"sikh_rehat_maryada.html");
                        context.startActivity(intent1);
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.create();
        // Html.fromHtml turns the heading and bold markup into styled text, and show() builds and
        // displays the dialog in one step.
        builder.setMessage(Html.fromHtml("<h5><b>In Which Language You Want To Read?</b></h5>")).setPositiveButton("Punjabi", dialogClickListener).setNegativeButton("English", dialogClickListener).show();
    }

}
