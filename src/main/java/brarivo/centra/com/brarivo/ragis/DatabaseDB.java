/*
 * Keeps a local SQLite table of audio links keyed by URL. insertInto adds url/title rows,
 * fetchData returns AudioHelper items whose title contains a search string, and deleteTempTable
 * empties the table. The table is created by onCreate when the database is first opened.
 */
package brarivo.centra.com.brarivo.ragis;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DatabaseDB extends SQLiteOpenHelper {
	String TAG = "DatabaseDB";
	String URL = "url";
	String TABLE_LINKS = "LINKS_TABLE";
	String TITLE = "title";
	String INWHERE_ofGroup = "inWhere";
	private static final String INDEX = "index_sr_no";
	SQLiteDatabase db;

	public DatabaseDB(Context context) {
		super(context, "DB", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// url is the primary key, so each link is stored once; insertInto never fills the index
		// column, so it stays null.
		db.execSQL(String.format(
				"create table if not exists %s(%s INTEGER ,%s varchar PRIMARY KEY,%s varchar)",
				TABLE_LINKS,INDEX, URL, TITLE));
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

	}

	public void insertInto(String url,String title ){

		SQLiteDatabase db=getWritableDatabase();
		ContentValues contentValues=new ContentValues();
		contentValues.put(URL,url);
		contentValues.put(TITLE,title);

		Log.e(TAG, "insertInto: "+url+" and "+title );

		try {
			// A duplicate url breaks the primary key; insert reports this by returning -1, and the
			// earlier row is kept.
			db.insert(TABLE_LINKS,null,contentValues);
		} catch (SQLiteConstraintException e) {
			e.printStackTrace();
		}

	}

	public ArrayList<AudioHelper> fetchData(String val){
		AudioHelper audioHelper;
		ArrayList<AudioHelper> results=new ArrayList<>();
		Log.e(TAG, "fetchData: string getting:"+val );

		String url;
		String title;
		// Returns distinct rows whose title contains val anywhere; an empty val becomes "%%" and
		// matches every non-null title.
		Cursor cursor=getReadableDatabase().query(true, TABLE_LINKS,new String[]{URL,TITLE},TITLE+" LIKE ?", new String[]{"%"+val+"%"}, null, null, null,null);
		while (cursor.moveToNext()){


			title=cursor.getString(cursor.getColumnIndex(TITLE));
			url=cursor.getString(cursor.getColumnIndex(URL));

			Log.e(TAG, "fetchData: fetching:"+title );

			// The item's text is the stored title, and its index is always 0.
			audioHelper=new AudioHelper(0,title,url);

			results.add(audioHelper);

		}
		cursor.close();
		return results;
	}


	public void deleteTempTable() {
		String delete="delete from "+TABLE_LINKS;

		getReadableDatabase().execSQL(delete);
		Log.e(TAG, "deleteTempTable: "+"table has been deleted");
	}
}
