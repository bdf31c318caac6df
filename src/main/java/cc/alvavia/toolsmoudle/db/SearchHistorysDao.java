/*
 * Stores search history words in the history_words table of DBSearchHelper's database. addOrUpdate
 * inserts a new word or refreshes the timestamp of an existing one. It then reads every row
 * through findAll and, above 30 rows, deletes the oldest. findAll returns rows newest first, while
 * deleteAll and deleteOne clear all rows or the matching rows. Each method gets its own database
 * handle from the shared helper and closes it before returning.
 */
package cc.alvavia.toolsmoudle.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cc.alvavia.toolsmoudle.LogUtils;
import cc.alvavia.toolsmoudle.db.bean.SearchHistorysBean;

import java.util.ArrayList;

/**
 * 存储搜索历史记录的数据库dao
 */
public class SearchHistorysDao {
    private DBSearchHelper helper;
    private SQLiteDatabase db;

    public SearchHistorysDao(Context ctx) {
        helper = new DBSearchHelper(ctx);

    }

    /**
     * 添加或更新一个搜索热词,超过30条时删除最旧的一条
     */
    public void addOrUpdate(String historyword) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // An exact match on the word decides between update and insert, so repeated searches keep
        // one row for that word.
        Cursor cursor = db.rawQuery
                ("select _id from history_words where historyword = ? ",
                        new String[]{historyword});
        if (cursor.getCount() > 0) {
            db.execSQL("update history_words set updatetime = ? where historyword = ? ",
                    new String[]{System.currentTimeMillis() + "", historyword});
        } else {
            db.execSQL("insert into history_words(historyword,updatetime) values (?,?);",
                    new String[]{historyword, System.currentTimeMillis() + ""});
        }
        ArrayList<SearchHistorysBean> all = findAll();
        // Each call adds at most one row, so the table normally drops from 31 back to 30 rows
        // here.
        if (all.size() > 30) {
            SQLiteDatabase writableDb = helper.getWritableDatabase();
            LogUtils.d("MYINFO", "addOrUpdate: size大于5,执行删除");
            // Sorted newest first, so the last row holds the oldest updatetime.
            Cursor history_words = writableDb.query("history_words", null, null, null, null, null, "updatetime desc");
            if (history_words.moveToLast()) {
                long updatetime = history_words.getLong(history_words.getColumnIndex("updatetime"));
                LogUtils.d("MYINFO", "addOrUpdate: 将被删除的updatetime=" + updatetime);
                // Deletes by timestamp equality, so every row sharing the oldest updatetime is
                // removed, not just one.
                writableDb.delete("history_words", "updatetime =" + updatetime, null);
            }
            history_words.close();
            writableDb.close();
        }
        cursor.close();
        db.close();
    }

    /**
     * 查询所有搜索热词
     */
    public ArrayList<SearchHistorysBean> findAll() {
        ArrayList<SearchHistorysBean> list = new ArrayList<SearchHistorysBean>();
        //获得数据库
        SQLiteDatabase db = helper.getReadableDatabase();
        //查询所有的数据
        Cursor cursor = db.query("history_words", null, null, null, null, null, "updatetime desc");
        // An empty table yields an empty list, never null.
        while (cursor.moveToNext()) {
            SearchHistorysBean historysBean = new SearchHistorysBean();
            historysBean._id = cursor.getInt(cursor.getColumnIndex("_id"));
            historysBean.historyword = cursor.getString(cursor.getColumnIndex("historyword"));
            historysBean.updatetime = cursor.getLong(cursor.getColumnIndex("updatetime"));

            list.add(historysBean);
        }
        cursor.close();
        db.close();

        return list;
    }

    /**
     * 删除所有搜索热词
     */
    public void deleteAll() {
        SQLiteDatabase db = helper.getReadableDatabase();
        String sql = "delete from history_words";
        db.execSQL(sql);
        db.close();
    }

    /**
     * 删除一个搜索热词
     */
    public void deleteOne(String historyword) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Removes every row whose word equals the argument exactly; if nothing matches, nothing is
        // deleted.
        db.delete("history_words", "historyword=?", new String[]{historyword});
        db.close();
    }

}
