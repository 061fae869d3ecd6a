/*
 * Gathers shared helpers for an Android app: it loads bundled HTML text and maps a selected title
 * to an audio URL, and it also checks connectivity, opens store pages and mail, sets volume and
 * reads lock state, and builds fixed lists of grid letters and audio entries. The public static
 * field namePathConstant is the shared state here; commonHtmlFile and returnUrlPathh both switch
 * on it, so a caller must assign it before calling either one. Text lookup runs readData, then
 * commonHtmlFile, then readWebPage, then getHTMLDataBuffer, which reads the asset through the
 * context's AssetManager. Most other methods stand alone and act only on the Context they are
 * handed.
 */
package brarivo.centra.com.brarivo.constants;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import brarivo.centra.com.brarivo.activities.SanthyaObject;
import brarivo.centra.com.brarivo.activities.VideoStory;
import brarivo.centra.com.brarivo.helpers.AudioStroryHelper;
import brarivo.centra.com.brarivo.live_kirtan.DisplayHelper;

import static android.content.ContentValues.TAG;

/**
 * Holds string keys, a handful of instance fields and a mix of static and instance helpers.
 * Methods that read MP3 or write the connectivity and URL fields are instance methods and need an
 * object; the asset readers are static.
 */
public class AppConstants {
    /**
     * These constant strings are plain values, and nothing in this class reads them. Changing one
     * changes the key it stands for wherever it is used elsewhere.
     */
    public static final String PRODUCTS_INSRTED = "inserted";

    public static final String AUDIO_SAKHIS_INSERTED = "audio_sakhis_inserted";
    public static final String VIDEO_STORIES_ADDED = "videos_story";
    public static final String COLLECTION_ARTISTS_INSERTED = "artists_pic_inserted";
    public static final String LIVE_KIRTAN_LINK_INSERTED = "kirtanlinks";
    public static final String RADIO_INSERTED = "radios_inserted";
    /**
     * Unlike the constants around it, this field and RADIO_INDEX are not final, so any code can
     * reassign them at run time.
     */
    public static String RADIO_URL = "radioURL";
    public static String RADIO_INDEX = "radio_index";


    public static final String HAZOOR_SAHIB = "hazoorSahib";
    public static final String DHAN_GURU = "DHAN_GURU";
    public static final String ALL_GURUDWARAS_GOT = "GURUDWARAS";
    public static final String PATNA_SAHIB = "patnaSahib";
    public static final String BANGLA_SAHIB = "banglaSahib";
    public static final String HUKAMANAMA_STRING = "hukamnamaString";
    public static final String KHIMA = "khima";
    public static final String NID = "nid";
    public static final String NAME_NID = "nameRagi";
    public static final String IMAGE_NID = "imageRagiSikhnet";
    public static final String SENT_BY_ALARM = "sent_by_alarm";
    public static final String TEXT_COLOR = "text_color";
    public static final String BACKGROUND_COLOR = "background_color_sggs";
    public static final String FONT_SIZE = "fonts_size";
    public static final String SHEEDAN = "sheedan";
    public static final String SANGRAND = "sangrandHukamnama";
    public static final String HEMKUND = "hemkund_sahib";
    public static final String SIS_GANJ_DELHI = "sisGanjDelhiHukama";
    /**
     * This is an instance field, which is why returnUrlPathh must be called on an instance even
     * though everything else it reads is static.
     */
    private String MP3 = ".mp3";
    /**
     * Base folder for the audio URLs that returnUrlPathh builds: base + stem + MP3.
     */
    private static final String BASE_URL_PATHS = "https://audio-files.example/pathhs/";
    /**
     * The title key that both commonHtmlFile and returnUrlPathh switch on. Its initial value
     * matches no case, so both return "" until a caller assigns a title. It must not be null,
     * because a switch on a null String throws NullPointerException.
     */
    public static String namePathConstant = "";
    public static final String RADIO_NAME = "radioName";
    /**
     * connectivityManager and info are overwritten on every checkConnection call. They carry no
     * state from one call to the next, so sharing one instance across threads could mix their
     * values.
     */
    ConnectivityManager connectivityManager;
    NetworkInfo info;
    /**
     * Set by openPackage to either the market-scheme URI or the web store URL just before that URI
     * is launched.
     */
    String uniformResourceLocator;

