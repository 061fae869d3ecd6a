package brarivo.centra.com.brarivo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper for the local "sw-sggs-db" file: read-only lookups run on a raw handle from openDatabase,
 * while the hukamnama cache goes through the helper's own getWritable/getReadable connections,
 * on a file of its own, so that caching never creates "sw-sggs-db" before the asset is copied.
 */
public class GGSJ_DB extends SQLiteOpenHelper {

    private Context mContext;
    private SQLiteDatabase mDatabase;
    public static final String DBLOCATION = "/data/data/brarivo.centra.com.brarivo/databases/";
    public static final String DBNAME = "sw-sggs-db";

    private static final String TAG = "GGSJ_DB";

    public GGSJ_DB(Context context)
    {
        // Version 1 with an empty onUpgrade, so raising this number changes no schema on existing
        // installs.
        super(context, "hukamnama-" + DBNAME, null, 1);
        this.mContext = context;
    }

    String TABLE_HUKAMANAMA = "hukamanama_table";
    String CREATE_TABLE_STRING ="create table if not exists " + TABLE_HUKAMANAMA + " (fullXmlString text)";

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // Only the hukamnama table is created here, in the helper's own file; the sggs and
        // shabadindex tables queried below are in the copied "sw-sggs-db".
        sqLiteDatabase.execSQL(CREATE_TABLE_STRING);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public void openDatabase()
    {

        String dbPath = mContext.getDatabasePath(DBNAME).getPath();
        // Reuses an already open handle, so a second call before closeDatabase opens nothing new.
        if(mDatabase!=null && mDatabase.isOpen())
        {
            return;
        }
        // Opens the file directly, bypassing onCreate, so the tables read below have to exist in
        // the file beforehand.
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);

    }

    public void closeDatabase()
    {

        if(mDatabase!=null)
        {
            mDatabase.close();
        }

    }

    public List<Data> getAllAngs()
    {
        List<Data> DataList = new ArrayList<>();
        openDatabase();
        // Expects at least two columns per row; column 0 and 1 become the Data fields. An empty
        // table gives an empty list.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM sggs", null);

        cursor.moveToFirst();
        while(!cursor.isAfterLast())
        {
            Data data = new Data(cursor.getString(0), cursor.getString(1));
            DataList.add(data);
            cursor.moveToNext();
        }

        cursor.close();
        // Closes the shared handle after each query, so a caller must not keep using mDatabase
        // afterwards.
        closeDatabase();

        return DataList;
    }
    public ArrayList<AngTitleObject> getBaniTitles(String header)
    {
        ArrayList<AngTitleObject> DataList = new ArrayList<>();
        openDatabase();
        // header is bound as an argument rather than concatenated into the SQL
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM shabadindex where header=?",
                new String[]{String.valueOf(header)});

        cursor.moveToFirst();
        while(!cursor.isAfterLast())
        {
            // Column 0 is skipped; columns 1 to 5 are passed in order, so the table needs at least
            // six columns.
            AngTitleObject angTitle = new AngTitleObject(cursor.getString(1), cursor.getString(2)
                    ,cursor.getString(3),cursor.getString(4),cursor.getString(5));
            DataList.add(angTitle);
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();

        return DataList;
    }

    /**
     * Appends a row and does not replace older ones; callers clear the table first so that
     * getHukamnamaString reads the newest value.
     */
    public void addHukamnamaString(String fullXmlString) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("fullXmlString", fullXmlString);

        // Inserting Row
        db.insert(TABLE_HUKAMANAMA, null, values);
        // Closing here also closes the connection the helper caches, so the next
        // getWritableDatabase call reopens it.
        db.close(); // Closing database connection

        Log.e(TAG, "addHukamnamaString: inserted: "+fullXmlString );
    }

    public String getHukamnamaString() {

        SQLiteDatabase db = this.getReadableDatabase();
        // Returns the empty string, never null, when the table holds no row.
        String fullXmlString="";

        Cursor cursor = db.rawQuery("select * from " + TABLE_HUKAMANAMA, null);

        // Only the first row is read, so any later rows are ignored.
        if (cursor.moveToFirst()) {
            fullXmlString = cursor.getString(0);

        }

        cursor.close();
        db.close();// Closing database connection

        return fullXmlString;
    }

    public void clearPreviousHukamnamaContents() {

        SQLiteDatabase db = this.getWritableDatabase();
        String clearDBQuery = "DELETE FROM "+TABLE_HUKAMANAMA;
        db.execSQL(clearDBQuery);
        db.close();
        Log.e(TAG, "clearPreviousHukamnamaContents: running:");

    }
}
