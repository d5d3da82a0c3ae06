/*
 * Inserts, updates, deletes and reads rows of the log table through the shared connection from
 * DBHelper, which each manager captures once in its constructor. getInstance caches one manager,
 * but the constructor is public, so other code such as RLog can create its own; all of them use
 * the same connection.
 */
package com.lorlebex.rinfon_annotations.uitls;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lorlebex.rinfon_annotations.uitls.model.LogModel;

import java.util.ArrayList;

public class DBManager {

    private SQLiteDatabase db;

    private static DBManager instance;


    public DBManager(Context context){
        db = DBHelper.getOpenedDB(context);
    }

    public static DBManager getInstance(Context context){
        if (instance == null){
            // The application context is kept, so the cached manager does not hold on to the
            // caller's context.
            instance = new DBManager(context.getApplicationContext());
        }
        return instance;
    }

    public void add(LogModel model){

        db.beginTransaction();
        try {
            // Null for the first column lets SQLite assign the next _id; values follow the table's
            // column order, _id then msg.
            db.execSQL("insert into log values (null, ?)", new Object[]{model.msg});
            db.setTransactionSuccessful();
        }finally {
            db.endTransaction();
        }
    }

    public void delete(int _id)
    {
        db.delete(DBHelper.TABLE_NAME_LOG, "_id = ?", new String[]{String.valueOf(_id)});
    }

    public void clear()
    {
        db.delete(DBHelper.TABLE_NAME_LOG, "", new String[]{});
    }

    public void update(int _id, LogModel model)
    {
        ContentValues values = new ContentValues();
        values.put("msg", model.msg);
        db.update(DBHelper.TABLE_NAME_LOG, values, "_id = ?", new String[]{String.valueOf(_id)});
    }

    /**
     * Reads up to limit rows into LogModel objects; the query has no ORDER BY, so which rows come
     * back is up to SQLite.
     */
    public ArrayList<LogModel> query(int limit)
    {
        ArrayList<LogModel> logLit = new ArrayList<LogModel>();
        Cursor c = queryCursor(DBHelper.TABLE_NAME_LOG,limit);
        while (c.moveToNext())
        {
            LogModel logModel = new LogModel();
            logModel._id = c.getInt(c.getColumnIndex("_id"));
            logModel.msg = c.getString(c.getColumnIndex("msg"));
            logLit.add(logModel);
        }
        c.close();
        return logLit;
    }


    public void delete(ArrayList<LogModel> logLit) {
        String[] _ids = new String[logLit.size()];
        for (int i = 0; i < logLit.size(); i++) {
            _ids[i] = String.valueOf(logLit.get(i).get_id());
        }

        // Example: ids 3, 7 and 9 become "DELETE FROM log WHERE _id IN (3, 7, 9);".
        String result = TextUtils.join(", ", _ids);

        db.execSQL(String.format("DELETE FROM log WHERE _id IN (%s);", result));
    }
   public Cursor queryCursor(String table,int limit)
    {
         // The limit is appended as text; in SQLite a negative limit returns all rows.
         return db.rawQuery("select * from "+table + " limit " + limit, null);
    }
}
