/*
 * Defines the SQLite schema for stored tracking records: one table with all TEXT columns and a
 * db_id primary key, plus the column-name constants AspectDbManager uses in every query and
 * insert. SQLiteOpenHelper calls onCreate only when the database file is first created; a later
 * schema change needs DB_VERSION raised, which makes onUpgrade run, and here that method does
 * nothing.
 */
package com.jaydenxiao.common.commaop.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AspectjDbHelper extends SQLiteOpenHelper {
    private static String TAG = AspectjDbHelper.class.getSimpleName();

    /**
     * Every query, insert, update and delete in AspectDbManager uses this table.
     */
    public static final String TABLE_NAME = "aspect_app_news_no_send_info";
    // Table Columns name
    public static final String COLUMN_ID = "db_id";
    public static final String COLUMN_FUNC_ID = "fun_id";
    public static final String COLUMN_EVENT = "event";
    public static final String COLUMN_MODULE = "module";
    public static final String COLUMN_START_TIME = "start_time";
    public static final String COLUMN_END_TIME = "end_time";
    public static final String COLUMN_AD_TYPE = "ad_type";

    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_NEWS_TYPE = "news_type";
    public static final String COLUMN_NEWS_ID = "news_id";

    public static final String COLUMN_IS_SPECIAL = "is_special";
    public static final String COLUMN_SPECIAL_ID = "special_id";
    public static final String COLUMN_SPECIAL_MODULE = "special_module";

    public static final String COLUMN_PATH = "path";
    public static final String COLUMN_CLASS_PATH = "class_path";
    public static final String COLUMN_DESC = "desc";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_APP_OPEN_TYPE = "app_open_type";
    public static final String COLUMN_APP_FIRST_OPEN = "app_first_open";
    // Database Information
    public static final String DB_NAME = "tyxw_aspect_base_database";
    // database version
    public static final int DB_VERSION = 1;

    public AspectjDbHelper(Context context) {
        // A null cursor factory makes SQLite use its default cursor class.
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Every COLUMN_ constant is listed here; a constant added without a matching entry here
        // and a higher DB_VERSION leaves existing databases without that column, because this runs
        // only for a new file.
        sqLiteDatabase.execSQL(new StringBuffer()
                .append("CREATE TABLE ").append(TABLE_NAME).append(" (")
                .append(COLUMN_ID + " TEXT primary key, ")
                .append(COLUMN_FUNC_ID + " TEXT,")
                .append(COLUMN_EVENT + " TEXT,")
                .append(COLUMN_MODULE + " TEXT,")
                .append(COLUMN_START_TIME + " TEXT,")
                .append(COLUMN_END_TIME + " TEXT,")
                .append(COLUMN_AD_TYPE + " TEXT,")

                .append(COLUMN_TITLE + " TEXT,")
                .append(COLUMN_NEWS_TYPE + " TEXT,")
                .append(COLUMN_NEWS_ID + " TEXT,")

                .append(COLUMN_IS_SPECIAL + " TEXT,")
                .append(COLUMN_SPECIAL_ID + " TEXT,")
                .append(COLUMN_SPECIAL_MODULE + " TEXT,")


                .append(COLUMN_PATH + " TEXT,")
                .append(COLUMN_CLASS_PATH + " TEXT,")
                .append(COLUMN_DESC + " TEXT,")
                .append(COLUMN_URL + " TEXT," )

                .append(COLUMN_APP_OPEN_TYPE + " TEXT,")
                .append(COLUMN_APP_FIRST_OPEN + " TEXT")
                .append(");")
                .toString());
    }

    /**
     * Empty, so raising DB_VERSION leaves the existing table and its rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
