/*
 * Stores analytics events as rows of event_table through one shared SQLite handle and turns rows
 * back into EventBean objects. getInstance builds the single manager, which opens a writable
 * database once. Reads, updates and deletes run directly on the caller's thread, while insertData
 * and insertOrUpdateData wrap the write in a Runnable handed to ThreadPoolManager. Rows are
 * matched by news_id for update, single delete and insert-or-update, by event_time for bulk
 * delete, and by the id column in find.
 */
package com.jaydenxiao.common.commaop.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jaydenxiao.common.commaop.bean.EventBean;
import com.jaydenxiao.common.commaop.http.ThreadPoolManager;
import com.jaydenxiao.common.commonutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {

    private static DatabaseManager instance;
    private SQLiteDatabase database;
    private AddEventToDBTask addTask;

    private DatabaseManager(Context context) {
        addTask = new AddEventToDBTask();
        database = new DatabaseHelper(context.getApplicationContext()).getWritableDatabase();
    }

    /**
     * The unsynchronized null test skips the lock once the manager exists, and the second test
     * inside the lock stops two racing first callers from each building one. The context of any
     * later call is ignored, and only the application context is used, so a passed-in Activity is
     * not retained.
     */
    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 插入数据
     *
     * @param item
     */
    public void insertData(EventBean item) {
        // A fresh task is built per call, so each queued task keeps its own item.
        AddEventToDBTask task = new AddEventToDBTask();
        task.updateData(item);
        // The row is written only when ThreadPoolManager runs the task, so getAllData or find
        // straight after this call may not see it yet.
        ThreadPoolManager.executeTask(task);
    }

    /**
     * 插入或者更新数据
     *
     * @param item
     */
    public void insertOrUpdateData(String newsId, EventBean item) {
        // The task writes newsId into the news_id column; the item's own news id is not used.
        ThreadPoolManager.executeTask(new InsertOrUpdateDataEventToDBTask(newsId, item));
    }

    /**
     * 获取所有记录
     *
     * @return
     */
    public List<EventBean> getAllData() {
        Cursor cursor = database.query("event_table", null, null, null, null, null, null);
        List<EventBean> items = null;
        // The list is null only when the query returns no cursor; an empty table gives an empty
        // list.
        if (cursor != null) {
            items = new ArrayList<>();
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex("path"));
                String eventDesc = cursor.getString(cursor.getColumnIndex("event_desc"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                long duration = cursor.getLong(cursor.getColumnIndex("duration"));
                long eventTime = cursor.getLong(cursor.getColumnIndex("event_time"));
                String newsId = cursor.getString(cursor.getColumnIndex("news_id"));
                String ext1 = cursor.getString(cursor.getColumnIndex("ext1"));
                String ext2 = cursor.getString(cursor.getColumnIndex("ext2"));
                // Only rows whose type is 0 or 2 are returned, so a row with type 1 is skipped.
                // Unlike find, neither branch copies the stored type onto the bean.
                if (type == 0) {
                    EventBean item = new EventBean(path, duration, eventTime, eventDesc);
                    item.setNewsId(newsId);
                    item.setExt1(ext1);
                    item.setExt2(ext2);
                    items.add(item);
                } else if (type == 2) {
                    EventBean item = new EventBean(path, duration, eventTime, eventDesc);
                    item.setNewsId(newsId);
                    item.setExt1(ext1);
                    item.setExt2(ext2);
                    items.add(item);
                }

            }
            cursor.close();
        }
        return items;
    }

    /**
     * 根据id查找记录
     *
     * @param id
     * @return
     */
    public EventBean find(String id) {
        Cursor cursor = database.query("event_table", null, "id=?", new String[]{id}, null, null, null);
        EventBean item = null;
        // moveToFirst fails on an empty result, so an unknown id returns null; if several rows
        // share the id, only the first is read.
        if (cursor.moveToFirst()) {
            String path = cursor.getString(cursor.getColumnIndex("path"));
            String eventDesc = cursor.getString(cursor.getColumnIndex("event_desc"));
            int type = cursor.getInt(cursor.getColumnIndex("type"));
            long duration = cursor.getLong(cursor.getColumnIndex("duration"));
            long eventTime = cursor.getLong(cursor.getColumnIndex("event_time"));
            String newsId = cursor.getString(cursor.getColumnIndex("news_id"));
            String ext1 = cursor.getString(cursor.getColumnIndex("ext1"));
            String ext2 = cursor.getString(cursor.getColumnIndex("ext2"));
            item = new EventBean(path, duration, eventTime, eventDesc);
            item.setType(type);
            item.setNewsId(newsId);
            item.setExt1(ext1);
            item.setExt2(ext2);
        }

        cursor.close();
        return item;
    }

    /**
     * 更新数据
     *
     * @param item
     * @return
     */
    public int update(EventBean item) {
        ContentValues values = new ContentValues();
        values.put("type", item.getType());
        values.put("path", item.getPath());
        values.put("duration", item.getDuration());
        values.put("event_time", item.getEventTime());
        values.put("event_desc", item.getDesc());
        values.put("ext1", item.getExt1());
        values.put("ext2", item.getExt2());
        // Every row whose news_id equals the item's is overwritten, and the count of changed rows
        // is returned, with 0 meaning no row matched. news_id is not in the values, so it stays
        // unchanged.
        return database.update("event_table", values, "news_id=?", new String[]{item.getNewsId()});
    }

    /**
     * 根据时间删除下
     *
     * @param time
     */
    public void removeData(long time) {
        // The cutoff is inclusive: with time 1000, rows with event_time 1000 or 999 are deleted
        // and 1001 stays.
        database.delete("event_table", "event_time <= ?", new String[]{"" + time});
    }

    /**
     * 根据ID删除下
     *
     * @param item
     */
    public void removeData(EventBean item) {
        // Deletes every row with this news_id, not just one.
        database.delete("event_table", "news_id=?", new String[]{item.getNewsId()});
    }

    /**
     * 写到数据库的的任务
     */
    private class AddEventToDBTask implements Runnable {

        /**
         * Set by updateData; run reads it without a null check, so updateData must come before the
         * task is executed.
         */
        private EventBean eventInfo;

        public void updateData(EventBean item) {
            this.eventInfo = item;
        }

        /**
         * news_id is not among these values, so rows added here carry no news_id from the item for
         * update or removeData(EventBean) to match.
         */
        public void insertData() {
            ContentValues values = new ContentValues();
            values.put("path", eventInfo.getPath());
            values.put("duration", eventInfo.getDuration());
            values.put("event_time", eventInfo.getEventTime());
            values.put("event_desc", eventInfo.getDesc());
            values.put("ext1", eventInfo.getExt1());
            values.put("ext2", eventInfo.getExt2());
            values.put("type", eventInfo.getType());
            long insert = database.insert("event_table", null, values);
            // insert returns the new row id, or -1 on failure, so only a successful insert is
            // logged.
            if (insert > 0) {
                LogUtils.logi("数据插入成功");
            }
        }

        @Override
        public void run() {
            insertData();
        }
    }

    /**
     * 写到数据库的的任务
     */
    private class InsertOrUpdateDataEventToDBTask implements Runnable {

        private EventBean eventInfo;
        private String targetId;

        public InsertOrUpdateDataEventToDBTask(String targetId, EventBean item) {
            this.eventInfo = item;
            this.targetId = targetId;
        }

        public void updateData(String targetId, EventBean item) {
            this.eventInfo = item;
            this.targetId = targetId;
        }

        public void insertData() {
            ContentValues values = new ContentValues();
            values.put("path", eventInfo.getPath());
            values.put("duration", eventInfo.getDuration());
            values.put("event_time", eventInfo.getEventTime());
            values.put("event_desc", eventInfo.getDesc());
            values.put("ext1", eventInfo.getExt1());
            values.put("ext2", eventInfo.getExt2());
            values.put("news_id", targetId);
            values.put("type", eventInfo.getType());
            Cursor queryCursor = database.query("event_table", null, "news_id=?", new String[]{targetId}, null, null, null);
            Log.d("insertData", "-------------Query result: " + DatabaseUtils.dumpCursorToString(queryCursor));
            if (queryCursor != null && queryCursor.getCount() > 0) {
                if (queryCursor.moveToFirst()) {
                    // Only the first matching row is updated, by its id; other rows with the same
                    // news_id keep their old values.
                    String id = queryCursor.getString(queryCursor.getColumnIndex("id"));
                    database.update("event_table", values, "id=?", new String[]{id});
                }
            } else {
                // With no row for this news_id, a new one is inserted; CONFLICT_REPLACE makes a
                // clash on a unique column replace the old row instead of failing.
                database.insertWithOnConflict("event_table", null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
            }
            if (queryCursor != null) {
                queryCursor.close();
            }
        }

        @Override
        public void run() {
            insertData();
        }
    }

    /**
     * The singleton keeps this handle after it is closed, so the other methods should not be
     * called afterwards.
     */
    public void close() {
        if (database != null && database.isOpen()) {
            database.close();
        }
    }
}
