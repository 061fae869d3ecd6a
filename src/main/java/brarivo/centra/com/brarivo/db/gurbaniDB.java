package brarivo.centra.com.brarivo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

/**
 * Second helper over the same file name as GGSJ_DB; it copies a prebuilt database from assets when
 * no file is found at DATABASE_PATH.
 */
public class gurbaniDB extends SQLiteOpenHelper {

    public static String DATABASE_PATH ;
    private static final String DATABASE_NAME = "sw-sggs-db";
    public static final int DATABASE_VERSION = 1;

    private SQLiteDatabase myDataBase;

    private final Context myContext;

    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     * @param context
     */
    public gurbaniDB(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = context;
        // The app's databases directory; checkDataBase, copyDataBase and db_delete append
        // DATABASE_NAME to it.
        DATABASE_PATH=myContext.getDatabasePath(DATABASE_NAME).getParent()+"/";
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     * */
    public void createDatabase() throws IOException{

        boolean dbExist = checkDataBase();

        if (dbExist) {
            Log.v("DB Exists", "db exists");
        }
        // Checks a second time; the first check only logs.
        boolean dbExist1 = checkDataBase();
        if (!dbExist1) {

            // Creates an empty database in the default system path.
            this.getReadableDatabase();

            try {
                // The helper's connection is closed before the file is overwritten, so no open
                // handle points at the replaced bytes.
                this.close();
                copyDataBase();
            } catch (IOException e) {
                // Turns the IOException into an unchecked Error, which callers catching
                // IOException will not catch.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {

        boolean dbExist = false;

        try {
            String myPath = DATABASE_PATH + DATABASE_NAME;
            File f = new File(myPath);
            // File.exists does not throw SQLiteException, so this catch never runs; a path that is
            // missing just gives false.
            dbExist = f.exists();
        } catch (SQLiteException e) {
        }

        return dbExist;
    }

    /**
     * Copies the database from the assets folder to DATABASE_PATH.
     * This is done by transferring byte stream.
     * */
    private void copyDataBase() throws IOException {

        String outFileName = DATABASE_PATH + DATABASE_NAME;

        //Open your local db as the input stream and the target file as the output stream; both
        // are closed when the copy ends, also when opening, reading or writing throws.
        try (InputStream myInput = myContext.getAssets().open(DATABASE_NAME);
             OutputStream myOutput = new FileOutputStream(outFileName)) {

            //transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[2024];
            int length;
            // Copies in 2024-byte chunks until read returns -1 at end of stream.
            while ((length = myInput.read(buffer))>0){
                myOutput.write(buffer, 0, length);
            }

            //Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();
        }

    }

    public void db_delete()
    {
        File file = new File(DATABASE_PATH + DATABASE_NAME);
        if(file.exists())
        {
            file.delete();
            System.out.println("delete database file.");
        }
    }
    public void openDatabase() throws SQLException {

        //Open the database
        String myPath = DATABASE_PATH + DATABASE_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

    }

    public synchronized void closeDataBase() throws SQLException {
        if(myDataBase != null)
            myDataBase.close();

        // Also closes any connection the helper opened through getReadableDatabase or
        // getWritableDatabase.
        super.close();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Runs only when the framework creates a new file; a copy failure is printed and
            // thrown, so the empty database is not marked as created and the next open copies again.
            copyDataBase();
        } catch (IOException e) {
            e.printStackTrace();
            throw new Error("Error copying database");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if(newVersion>oldVersion){
            Log.v("Database Upgrade", "Database version higher than old.");
            // Deletes the file while the framework has it open for the upgrade; the next
            // createDatabase copies it again from assets.
            db_delete();
        }

    }


}
