/*
 * Keeps the app's cached lists in one SQLite file through SQLiteOpenHelper, with one table each
 * for audio artists, audio and video sakhis, a saved dragged list, radios, products, AKJ shabads,
 * santhya files and gurudwaras. Every table is created with CREATE TABLE IF NOT EXISTS, and onOpen
 * reruns onCreate, so a missing table is added on any open without a version change. Insert
 * methods map arguments or object getters to columns by name. Read methods copy each row back into
 * a model object by column index, which ties every SELECT * reader to the column order of its
 * CREATE statement. Most writers close the database after inserting, so the next call reopens it
 * and runs onOpen again.
 */
package brarivo.centra.com.brarivo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import brarivo.centra.com.brarivo.activities.SanthyaObject;
import brarivo.centra.com.brarivo.activities.VideoStory;
import brarivo.centra.com.brarivo.activities.shabad_collection.DisplayHelperGlide;
import brarivo.centra.com.brarivo.affff.Prod;
import brarivo.centra.com.brarivo.akj.AkjContent;
import brarivo.centra.com.brarivo.gurudwaras.GurudwaraObject;
import brarivo.centra.com.brarivo.helpers.AudioStroryHelper;
import brarivo.centra.com.brarivo.helpers.textValue;
import brarivo.centra.com.brarivo.live_kirtan.DisplayHelper;

/**
 * Each method gets its own database handle from the helper, and the only instance state is the
 * column names, the two list fields and dba.
 */
public class AppDatabase extends SQLiteOpenHelper {


    //drag table saved audio
    private static final String TABLE_DRAGGED_LIST = "table_dragged_list";
    /**
     * These three columns are declared punjabi, english, hindi, which is the index order 0, 1, 2
     * that getSavedDraggedList reads.
     */
    private static final String PUNJABI_DRAGGED = "p_dragged";
    private static final String ENGLISH_DRAGGED = "english_d";
    private static final String HINDI_DRAGGED = "hindi_d";


    // Logcat tag
    private static final String TAG = "AppDatabase";
    //radios table
    private static final String TABLE_RADIOS = "table_of_radios";
    /**
     * CREATE_TABLE_RADIOS declares these columns as title, thumbnail, url, so getAllRadios reads
     * them at indices 0, 1, 2.
     */
    private String radioTitle = "titleOfRadio";
    private String radioThumbnail = "thumbnailOfRadio";
    private String radioUrl = "urlOfRadio";
    //audio
    private static final String NID_A = "nid";
    private static final String TITLE = "title";
    private static final String FILENAME_A = "filename";
    String sakhiType = "type";
    String sakhiUrl = "url";
    String sakhiName = "name";
    /**
     * listAudioSakhis replaces this list and returns it on each call, so a list handed out earlier
     * stops being the one held here after the next call.
     */
    ArrayList<AudioStroryHelper> arrayListSakhis;
    /**
     * onOpen sets this to the database being opened, each time the helper opens the file.
     */
    private SQLiteDatabase dba;
    String TABLE_AUDIO_ARTISTS = "table_audio_artists";
    /**
     * Artist columns are declared nid, title, filename, and getNids reads them at indices 0 to 2
     * through SELECT *.
     */
    String CREATE_TABLE_AUDIO_ARTISTS = "CREATE TABLE IF NOT EXISTS " + TABLE_AUDIO_ARTISTS + "("
            + NID_A + " text," + TITLE + " text," + FILENAME_A + " text" + ");";
    String CREATE_TABLE_AFTER_DRAG_PATH = "CREATE TABLE IF NOT EXISTS " + TABLE_DRAGGED_LIST + "("
            + PUNJABI_DRAGGED + " text," + ENGLISH_DRAGGED + " text," + HINDI_DRAGGED + " text" + ");";

    String TABLE_SAKHIS = "table_audio_sakhis";
    String CREATE_TABLE_AUDIO_SAKHIS = "CREATE TABLE IF NOT EXISTS " + TABLE_SAKHIS + "("
            + sakhiType + " text," + sakhiName + " text," + sakhiUrl + " text" + ");";


