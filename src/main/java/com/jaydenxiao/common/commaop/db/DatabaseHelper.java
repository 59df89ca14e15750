/*
 * SQLite helper for the event database. The database file is created on the first
 * getWritableDatabase or getReadableDatabase call, and onCreate then builds event_table once.
 */
package com.jaydenxiao.common.commaop.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * des:点击事件库(event_table)，DatabaseManager读写
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "tyxw_event_database";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade instead of onCreate on devices that
     * already have the database, so a schema change must be carried out there.
     */
    public static final int DB_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE event_table (id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT, event_desc TEXT,"
                + " type INTEGER, duration INTEGER, event_time INTEGER, news_id TEXT, ext1 TEXT, ext2 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
