/*
 * Groups helpers that callers use on one Utils instance: a connectivity check, a centred long
 * toast, two string-splitting XML extractors, and builders for a fixed feature menu and a fixed
 * list of video entries. No method needs an earlier call, since each works from its own arguments.
 * Each method overwrites its own fields with its latest result, so the fields reflect only the
 * most recent call on this instance.
 */
package brarivo.centra.com.brarivo.constants;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.internal.Util;

import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.activities.VideoStory;
import brarivo.centra.com.brarivo.helpers.Gurmukhi;
import brarivo.centra.com.brarivo.parser.XmlPullParserHandler;

public class Utils {

    /**
     * Both are set on every checkConnection call and kept afterwards.
     */
    ConnectivityManager connectivityManager;
    NetworkInfo info;
    /**
     * Hold the parsed lines and joined text from the last parseHukamnamaByType call.
     */
    List<Gurmukhi> listLine;
    String stringOfHukamanama = "";
    /**
     * Rebuilt by getFeatureList and giveListTurbansId, each assigning a new list, so a list
     * returned earlier is not altered by a later call.
     */
    ArrayList<DataClassHelper> arrayList;
    ArrayList<VideoStory> turbanList;

    /**
     * Returns true only for an active Wi-Fi or mobile network; any other network type gives false.
     */
    public boolean checkConnection(Context context) {
        boolean isConnected = false;
        try {

            // With no active network getActiveNetworkInfo returns null, the type check then throws
            // NullPointerException, and the catch leaves isConnected false; any other exception
            // here also yields false.
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            info = connectivityManager.getActiveNetworkInfo();
            // getTypeName is only printed to standard output as a trace; the result depends solely
            // on the type comparison.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                System.out.println(info.getTypeName());
                isConnected = true;
            }

            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                System.out.println(info.getTypeName());
                isConnected = true;
            }

        } catch (Exception e) {
            System.out.println("Exception at network connection....." + e);
        }
        return isConnected;
    }

    /**
     * Shows a long-duration toast placed at the screen centre with zero x and y offset.
     */
    public void showToast(Context context, String txt) {
        Toast toast = Toast.makeText(context, txt, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }

    /**
     * Returns the lines inside the first <tag>…</tag> block, each followed by a newline, or "no
     * data found" when xml is blank; a null xml throws at trim.
     */
    public String parseHukamnamaByType(String tag, String xml) {
        if (xml.trim().length() != 0) {
            // Example with tag "en" and xml "<r><en><l>a</l></en></r>": splitting on "<en>" gives
            // ["<r>", "<l>a</l></en></r>"], then splitting index 1 on "</en>" leaves cat[0] =
            // "<l>a</l>". Only the first block is used, a missing tag throws
            // ArrayIndexOutOfBoundsException, and because split takes a regex, a tag containing
            // regex metacharacters changes what matches.
            String[] cat = xml.split("<" + tag + ">")[1].split("</" + tag + ">");

            // The fragment is turned into UTF-8 bytes because the parser reads a byte stream
            // rather than a String.
            InputStream in = new ByteArrayInputStream(cat[0].getBytes(Util.UTF_8));

            listLine = new XmlPullParserHandler().parse(in);
            // The field is emptied first, so no text stays in it from an earlier call.
            stringOfHukamanama = "";
            // Every line gets a trailing newline, so lines a and b give "a\nb\n", and an empty
            // list returns "".
            for (int i = 0; i < listLine.size(); i++) {
                stringOfHukamanama += listLine.get(i).getLine() + "\n";
            }
            return stringOfHukamanama;

        } else {
            return "no data found";
        }
    }

    // Returns the text of the given tag that follows the <audio> element
    public String parseAudioLinks(String tag, String xml) {

        // Example with tag "mp3" and xml "<audio><mp3>u</mp3></audio>": the text after "<audio>"
        // is split on "</mp3>", giving cat[0] = "<mp3>u", and splitting that on "<mp3>" leaves
        // url[1] = "u". Any text before <audio> is ignored.
        String[] cat = xml.split("<audio>")[1].split("</" + tag + ">");
        // A missing <audio>, a missing tag or an empty tag body leaves too few elements, so one of
        // the index reads throws ArrayIndexOutOfBoundsException.
        String[] url = cat[0].split("<" + tag + ">");
        return url[1];


    }

    /**
     * Builds the menu entries in a fixed order, 23 in all. Each entry pairs a drawable with an
     * English label and a second label, written as Unicode escapes, that is stored in
     * titlePunjabi.
     */
    public ArrayList<DataClassHelper> getFeatureList() {
        arrayList = new ArrayList<>();

        arrayList.add(new DataClassHelper(R.drawable.darbar_sahib_in_nav, "Daily Hukamnamas", "\u0a30\u0a4b\u0a1c\u0a3c\u0a3e\u0a28\u0a3e \u0a39\u0a41\u0a15\u0a2e\u0a28\u0a3e\u0a2e\u0a3e"));
        arrayList.add(new DataClassHelper(R.drawable.map, "Gurudwaras Nearby", "\u0a28\u0a47\u0a5c\u0a47 \u0a26\u0a47 \u0a17\u0a41\u0a30\u0a26\u0a41\u0a06\u0a30\u0a47"));
        arrayList.add(new DataClassHelper(R.drawable.nitnem, "Nitnem", "\u0a28\u0a3f\u0a24\u0a28\u0a47\u0a2e"));
        arrayList.add(new DataClassHelper(R.drawable.esimran, "e-Simrana", "\u0a38\u0a3f\u0a2e\u0a30\u0a28\u0a3e"));
        arrayList.add(new DataClassHelper(R.drawable.akj, "Akhand Kirtani Jatha (AKJ)", "\u0a05\u0a16\u0a70\u0a21 \u0a15\u0a40\u0a30\u0a24\u0a28\u0a40 \u0a1c\u0a71\u0a25\u0a3e"));
        arrayList.add(new DataClassHelper(R.drawable.shabad, "Shabad Collection", "\u0a38\u0a3c\u0a2c\u0a26 \u0a38\u0a70\u0a17\u0a4d\u0a30\u0a39\u0a3f"));
        arrayList.add(new DataClassHelper(R.drawable.kirtan, "Live Kirtan", "\u0a32\u0a3e\u0a08\u0a35 \u0a15\u0a40\u0a30\u0a24\u0a28"));
        arrayList.add(new DataClassHelper(R.drawable.manji_sahib, "Katha Manji Sahib", "\u0a15\u0a25\u0a3e \u0a2e\u0a70\u0a1c\u0a40 \u0a38\u0a3e\u0a39\u0a3f\u0a2c"));
        arrayList.add(new DataClassHelper(R.drawable.sggs, "Guru Granth Sahib Ji", "\u0a17\u0a41\u0a30\u0a42 \u0a17\u0a4d\u0a30\u0a70\u0a25 \u0a38\u0a3e\u0a39\u0a3f\u0a2c \u0a1c\u0a40"));
        arrayList.add(new DataClassHelper(R.drawable.search_sggs, "Search Shabad", "\u0a38\u0a3c\u0a2c\u0a26 \u0a26\u0a40 \u0a16\u0a4b\u0a1c \u0a15\u0a30\u0a4b"));
        arrayList.add(new DataClassHelper(R.drawable.lifestyle, "Lifestyle & News", "\u0a1c\u0a40\u0a35\u0a28\u0a38\u0a3c\u0a48\u0a32\u0a40 \u0a05\u0a24\u0a47 \u0a59\u0a2c\u0a30\u0a3e\u0a02"));
        arrayList.add(new DataClassHelper(R.drawable.learn_gurmukhi, "Learn Gurmukhi", "\u0a17\u0a41\u0a30\u0a2e\u0a41\u0a16\u0a40 \u0a38\u0a3f\u0a71\u0a16\u0a4b"));
        arrayList.add(new DataClassHelper(R.drawable.unnamed, "Audio Sakhis", "\u0a14\u0a21\u0a40\u0a13 \u0a38\u0a3e\u0a16\u0a40\u0a06\u0a02"));
        arrayList.add(new DataClassHelper(R.drawable.g, "52 Hukams", "52 \u0a39\u0a41\u0a15\u0a2e"));
        arrayList.add(new DataClassHelper(R.drawable.video_icon, "Video Sakhis", "\u0a35\u0a40\u0a21\u0a40\u0a13 \u0a38\u0a3e\u0a16\u0a40\u0a06\u0a02"));
        arrayList.add(new DataClassHelper(R.drawable.turban, "Turban Tutor", "\u0a2a\u0a17\u0a5c\u0a40 \u0a1f\u0a3f\u0a0a\u0a1f\u0a30"));
        arrayList.add(new DataClassHelper(R.drawable.rehit_maryada, "Sikh Rehat Maryaada", "\u0a38\u0a3f\u0a16 \u0a30\u0a39\u0a3f\u0a24 \u0a2e\u0a30\u0a2f\u0a3e\u0a26\u0a3e"));
        arrayList.add(new DataClassHelper(R.drawable.nanakshahi, "Jantri", "\u0a1c\u0a70\u0a24\u0a30\u0a40"));
        arrayList.add(new DataClassHelper(R.drawable.news, "Newspapers", "\u0a05\u0a16\u0a3c\u0a2c\u0a3e\u0a30"));
        arrayList.add(new DataClassHelper(R.drawable.cart, "Sikhi Cart", "\u0a38\u0a3f\u0a16\u0a40 \u0a15\u0a3e\u0a30\u0a1f "));
        arrayList.add(new DataClassHelper(R.drawable.bhaiji, "Pronounce Correct Gurbani", "\u0a17\u0a41\u0a30\u0a2c\u0a3e\u0a23\u0a40 \u0a38\u0a70\u0a25\u0a3f\u0a06"));
        arrayList.add(new DataClassHelper(R.drawable.gurudwara_, "List of Gurudwaras", "\u0a17\u0a41\u0a30\u0a26\u0a41\u0a06\u0a30\u0a47"));
        arrayList.add(new DataClassHelper(R.drawable.sankat_mochan, "Sankat Mochan Ad", "\u0a38\u0a70\u0a15\u0a1f \u0a2e\u0a4b\u0a1a\u0a28 \u0a10\u0a21"));


        // Returns the field itself, so the caller holds the same list this instance keeps until
        // the next call replaces the field.
        return arrayList;
    }







    /**
     * Builds 12 entries in a fixed order; each entry passes the same text as its first two
     * arguments and a fixed identifier string as the third.
     */
    public ArrayList<VideoStory> giveListTurbansId() {
        turbanList = new ArrayList<>();
        turbanList.add(new VideoStory("Diljit Style Turban", "Diljit Style Turban", "fTgvBCnN_SI")); //diljit style
        turbanList.add(new VideoStory("Patiala Shahi Style", "Patiala Shahi Style", "vMO7Y16EmzA")); //Patiala style
        turbanList.add(new VideoStory("Morni Style", "Morni Style", "GmTtmZp3c40")); // Morni style
        turbanList.add(new VideoStory("Amritsari Shahi Style", "Amritsari Shahi Style", "CCmjw2G7uk8")); // Amritsar Shahi style
        turbanList.add(new VideoStory("UK Style Turban", "UK Style Turban", "UDxYnEGEiiw")); // UK Style Turban
        turbanList.add(new VideoStory("Vattan Wali Pagg", "Vattan Wali Pagg", "2VVVhD6g_vg")); // Vattan Wali Pagg
        turbanList.add(new VideoStory("Ponchvi Pagg", "Ponchvi Pagg", "Dk1hk3G4oSA")); // Ponchvi Pagg
        turbanList.add(new VideoStory("Gol Parna Keski", "Gol Parna Keski", "JHUum_cJER0")); // Gol Parna Keski
        turbanList.add(new VideoStory("Dumalla for boys", "Dumalla for boys", "tBjo5PyBikE")); // Dumalla for boys
        turbanList.add(new VideoStory("Turban Style Parna", "Turban Style Parna", "fhcIb4-qSYo")); // Turban Style Parna
        turbanList.add(new VideoStory("Bhangra Style Pagg", "Bhangra Style Pagg", "--55dVhsHh0")); // Bhangra Style Pagg
        turbanList.add(new VideoStory("Front Turla Pagg Tying", "Front Turla Pagg Tying", "VtGmNoi2Gc4")); // Front Turla Pagg Tying
        // Returns the field itself, shared with this instance until the next call assigns a new
        // list.
        return turbanList;
    }


}