    /**
     * Resolves the asset file for the current namePathConstant inside the language folder given by
     * languageFolder, e.g. ("hindi", "AwrqI") gives "hindi/aarti.htm". The file names are used as
     * written, spaces and odd spellings included, so they must match the asset names exactly.
     */
    public static String commonHtmlFile(Context context, String languageFolder) {
        // Each case matches the exact title key and returns the text of the matching file, not its
        // path. The text comes from readWebPage, so a listed title whose asset is missing yields
        // null.
        switch (namePathConstant) {
            case "Sbd hzwry":
                return readWebPage(context, languageFolder + "/" + "shabadhazare.htm");
            case "gur mMqR":
                return readWebPage(context, languageFolder + "/" + "gur_mantr.htm");
            case "AwrqI":
                return readWebPage(context, languageFolder + "/" + "aarti.htm");
            case "suKmnI swihb":
                return readWebPage(context, languageFolder + "/" + "sukhmanisahib.htm");
            case "jpujI swihb":
                return readWebPage(context, languageFolder + "/" + "japjisahib.htm");
            case "jwp swihb":
                return readWebPage(context, languageFolder + "/" + "jaapsahib.htm");
            case "sv~Xy (sRwvg su~D smUh)":
                return readWebPage(context, languageFolder + "/" + "tavprasadsavaiye_sraavag su'dh.htm");
            case "s~vXy (dInn kI pRiqpwl)":
                return readWebPage(context, languageFolder + "/" + "tavparsadsavaiye_dheenan kee.htm");
            case "Akwl ausqiq":
                return readWebPage(context, languageFolder + "/" + "akaal_uustaat.htm");
            case "copeI swihb":
                return readWebPage(context, languageFolder + "/" + "chaupaisahib_short.htm");
            case "AnMd swihb":
                return readWebPage(context, languageFolder + "/" + "anandsahib.htm");
            case "lwvW":
                return readWebPage(context, languageFolder + "/" + "lawa.htm");
            case "soihlw swihb":
                return readWebPage(context, languageFolder + "/" + "kirtansohila.htm");
            case "rihrws swihb":
                return readWebPage(context, languageFolder + "/" + "rehrassahib.htm");
            case "Awsw dI vwr":
                return readWebPage(context, languageFolder + "/" + "asadivaar.htm");
            case "bwrh mwhw mWJ":
                return readWebPage(context, languageFolder + "/" + "barahmaha_.maa(n)jh.htm");
            case "bwrh mwhw svYXw":
                return readWebPage(context, languageFolder + "/" + "barahmaha_savaiya.htm");
            case "slok mhlw 9":
                return readWebPage(context, languageFolder + "/" + "salok_mahalaa_9.htm");
            case "suKmnw swihb":
                return readWebPage(context, languageFolder + "/" + "sukhmanaa saahib.htm");
            case "duK BMjnI swihb":
                return readWebPage(context, languageFolder + "/" + "dukhbhanjanisahib.htm");
            case "Ardws":
                return readWebPage(context, languageFolder + "/" + "ardas.htm");
            case "rwg mwlw":
                return readWebPage(context, languageFolder + "/" + "raagmaalaa.htm");
            case "bsMq kI vwr":
                return readWebPage(context, languageFolder + "/" + "basantkivar.htm");
        }
        // Reached only when namePathConstant matches no case. Callers therefore see "" for an
        // unknown title and null for a known title whose file cannot be read.
        return "";
    }

