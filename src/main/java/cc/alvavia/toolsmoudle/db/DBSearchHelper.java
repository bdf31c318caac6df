/*
 * Opens the FaceMask.db SQLite database through SQLiteOpenHelper and, when the database is first
 * created, defines a push-message table and the history_words table that SearchHistorysDao reads
 * and writes.
 */
package cc.alvavia.toolsmoudle.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBSearchHelper extends SQLiteOpenHelper {

    private final static int DATABASE_VERSION = 1;
    private final static String DATABASE_NAME = "FaceMask.db";

    public DBSearchHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // onCreate runs only when the database file does not yet exist, so edits here never reach
        // installs that already have it.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS t_push(primaryId INTEGER PRIMARY KEY AUTOINCREMENT, msgId VARCHAR, notificationContent VARCHAR, notificationTitle VARCHAR," +
                "sender VARCHAR, senderId VARCHAR," +
                "senderPhoto VARCHAR," +
                "isRead BOOLEAN, createTime LONG)");
        // 搜索历史, SearchHistorysDao 读写
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS history_words(_id INTEGER PRIMARY KEY AUTOINCREMENT, historyword VARCHAR, updatetime LONG)");
    }

    /**
     * Called only when DATABASE_VERSION rises above the version stored in the file; while it stays
     * at 1 this is never reached.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