    //video
    String videoSakhiType = "vsakhitype";
    String videoSakhiUrl = "vsakhi_url";
    String videoSakhiName = "vname";
    String TABLE_VIDEO_SAKHIS = "video_sakhis_table";
    String CREATE_TABLE_VIDEO_SAKHIS = "CREATE TABLE IF NOT EXISTS " + TABLE_VIDEO_SAKHIS + "("
            + videoSakhiType + " text," + videoSakhiName + " text," + videoSakhiUrl + " text" + ");";
    ArrayList<VideoStory> arrayListVideoSakhis;
    //akj
    String TABLE_AUDIO_AKJ = "TABLE_AUDIO_AKJ";
    String kirtaneeaa = "kirtaneeaa";
    String type = "type";
    String mp3Link = "mp3Link";
    String youtubeId = "youtubeId";
    String placeDate = "placeDate";
    /**
     * AKJ columns in declared order are kirtaneeaa, type, mp3Link, placeDate, youtubeId, and
     * getAkjShabads reads indices 0 to 4 in that order, so adding or moving a column here shifts
     * those reads.
     */
    String CREATE_TABLE_AKJ = "CREATE TABLE IF NOT EXISTS " + TABLE_AUDIO_AKJ + "("
            + kirtaneeaa + " text," + type + " text," + mp3Link + " text," + placeDate + " placeDate," + youtubeId + " text" + ");";

    //products
    private static final String TABLE_PRODUCTS = "table_products";
    private String p_name = "pname";
    private String p_link = "plink";
    private String p_image = "pimage";
    /**
     * pname is the primary key, so inserting a product whose name already exists fails.
     * SQLiteDatabase.insert reports this by returning -1 instead of throwing, and the first row is
     * kept.
     */
    String CREATE_TABLE_PRODUCTS = "CREATE TABLE IF NOT EXISTS " + TABLE_PRODUCTS + "("
            + p_name + " text primary key," + p_link + " text," + p_image + " text" + ");";
    //radios---
    String CREATE_TABLE_RADIOS = "CREATE TABLE IF NOT EXISTS " + TABLE_RADIOS + "("
            + radioTitle + " text," + radioThumbnail + " text," + radioUrl + " text" + ");";

    //santhya
    private static final String TABLE_SANTHYA = "santhyaTable";
    String santhyaTitle = "santhyaTitle";
    String santhyaUrl = "santhyaUrl";
    /**
     * santhyaTitle is the primary key, so two files whose stored title is equal after
     * insertSanthya's prefixing keep only the first row.
     */
    String CREATE_TABLE_SANTHYA = "CREATE TABLE IF NOT EXISTS " + TABLE_SANTHYA + "("
            + santhyaTitle + " text primary key," + santhyaUrl + " text" + ");";


    //gurudwara
    private static final String TABLE_GURUDWARAS = "gurudwarasOBject";
    private String g_name = "g_name";
    private String g_address = "g_address";
    private String g_location = "g_location";
    private String g_content = "g_content";
    private String g_pic = "g_pic";
    /**
     * g_name is the primary key, so a second gurudwara with the same name is not stored. Columns
     * are declared name, address, location, content, pic, the index order getAllGurudwaras reads.
     */
    String CREATE_TABLE_GURUDWARAS = "CREATE TABLE IF NOT EXISTS " + TABLE_GURUDWARAS + "("
            + g_name + " text primary key," + g_address + " text," + g_location + " text," + g_content + " text," + g_pic + " text" + ");";

    /**
     * Only the four-argument constructor assigns this; the one-argument constructor leaves it
     * null.
     */
    Context context;

    /**
     * Opens a file named DB2 at schema version 1 with the default cursor factory. onUpgrade runs
     * only when the version passed to the helper is higher than the one stored in the file.
     */
    public AppDatabase(Context context) {
        super(context, "DB2", null, 1);
    }