    public void setFullScreen(Activity activity) {
        // The flags value and the mask are the same, so only the fullscreen bit is changed on the
        // activity's window and every other window flag is left as it was.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void reportIssue(Context context) {
        String emailSubject = "Bug/Issue in App Live Kirtan";
        String recipientEmail = "support@mail.example";
        String txt = "explain issue/suggestion.";
        Intent Email = new Intent(Intent.ACTION_SENDTO);
        // Subject and body are each passed through Uri.encode, so their spaces and slashes become
        // percent escapes and cannot break the mailto query. ACTION_SENDTO with a mailto URI
        // limits the matching apps to ones that handle that scheme.
        Email.setData(Uri.parse("mailto:" + Uri.encode(recipientEmail) +
                "?subject=" + Uri.encode(emailSubject) + "&body=" + Uri.encode(txt)));
        // The chooser shows the list of mail apps every time instead of using a saved default.
        Intent Email1 = Intent.createChooser(Email, "Send mail");
        context.startActivity(Email1);
    }

    public static String readWebPage(Context context, String fullpath) {
        // Logs the requested path at error level under the TAG imported from ContentValues, on
        // every call, whether or not the file exists.
        Log.e(TAG, "readWebPage: full path is : " + fullpath);
        return getHTMLDataBuffer("file:///android_asset/" + fullpath, context);
    }

    /**
     * Maps a language index string to its asset folder: "0" to punjabi, "1" to hindi and "2" to
     * english. Any other value returns "" without reading a file. Comparison uses index.equals, so
     * index must not be null.
     */
    public static String readData(Context context, String index) {
        if (index.equals("0"))
            return commonHtmlFile(context, "punjabi");
        if (index.equals("1"))
            return commonHtmlFile(context, "hindi");
        if (index.equals("2"))
            return commonHtmlFile(context, "english");
        return "";
    }

