/*
 * Opens the app's log.db SQLite database and on first creation makes a log table with an
 * auto-increment _id and a msg text column. A single writable connection is shared process-wide
 * through a static field: getOpenedDB opens it lazily and closeDB closes it.
 */
package com.lorlebex.rinfon_annotations.uitls;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * 设置数据库名字和版本号
     */
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_NAME_LOG = "log";

    private static final String DATABASE_NAME = "log.db";

    private static SQLiteDatabase db;


    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists log (_id integer primary key autoincrement, msg text)");
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 数据库版本的变更
        db.execSQL("alter table person add column other string");
    }

    /**
     * Synchronized so concurrent first calls open only one connection; the helper is given the
     * application context rather than the caller's.
     */
    public synchronized static SQLiteDatabase getOpenedDB(Context context) {
        if (db == null) {
            db = new DBHelper(context.getApplicationContext()).getWritableDatabase();
        }
        return db;
    }

    public static void closeDB() {
        if (db != null) {
            db.close();
            // Clearing the field lets a later getOpenedDB open a new connection.
            db = null;
        }
    }
}
