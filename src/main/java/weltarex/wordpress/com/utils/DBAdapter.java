package weltarex.wordpress.com.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens BasicGrammar.db in the app's databases folder. Each question row holds the question
 * text, two to four answers (the unused ones null) and the number 1 to 4 of the right one.
 */
public class DBAdapter extends SQLiteOpenHelper {

    private static final String DB_NAME = "BasicGrammar.db";

    public DBAdapter(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE question (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " question TEXT NOT NULL, answer_a TEXT NOT NULL, answer_b TEXT NOT NULL,"
                + " answer_c TEXT, answer_d TEXT, right_answer INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /*
     * Create the database file with its schema
     * */
    public void createDatabase() {
        getWritableDatabase().close();
    }
}