    /**
     * Reads an asset into a byte array whose size comes from available() and converts it with the
     * platform default charset. Unlike getHTMLDataBuffer, it does not force UTF-8 decoding.
     */
    private static String returnContents(String filename, Context context) {
        String contet = "";

        AssetManager assetManager = context.getAssets();

        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(filename);
            // The buffer size comes from available(), and the asset is read with a single read
            // call.
            int size = inputStream.available();
            // read the entire asset into a local byte buffer
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            // convert the buffer into a string
            contet = new String(buffer);

        } catch (IOException e) {
            // On any IOException, including a missing asset, the literal text "not found" is
            // returned instead of null. A caller cannot tell that marker apart from a file whose
            // content is exactly those words.
            contet = "not found";
            e.printStackTrace();
        }
        return contet;
    }

    /**
     * Returns one of three kinds of result for the current namePathConstant: a full audio URL, the
     * sentinel "notFound" for titles that have text but no audio, or "" for an unmatched title.
     * Callers need to check both the sentinel and "" before playing. For example, "jpujI swihb"
     * gives BASE_URL_PATHS + "japji_sahib" + ".mp3".
     */
    public String returnUrlPathh() {
        switch (namePathConstant) {
            case "gur mMqR":
                return "notFound";
            case "jpujI swihb":
                return BASE_URL_PATHS + "japji_sahib" + MP3;
            case "AwrqI":
                return BASE_URL_PATHS + "aarti" + MP3;
            case "suKmnI swihb":
                return BASE_URL_PATHS + "sukhmani_sahib_part_two" + MP3;
            case "Sbd hzwry":
                return "notFound";
            case "jwp swihb":
                return BASE_URL_PATHS + "jaap_sahib" + MP3;
            case "sv~Xy (sRwvg su~D smUh)":
                return BASE_URL_PATHS + "tav_prasad_sv" + MP3;
            case "s~vXy (dInn kI pRiqpwl)":
                return BASE_URL_PATHS + "tav_prasad_deenan" + MP3;
            case "Akwl ausqiq":
                return BASE_URL_PATHS + "akaal_ustat_part_one" + MP3;
            case "copeI swihb":
                return BASE_URL_PATHS + "chaupai_sahib" + MP3;
            case "AnMd swihb":
                return BASE_URL_PATHS + "anand_sahib" + MP3;
            case "lwvW":
                return BASE_URL_PATHS + "lavaan" + MP3;
            case "rihrws swihb":
                return BASE_URL_PATHS + "rehras_sahib" + MP3;
            case "soihlw swihb":
                return BASE_URL_PATHS + "kirtan_sohila" + MP3;
            // This case returns a complete URL with query parameters instead of a BASE_URL_PATHS
            // path, so it does not follow the base + stem + MP3 pattern.
            case "Awsw dI vwr":
                return "https://www.sikhnet.com/webapps/download.php?name=01_-_Bhai_Kamaljeet_Singh_-_Asa_Ki_Vaar_-live_darbar_sahib.mp3&stream=1&path=01_-_Bhai_Kamaljeet_Singh_-_Asa_Ki_Vaar_-live_darbar_sahib.mp3";
            case "bwrh mwhw mWJ":
                return "notFound";
            case "bwrh mwhw svYXw":
                return "notFound";
            case "slok mhlw 9":
                return BASE_URL_PATHS + "salok_mehla_nuauvan" + MP3;
            case "duK BMjnI swihb":
                return "notFound";
            case "bsMq kI vwr":
                return "notFound";
            case "rwg mwlw":
                return "notFound";
            case "Ardws":
                return BASE_URL_PATHS + "ardas" + MP3;
            case "suKmnw swihb":
                return "notFound";
        }

        // An unmatched title falls through to here. Note that "" is different from the "notFound"
        // sentinel used for titles that are known but have no audio.
        return "";
    }

    public void centralToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        // Centres the toast, then shifts it 10 pixels right and 10 pixels down from the centre.
        // LENGTH_LONG keeps it on screen longer than LENGTH_SHORT.
        toast.setGravity(Gravity.CENTER, 10, 10);
        toast.show();
    }

    public boolean checkConnection(Context context) {
        // Starts as false and becomes true only when the active network is Wi-Fi or mobile data.
        // Any other network type, or any failure, leaves it false.
        boolean check = false;
        try {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no active network. The getType call
            // below then throws, the catch block swallows the exception and the method returns
            // false.
            info = connectivityManager.getActiveNetworkInfo();
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                System.out.println(info.getTypeName());
                check = true;
            }
            // This is a separate if, not an else-if. The two type values are different, so at most
            // one branch runs, and the result is the same either way.
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                System.out.println(info.getTypeName());
                check = true;
            }
        } catch (Exception e) {
            // Any exception, including the null case above, is only printed. The method never
            // throws, and a failure reads as "not connected".
            System.out.println("Exception at network connection....." + e);
        }
        return check;
    }

    /**
     * Each call builds a new empty list, so a caller that adds to the result does not affect later
     * calls.
     */
    public ArrayList<AudioStroryHelper> AudioInsertion() {
        return new ArrayList<>();
    }


    public ArrayList<VideoStory> VideoInsertion() {
        return new ArrayList<>();
    }

    /**
     * The source for getGurmukhi: each single character becomes one grid item, in the order
     * written.
     */
    String gurmukhi = "aAeshkKgGcCjJtTfqQdDnpPbBmXrlv";

    /**
     * Builds a new list on every call with one GridItemObject per character of gurmukhi, which
     * gives 30 items in string order. Adding or removing a character changes the grid size and the
     * position of every item after it.
     */
    public ArrayList<GridItemObject> getGurmukhi() {
        ArrayList<GridItemObject> returnGurmukhi = new ArrayList<>();
        // split("") puts no empty string first on this Java, so the loop starts at index 0 and
        // keeps the first letter.
        String[] words = gurmukhi.split("");
        for (int i = 0; i < words.length; i++)
            returnGurmukhi.add(new GridItemObject(words[i]));


        return returnGurmukhi;
    }

    /**
     * Returns null, not an empty list, so any caller that iterates the result must check for null
     * first.
     */
    public ArrayList<DisplayHelper> dedeMainuLinks() {
        return null;
    }

    public ArrayList<LinkHelper> getLinks() {
        return new ArrayList<>();
    }

    /**
     * Takes a URL string, removes the asset prefix and reads that asset as UTF-8 text. The result
     * is the full text, or null if the asset cannot be opened or read. It is package-private and
     * static, and in this class readWebPage is its only caller.
     */
    static String getHTMLDataBuffer(String url, Context context) {
        StringBuilder buffer = null;
        Reader reader = null;
        try {
            // replace removes the prefix wherever it appears. A plain relative path with no prefix
            // passes through unchanged, so both forms open the same asset.
            url = url.replace("file:///android_asset/", "");
            InputStream fis = context.getAssets().open(url);
            try {
                // Decodes the bytes as UTF-8, which is needed for the non-ASCII text in the HTML
                // files to come out correctly. "UTF8" is an accepted alias for that charset.
                reader = new BufferedReader(new InputStreamReader(fis, "UTF8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            int n;
            // Reads 1024 chars at a time. For example, a 2,500-char file takes reads of 1024, 1024
            // and 452, then read returns -1 and the loop stops.
            char[] tmp = new char[1024];
            buffer = new StringBuilder();

            // The loop ends only when read returns -1 at end of stream. Each pass appends exactly
            // n chars, so stale data left in tmp from an earlier pass is never copied.
            while ((n = reader.read(tmp, 0, tmp.length)) >= 0) {
                buffer.append(tmp, 0, n);
            }
            reader.close();
            return buffer.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached only after an exception, so null here always means the text could not be loaded.
        return null;
    }

    public void openPackage(Context context, String packageName) {

        try {
            // Used only as a check for whether the store app is installed. The returned info is
            // discarded, and a missing package throws, which sends control to the web URL branch.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            uniformResourceLocator = "market://details?id=" + packageName;
        } catch (Exception e) {
            uniformResourceLocator = "https://play.google.com/store/apps/details?id=" + packageName;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uniformResourceLocator));
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-activity Context.
        // FLAG_ACTIVITY_NEW_DOCUMENT opens the store page as its own entry in the recent apps
        // list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        context.startActivity(intent);
    }

    public void maxTheSound(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Reads the highest index the music stream allows on this device, since the maximum
        // differs between devices.
        int maxvolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Sets the music stream to that maximum. Flags 0 means no volume panel is shown and no
        // feedback sound plays.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxvolume, 0);

    }

    /**
     * Despite its name, the uri parameter is treated as a package name. The method returns true
     * when the package manager knows that package, and false only on NameNotFoundException.
     */
    public boolean appInstalledOrNot(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        try {
            // GET_ACTIVITIES also asks for the package's activity list, but only the fact that no
            // exception was thrown decides the result.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    public static boolean isLocked(Context workingContext) {
        // Asks the keyguard service whether the device is currently showing a lock that restricts
        // input.
        KeyguardManager myKM = (KeyguardManager) workingContext.getSystemService(Context.KEYGUARD_SERVICE);
        boolean locked = myKM.inKeyguardRestrictedInputMode(); //return true if locked
        // Logs the lock state at error level under the ContentValues TAG on every call, with
        // "onCreate" in the message whatever the caller is.
        Log.e(TAG, "onCreate: lock status: " + locked);
        return locked;
    }

    /**
     * Builds a new list on every call, pairing each visible label with the audio URL for that
     * entry. List order is the order of the add calls below, so inserting a line shifts the index
     * of every entry after it.
     */
    public ArrayList<SanthyaObject> returnSantheya() {
        ArrayList<SanthyaObject> santhyaObjects = new ArrayList<>();

        // In the URL paths, spaces are written as %20 while the Gurmukhi characters are left as
        // written, so any new entry should keep this same encoding style.
        santhyaObjects.add(new SanthyaObject("ਜਪੁਜੀ ਸਾਹਿਬ ਸੰਥਿਆ", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/ਜਪੁਜੀ%20ਸਾਹਿਬ%20ਸੰਥਿਆ.mp3"));
        santhyaObjects.add(new SanthyaObject("ਜਾਪੁ ਸਾਹਿਬ ਸੰਖਿਆ", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/ਜਾਪੁ%20ਸਾਹਿਬ%20ਸੰਖਿਆ.mp3"));
        santhyaObjects.add(new SanthyaObject("ਚੌਪਈ ਸਾਹਿਬ ਸੰਥਿਆ", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/ਚੌਪਈ%20ਸਾਹਿਬ%20ਸੰਥਿਆ.mp3"));
        santhyaObjects.add(new SanthyaObject("ਤ੍ਵਪ੍ਰਸਾਦਿ ਸ੍ਵੈਯੇ ਸੰਥਿਆ", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/ਤ੍ਵਪ੍ਰਸਾਦਿ_ਸ੍ਵੈਯੇ_ਸੰਥਿਆ.mp3"));
        santhyaObjects.add(new SanthyaObject("ਅਨੰਦੁ ਸਾਹਿਬ ਸੰਥਿਆ", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/ਅਨੰਦੁ%20ਸਾਹਿਬ%20ਸੰਥਿਆ.mp3"));
        // From here on, each label is a numeric range that matches the name of its file, and the
        // URL path uses the same range with spaces encoded.
        santhyaObjects.add(new SanthyaObject("1 to 8.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/1%20to%208.mp3"));
        santhyaObjects.add(new SanthyaObject("8 to 13.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/8%20to%2013.mp3"));
        santhyaObjects.add(new SanthyaObject("14 to 23.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/14%20to%2023.mp3"));
        santhyaObjects.add(new SanthyaObject("23 to 40.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/23%20to%2040.mp3"));
        santhyaObjects.add(new SanthyaObject("40 to 50.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/40%20to%2050.mp3"));
        santhyaObjects.add(new SanthyaObject("50 to 60.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/50%20to%2060.mp3"));
        santhyaObjects.add(new SanthyaObject("60 to 71.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/60%20to%2071.mp3"));
        santhyaObjects.add(new SanthyaObject("71 to 78.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/71%20to%2078.mp3"));
        santhyaObjects.add(new SanthyaObject("78 to 90.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/78%20to%2090.mp3"));
        santhyaObjects.add(new SanthyaObject("90 to 100.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/90%20to%20100.mp3"));
        santhyaObjects.add(new SanthyaObject("100 to 109.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/100%20to%20109.mp3"));
        santhyaObjects.add(new SanthyaObject("109 to 120.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/109%20to%20120.mp3"));
        santhyaObjects.add(new SanthyaObject("120 to130.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/120%20to130.mp3"));
        santhyaObjects.add(new SanthyaObject("130 to140.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/130%20to140.mp3"));
        santhyaObjects.add(new SanthyaObject("140 to 150.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/140%20to%20150.mp3"));
        santhyaObjects.add(new SanthyaObject("150 to 160.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/150%20to%20160.mp3"));
        santhyaObjects.add(new SanthyaObject("160 to 170.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/160%20to%20170.mp3"));
        santhyaObjects.add(new SanthyaObject("170 to 180.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/170%20to%20180.mp3"));
        santhyaObjects.add(new SanthyaObject("180 to 195.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/180%20to%20195.mp3"));
        santhyaObjects.add(new SanthyaObject("195 to 205.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/195%20to%20205.mp3"));
        santhyaObjects.add(new SanthyaObject("205 to 210.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/205%20to%20210.mp3"));
        santhyaObjects.add(new SanthyaObject("210 to218.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/210%20to218.mp3"));
        santhyaObjects.add(new SanthyaObject("219 to 235.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/219%20to%20235.mp3"));
        santhyaObjects.add(new SanthyaObject("235 to249.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/235%20to249.mp3"));
        santhyaObjects.add(new SanthyaObject("250 to 262.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/250%20to%20262.mp3"));
        santhyaObjects.add(new SanthyaObject("262 to 275.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/262%20to%20275.mp3"));
        santhyaObjects.add(new SanthyaObject("275 to 286.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/275%20to%20286.mp3"));
        santhyaObjects.add(new SanthyaObject("286 to 300.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/286%20to%20300.mp3"));
        santhyaObjects.add(new SanthyaObject("300 to310.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/300%20to310.mp3"));
        santhyaObjects.add(new SanthyaObject("310 to 323.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/310%20to%20323.mp3"));
        santhyaObjects.add(new SanthyaObject("323 to 334.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/323%20to%20334.mp3"));
        santhyaObjects.add(new SanthyaObject("334 to 347.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/334%20to%20347.mp3"));
        santhyaObjects.add(new SanthyaObject("347 to 360.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/347%20to%20360.mp3"));
        santhyaObjects.add(new SanthyaObject("360 to 375.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/360%20to%20375.mp3"));
        santhyaObjects.add(new SanthyaObject("375 to 386.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/375%20to%20386.mp3"));
        santhyaObjects.add(new SanthyaObject("386 to 400.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/386%20to%20400.mp3"));
        santhyaObjects.add(new SanthyaObject("400 to 411.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/400%20to%20411.mp3"));
        santhyaObjects.add(new SanthyaObject("411 to 425.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/411%20to%20425.mp3"));
        santhyaObjects.add(new SanthyaObject("426 to 440.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/426%20to%20440.mp3"));
        santhyaObjects.add(new SanthyaObject("440 to 455.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/440%20to%20455.mp3"));
        santhyaObjects.add(new SanthyaObject("455 to 470.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/455%20to%20470.mp3"));
        santhyaObjects.add(new SanthyaObject("470 to 488.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/470%20to%20488.mp3"));
        santhyaObjects.add(new SanthyaObject("489 to 508.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/489%20to%20508.mp3"));
        santhyaObjects.add(new SanthyaObject("508 to 526.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/508%20to%20526.mp3"));
        santhyaObjects.add(new SanthyaObject("527 to 541.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/527%20to%20541.mp3"));
        santhyaObjects.add(new SanthyaObject("541 to 556.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/541%20to%20556.mp3"));
        santhyaObjects.add(new SanthyaObject("557 to 572.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/557%20to%20572.mp3"));
        santhyaObjects.add(new SanthyaObject("572 to 585.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/572%20to%20585.mp3"));
        santhyaObjects.add(new SanthyaObject("585 to 599.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/585%20to%20599.mp3"));
        santhyaObjects.add(new SanthyaObject("599 to 617.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/599%20to%20617.mp3"));
        santhyaObjects.add(new SanthyaObject("617 to 634.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/617%20to%20634.mp3"));
        santhyaObjects.add(new SanthyaObject("634 to 654.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/634%20to%20654.mp3"));
        santhyaObjects.add(new SanthyaObject("654 to 670.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/654%20to%20670.mp3"));
        santhyaObjects.add(new SanthyaObject("670 to 685.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/670%20to%20685.mp3"));
        santhyaObjects.add(new SanthyaObject("685 to 696.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/685%20to%20696.mp3"));
        santhyaObjects.add(new SanthyaObject("696 to 705.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/695%20to%20705.mp3"));
        santhyaObjects.add(new SanthyaObject("705 to 718.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/705%20to%20718.mp3"));
        santhyaObjects.add(new SanthyaObject("719 to 727.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/719%20to%20727.mp3"));
        santhyaObjects.add(new SanthyaObject("728 to 740.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/728%20to%20740.mp3"));
        santhyaObjects.add(new SanthyaObject("740 to 750.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/740%20to%20750.mp3"));
        santhyaObjects.add(new SanthyaObject("750 to 765.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/750%20to%20765.mp3"));
        santhyaObjects.add(new SanthyaObject("765 to 777.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/765%20to%20777.mp3"));
        santhyaObjects.add(new SanthyaObject("777 to 785.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/777%20to%20785.mp3"));
        santhyaObjects.add(new SanthyaObject("785 to 795.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/785%20to%20795.mp3"));
        santhyaObjects.add(new SanthyaObject("795 to 806.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/795%20to%20806.mp3"));
        santhyaObjects.add(new SanthyaObject("806 to 817.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/806%20to%20817.mp3"));
        santhyaObjects.add(new SanthyaObject("817 to 830.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/817%20to%20830.mp3"));
        santhyaObjects.add(new SanthyaObject("830 to 843.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/830%20to%20843.mp3"));
        santhyaObjects.add(new SanthyaObject("843 to 855.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/843%20to%20855.mp3"));
        santhyaObjects.add(new SanthyaObject("855 to 862.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/855%20to%20862.mp3"));
        santhyaObjects.add(new SanthyaObject("862 to 875.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/862%20to%20875.mp3"));
        santhyaObjects.add(new SanthyaObject("876 to 885", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/876-886.mp3"));
        santhyaObjects.add(new SanthyaObject("886 to 894.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/886%20to%20894.mp3"));
        santhyaObjects.add(new SanthyaObject("894 to 905.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/894%20to%20905.mp3"));
        santhyaObjects.add(new SanthyaObject("905 to 916.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/905%20to%20916.mp3"));
        santhyaObjects.add(new SanthyaObject("917 to 929.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/917%20to%20929.mp3"));
        santhyaObjects.add(new SanthyaObject("929 to 938.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/929%20to%20938.mp3"));
        santhyaObjects.add(new SanthyaObject("936 to 946 .mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/936%20to%20946%20.mp3"));
        santhyaObjects.add(new SanthyaObject("947 to 966.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/947%20to%20966.mp3"));
        santhyaObjects.add(new SanthyaObject("966 to 988.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/966%20to%20988.mp3"));
        santhyaObjects.add(new SanthyaObject("97.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/97.mp3"));
        santhyaObjects.add(new SanthyaObject("989 to1010.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/989%20to1010.mp3"));
        santhyaObjects.add(new SanthyaObject("1010 to 1030.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/1010%20to%201030.mp3"));
        santhyaObjects.add(new SanthyaObject("1030 to 1043.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/1030%20to%201043.mp3"));
        santhyaObjects.add(new SanthyaObject("1043 to 1069.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/1043%20to%201069.mp3"));
        santhyaObjects.add(new SanthyaObject("1069 to 1086.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/1069%20to%201086.mp3"));
        santhyaObjects.add(new SanthyaObject("1086 to 1106.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/1086%20to%201106.mp3"));
        santhyaObjects.add(new SanthyaObject("1107 to 1125.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/1107%20to%201125.mp3"));
        santhyaObjects.add(new SanthyaObject("1125 to 1150.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/1125%20to%201150.mp3"));
        santhyaObjects.add(new SanthyaObject("1150 to 1179.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/1150%20to%201179.mp3"));
        santhyaObjects.add(new SanthyaObject("1180 to 1196.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/1180%20to%201196.mp3"));
        santhyaObjects.add(new SanthyaObject("1197 to 1214.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/1197%20to%201214.mp3"));
        santhyaObjects.add(new SanthyaObject("1214 to 1237.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/1214%20to%201237.mp3"));
        santhyaObjects.add(new SanthyaObject("1237 to 1261.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/1237%20to%201261.mp3"));
        santhyaObjects.add(new SanthyaObject("1261 to 1278.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/1261%20to%201278.mp3"));
        santhyaObjects.add(new SanthyaObject("1278 to 1300.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/1278%20to%201300.mp3"));
        santhyaObjects.add(new SanthyaObject("1319 to 1318.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/1319%20to%201318.mp3"));
        santhyaObjects.add(new SanthyaObject("1352 to 1361.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/1352%20to%201361.mp3"));
        santhyaObjects.add(new SanthyaObject("1361 to 1384.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/1361%20to%201384.mp3"));
        santhyaObjects.add(new SanthyaObject("1385 to 1409.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/1385%20to%201409.mp3"));
        // The last entry added. Callers that pick entries by position depend on the exact number
        // and order of the entries above.
        santhyaObjects.add(new SanthyaObject("1410 to 1430.mp3", "http://www.santhya-audio.example/httpdocs/gurbani/santheya/sggs_santheya/1410%20to%201430.mp3"));
        return santhyaObjects;
    }


}
