/*
 * Opens a local SQLite database, fixed at schema version 1, that holds a single table of saved
 * news-detail records. The table is created the first time the database file is opened, and the
 * helper has no upgrade logic.
 */
package gzrb.gzdis.gov.updata;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    private static String DATABASE_LOCAL_NAME = "qlgz_news_detail_info.db";

    public DBHelper(Context context) {
        // The null factory gives the default cursors, and the version is 1.
        super(context, DATABASE_LOCAL_NAME, null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Rows need news_id, the like and collection statuses, a title and a four-character type;
        // add_date fills itself with local time when no value is given, and _id counts up by
        // itself.
        db.execSQL("create table news_detail_info(_id integer PRIMARY KEY AUTOINCREMENT, "
                + "news_id  TEXT NOT NULL, "
                + "news_like_status INT NOT NULL, "
                + "news_like_count integer, "
                + "news_collection_status INT NOT NULL, "
                + "news_collection_count integer, "
                + "news_title text NOT NULL, "
                + "news_thumb text, "
                + "shareurl text, "
                + "adurl text, "
                + "news_type CHAR(4) NOT NULL, "
                + "news_create_time TEXT,"
                +" news_heat CHAR(50),"
                +" news_play_url TEXT,"
                + " device_id TEXT,"
                + " ext0 CHAR(50),"
                + " ext1 CHAR(50),"
                + "add_date timestamp not null default (datetime('now','localtime')), "
                +" update_date CHAR(50))");
    }



    /**
     * Nothing runs here, so raising the version passed above would keep the existing table as it
     * is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