    public AppDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory,
                       int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        this.dba = db;
        super.onOpen(db);
        // Reruns every CREATE TABLE IF NOT EXISTS on each open, so tables that exist are left with
        // their rows and any missing table is created.
        onCreate(dba);
    }

    /**
     * The nine tables do not reference one another, so the order of these statements does not
     * matter.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {

        database.execSQL(CREATE_TABLE_AUDIO_ARTISTS);
        database.execSQL(CREATE_TABLE_AUDIO_SAKHIS);
        database.execSQL(CREATE_TABLE_VIDEO_SAKHIS);
        database.execSQL(CREATE_TABLE_AFTER_DRAG_PATH);
        database.execSQL(CREATE_TABLE_RADIOS);
        database.execSQL(CREATE_TABLE_PRODUCTS);
        database.execSQL(CREATE_TABLE_AKJ);
        database.execSQL(CREATE_TABLE_SANTHYA);
        database.execSQL(CREATE_TABLE_GURUDWARAS);

        // onCreate also runs from onOpen, so this line is logged on every open, not only when the
        // file is first created.
        Log.e(TAG, "onCreate: table created");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldversion, int newversion) {
        // Only the artists table is dropped, so its rows are lost on upgrade while every other
        // table keeps its data. onCreate then recreates it empty.
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_AUDIO_ARTISTS);
        onCreate(dba);
        onCreate(database);
    }

    /**
     * No column is unique here, so calling this twice with the same nid stores two rows and
     * getNids returns both.
     */
    public void insertArtists(String nid, String title, String filename) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(NID_A, nid);
        contentValues.put(TITLE, title);
        contentValues.put(FILENAME_A, filename);
        database.insert(TABLE_AUDIO_ARTISTS, null, contentValues);
        // After this close, the next getWritableDatabase call reopens the file, which runs onOpen
        // and the CREATE statements again.
        database.close();
        Log.e(TAG, "inserted : nid title filename");
    }

    /**
     * Arguments are stored positionally: name goes to the title column, thumbnail to the
     * thumbnail column, and url to the url column. getAllRadios reads them back in the same order.
     */
    public void insertRadios(String name, String thumbnail, String url) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(radioTitle, name);
        contentValues.put(radioThumbnail, thumbnail);
        contentValues.put(radioUrl, url);
        database.insert(TABLE_RADIOS, null, contentValues);
        database.close();
        Log.e(TAG, "inserted : " + name + " " + thumbnail + " " + url);
    }

    /**
     * Rows have no key, so each call appends. clearPreviousDraggedList has to run first if only
     * the newest list should remain.
     */
    public void insertDraggedList(String punjabi, String english, String hindi) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(PUNJABI_DRAGGED, punjabi);
        contentValues.put(ENGLISH_DRAGGED, english);
        contentValues.put(HINDI_DRAGGED, hindi);
        database.insert(TABLE_DRAGGED_LIST, null, contentValues);
        database.close();
        Log.e(TAG, "inserted : " + punjabi + " " + english + " " + hindi);
    }

    public void clearPreviousDraggedList() {
        SQLiteDatabase database = this.getWritableDatabase();
        // A null where clause deletes every row in the table. The number of deleted rows is not
        // passed back to the caller.
        database.delete(TABLE_DRAGGED_LIST, null, null);
        database.close();
        Log.e(TAG, "clearPreviousDraggedList: running clear now:");
    }

    public void deleteRadios() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Empties the radio table in the same way, removing every row that insertRadios added.
        database.delete(TABLE_RADIOS, null, null);
        database.close();
        Log.e(TAG, "clearPreviousDraggedList: running clear now:");
    }

    public ArrayList<textValue> getSavedDraggedList() {
        ArrayList<textValue> listOfItems = new ArrayList<>();
        // SELECT * returns columns in CREATE order, so indices 0, 1, 2 are punjabi, english,
        // hindi. With no ORDER BY, rows come in whatever order SQLite returns.
        String selectQuery = "SELECT  * FROM " + TABLE_DRAGGED_LIST;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // moveToFirst is false on an empty table, so the loop is skipped and an empty list is
        // returned. The other readers behave the same way.
        if (cursor.moveToFirst()) {
            do {
                textValue d = new textValue();
                d.setPunjabi(cursor.getString(0));
                d.setEnglish(cursor.getString(1));
                d.setHindi(cursor.getString(2));
                Log.e(TAG, "getSavedDraggedList: english : " + cursor.getString(0));
                listOfItems.add(d);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listOfItems;
    }

    public ArrayList<DisplayHelperGlide> getNids() {
        ArrayList<DisplayHelperGlide> listNids = new ArrayList<DisplayHelperGlide>();
        String selectQuery = "SELECT  * FROM " + TABLE_AUDIO_ARTISTS;
        // Readers leave the database open and close only the cursor, unlike most of the insert
        // methods.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                DisplayHelperGlide hd = new DisplayHelperGlide();
                hd.setNid(cursor.getString(0));
                hd.setTitle(cursor.getString(1));
                hd.setImage_filename(cursor.getString(2));
                listNids.add(hd);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listNids;
    }

    public ArrayList<DisplayHelper> getAllRadios() {
        ArrayList<DisplayHelper> listRadios = new ArrayList<DisplayHelper>();
        String selectQuery = "SELECT  * FROM " + TABLE_RADIOS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                DisplayHelper hd = new DisplayHelper();
                hd.setName(cursor.getString(0));
                hd.setThumbs(cursor.getString(1));
                hd.setUrl(cursor.getString(2));
                listRadios.add(hd);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listRadios;
    }

    /**
     * Any exception is logged and the row is skipped, with nothing raised to the caller.
     */
    public void insertSakhiSqlite(String audioStoryType, String stName, String url) {
        try {
            ContentValues values = new ContentValues();
            values.put(sakhiType, audioStoryType);
            values.put(sakhiName, stName);
            values.put(sakhiUrl, url);

            // Unlike insertSakhiSqliteVideos, this method does not close the database after
            // inserting.
            this.getWritableDatabase().insert(TABLE_SAKHIS, null, values); // key/value -> keys = column names/ values = column values
            Log.e(TAG, "addRadioInfo: inserted : " + audioStoryType + " " + stName + " " + url);

        } catch (Exception e) {
            Log.d(TAG, "exception : " + e.toString());
        }
    }

    /**
     * The first argument is stored in the type column and the second in the name column.
     * listVideoSakhis reads column 1 as the display name, so it returns the second argument.
     */
    public void insertSakhiSqliteVideos(String type, String name, String url) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(videoSakhiType, type);
            values.put(videoSakhiName, name);
            values.put(videoSakhiUrl, url);
            db.insert(TABLE_VIDEO_SAKHIS, null, values); // key/value -> keys = column names/ values = column values
            Log.e(TAG, "addRadioInfo: inserted : " + type + " " + name + " " + url);
            db.close();

        } catch (Exception e) {
            Log.e(TAG, "exception : " + e.toString());
        }
    }

    public ArrayList<AudioStroryHelper> listAudioSakhis(String audioStoryType) {
        arrayListSakhis = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery;
        Cursor cursor;
        Log.e(TAG, "listRadios:");
        // Passing "all" in any letter case returns every row; any other value is matched exactly
        // against the stored type. A null argument throws here, before any query runs.
        if (audioStoryType.equalsIgnoreCase("all")) {
            selectQuery = "SELECT " + sakhiType + "," + sakhiName + "," + sakhiUrl + " FROM " + TABLE_SAKHIS;
            cursor = db.rawQuery(selectQuery, null);
            Log.e(TAG, "listRadios: query:" + "SELECT " + sakhiType + "," + sakhiName + "," + sakhiUrl + " FROM " + TABLE_SAKHIS);
        } else {
            selectQuery = "SELECT " + sakhiType + "," + sakhiName + "," + sakhiUrl + " FROM " + TABLE_SAKHIS + " where " + sakhiType + "=?";
            // The type is bound as an argument, so it is compared as a literal value. The log line
            // below builds the equivalent text only for display.
            cursor = db.rawQuery(selectQuery, new String[]{audioStoryType});
            Log.e(TAG, "SELECT " + sakhiType + "," + sakhiName + "," + sakhiUrl + " FROM " + TABLE_SAKHIS + " where " + sakhiType + "='" + audioStoryType + "'");
        }


        if (cursor.moveToFirst()) {
            do {
                String radioType = cursor.getString(0);
                String radioName = cursor.getString(1);
                String radioUrl = cursor.getString(2);
                Log.e(TAG, "getValuesOfRadio: radioType" + radioType);
                Log.e(TAG, "getValuesOfRadio: radioUrl" + radioUrl);
                Log.e(TAG, "getValuesOfRadio: radioName" + radioName);
                // The stored type is not carried into the result: the first field is always an
                // empty string, and only the name and url come from the row.
                arrayListSakhis.add(new AudioStroryHelper("", radioName, radioUrl));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayListSakhis;
    }

    /**
     * Rows come back with an empty first field and name/url from columns 1 and 2.
     */
    public ArrayList<VideoStory> listVideoSakhis() {
        // The field and the returned list are the same object until the next call replaces the
        // field.
        arrayListVideoSakhis = new ArrayList<>();

        String selectQuery;
        Cursor cursor;
        Log.e(TAG, "listRadios:");

        selectQuery = "SELECT " + videoSakhiType + "," + videoSakhiName + "," + videoSakhiUrl + " FROM " + TABLE_VIDEO_SAKHIS;
        // There is no type filter here, so every stored video row is returned regardless of the
        // type given to insertSakhiSqliteVideos.
        cursor = this.getWritableDatabase().rawQuery(selectQuery, null);
        Log.e(TAG, "listRadios: query:" + "SELECT " + videoSakhiType + "," + videoSakhiName + "," + videoSakhiUrl + " FROM " + TABLE_VIDEO_SAKHIS);


        if (cursor.moveToFirst()) {
            do {
                String radioType = cursor.getString(0);
                String radioName = cursor.getString(1);
                String radioUrl = cursor.getString(2);
                Log.e(TAG, "getValuesOfRadio: radioType" + radioType);
                Log.e(TAG, "getValuesOfRadio: radioUrl" + radioUrl);
                Log.e(TAG, "getValuesOfRadio: radioName" + radioName);
                arrayListVideoSakhis.add(new VideoStory("", radioName, radioUrl));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayListVideoSakhis;

    }

    public ArrayList<DisplayHelperGlide> getArtistsNames(String val) {
        ArrayList<DisplayHelperGlide> listNids = new ArrayList<DisplayHelperGlide>();
        Cursor cursor;
        Log.e(TAG, "fetchData: string getting:16843035");
        SQLiteDatabase db = this.getReadableDatabase();
        // With distinct set to true, rows whose nid, title and filename all match collapse into
        // one. The pattern wraps val in %, so any title containing val matches; for example, "ab"
        // matches "xaby". SQLite's LIKE ignores case for ASCII letters, and a % or _ inside val
        // acts as a wildcard. An empty val gives "%%", which matches every non-null title.
        cursor = db.query(true, TABLE_AUDIO_ARTISTS, new String[]{NID_A,
                TITLE, FILENAME_A}, TITLE + " LIKE ?", new String[]{"%" + val + "%"}, null, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                DisplayHelperGlide hd = new DisplayHelperGlide();
                hd.setNid(cursor.getString(0));
                hd.setTitle(cursor.getString(1));
                hd.setImage_filename(cursor.getString(2));
                listNids.add(hd);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listNids;
    }

    public void insertProducts(String p_nam, String p_lin, String img) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(p_name, p_nam);
        contentValues.put(p_link, p_lin);
        contentValues.put(p_image, img);
        // A name already in the table is rejected by the primary key, so nothing is written for
        // it.
        database.insert(TABLE_PRODUCTS, null, contentValues);
        database.close();
        Log.e(TAG, "inserted : " + p_name + " " + p_link + " " + p_image);
    }

    public ArrayList<Prod> getAllProducts() {
        ArrayList<Prod> listPrdos = new ArrayList<Prod>();
        String selectQuery = "SELECT  * FROM " + TABLE_PRODUCTS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Prod hd = new Prod();
                // Indices 0, 1, 2 follow the CREATE order pname, plink, pimage.
                hd.setP_name(cursor.getString(0));
                hd.setP_link(cursor.getString(1));
                hd.setP_image(cursor.getString(2));
                listPrdos.add(hd);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listPrdos;
    }

    public void insertAkjShabad(AkjContent akjContent) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // getType() is trimmed before storing, so it must not be null and no leading or trailing
        // spaces reach the table. The other fields are stored as given, nulls included.
        contentValues.put(type, akjContent.getType().trim());
        contentValues.put(placeDate, akjContent.getPlaceDate());
        contentValues.put(kirtaneeaa, akjContent.getKirtaneeaa());
        contentValues.put(mp3Link, akjContent.getMp3Link());
        contentValues.put(youtubeId, akjContent.getYoutubeId());
        database.insert(TABLE_AUDIO_AKJ, null, contentValues);
        database.close();
        Log.e(TAG, "inserted : " + akjContent.getMp3Link());
    }

    public ArrayList<AkjContent> getAkjShabads() {
        ArrayList<AkjContent> listAkjs = new ArrayList<AkjContent>();
        String selectQuery = "SELECT  * FROM " + TABLE_AUDIO_AKJ;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                AkjContent akjContent = new AkjContent();
                // Indices follow the CREATE order, not the order of the puts in insertAkjShabad:
                // kirtaneeaa 0, type 1, mp3Link 2, placeDate 3, youtubeId 4.
                akjContent.setKirtaneeaa(cursor.getString(0));
                akjContent.setType(cursor.getString(1));
                akjContent.setMp3Link(cursor.getString(2));
                akjContent.setPlaceDate(cursor.getString(3));
                akjContent.setYoutubeId(cursor.getString(4));
                listAkjs.add(akjContent);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listAkjs;
    }

    public void insertSanthya(SanthyaObject obj) {
        // getLink and getName must both be non-null, because replace and trim are called on them
        // directly.
        String url = obj.getLink();
        String title = obj.getName().trim();
        String urlFixed = url.replace("http://shabads.live", "http://www.shabads.live").replace("/httpdocs", "");
        String title1;
        // A title ending in .mp3 gets an Ang prefix, so "12.mp3" becomes "Ang 12.mp3". Other
        // titles are stored trimmed and otherwise unchanged. The check is case-sensitive, so
        // ".MP3" gets no prefix.
        if (title.endsWith(".mp3"))
            title1 = "Ang " + title;
        else title1 = title;
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(santhyaTitle, title1);
        contentValues.put(santhyaUrl, urlFixed);
        database.insert(TABLE_SANTHYA, null, contentValues);
        database.close();
    }

    public ArrayList<SanthyaObject> getAllSanthyaFiles() {
        ArrayList<SanthyaObject> listSatyas = new ArrayList<SanthyaObject>();
        String selectQuery = "SELECT  * FROM " + TABLE_SANTHYA;
        SQLiteDatabase db = this.getReadableDatabase();
        // Index 0 is the title as insertSanthya stored it, prefix included, and index 1 is the
        // rewritten link.
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                SanthyaObject hd = new SanthyaObject();
                hd.setName(cursor.getString(0));
                hd.setLink(cursor.getString(1));
                listSatyas.add(hd);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listSatyas;
    }

    public void insertGurudwara(GurudwaraObject obj) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // ContentValues is keyed by column name, so the order of these puts does not have to match
        // the table's column order.
        contentValues.put(g_name, obj.getName());
        contentValues.put(g_location, obj.getLocationGPS());
        contentValues.put(g_address, obj.getAddress());
        contentValues.put(g_pic, obj.getPic());
        contentValues.put(g_content, obj.getContent());
        database.insert(TABLE_GURUDWARAS, null, contentValues);
        database.close();
    }

    public ArrayList<GurudwaraObject> getAllGurudwaras() {
        ArrayList<GurudwaraObject> listGurudwaras = new ArrayList<GurudwaraObject>();
        String selectQuery = "SELECT  * FROM " + TABLE_GURUDWARAS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                GurudwaraObject go = new GurudwaraObject();
                // Indices follow the CREATE order name, address, location, content, pic, which
                // differs from the put order in insertGurudwara.
                go.setName(cursor.getString(0));
                go.setAddress(cursor.getString(1));
                go.setLocationGPS(cursor.getString(2));
                go.setContent(cursor.getString(3));
                go.setPic(cursor.getString(4));
                listGurudwaras.add(go);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listGurudwaras;
    }

}
