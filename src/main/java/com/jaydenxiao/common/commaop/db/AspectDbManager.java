/*
 * Stores tracking records (AspectDbBaseInfo) in one SQLite table opened through AspectjDbHelper,
 * using a single process-wide instance. Writes that add rows run off the caller's thread:
 * insertData queues a plain insert on this class's fixed pool, and insertOrUpdateData hands a
 * replace-on-conflict insert to ThreadPoolManager. Reads, updates and deletes run synchronously on
 * the calling thread. Rows are keyed by db_id, and setData(Cursor) maps a row back into an
 * AspectDbBaseInfo from the same columns the inserts write. Every operation shares one writable
 * database handle, so after close() any later call on this instance works on a closed database.
 */
package com.jaydenxiao.common.commaop.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jaydenxiao.common.commaop.bean.AspectAppNewsBean;
import com.jaydenxiao.common.commaop.http.ThreadPoolManager;
import com.jaydenxiao.common.commaop.util.AspectBeanCoptyUtil;
import com.jaydenxiao.common.commaop.util.SerializationUtils;
import com.jaydenxiao.common.commonutils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AspectDbManager {

    /**
     * Static, so it is shared by every call; with four threads, queued inserts can finish in any
     * order.
     */
    private static final ExecutorService executorService = Executors.newFixedThreadPool(4);
    private SQLiteDatabase database;
    private AddEventToDBTask addTask = new AddEventToDBTask();
    /**
     * Created lazily by getInstance and never reset in this class.
     */
    private static AspectDbManager instance;

    private AspectDbManager(Context context) {
        // The helper gets the application context, so the singleton keeps no reference to a
        // shorter-lived context.
        AspectjDbHelper dbHelper = new AspectjDbHelper(context.getApplicationContext());
        // Opening the writable database happens here, so the first getInstance call does disk work
        // on its caller's thread and triggers onCreate if the file is new.
        database = dbHelper.getWritableDatabase();
    }

    public static AspectDbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AspectDbManager.class) {
                // Second check inside the lock stops two threads that both passed the first check
                // from building two instances; the context from whichever call creates the
                // instance is the one used.
                if (instance == null) {
                    instance = new AspectDbManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void insertData(AspectDbBaseInfo eventBean) {

        LogUtils.loge("=====resendLocalDb======sendNewsInfo=========="+"add dbdata============="+eventBean.toString());

        // A new task per call, so concurrent inserts never share the task's bean field.
        AddEventToDBTask task = new AddEventToDBTask();
        task.updateData(eventBean);
        // Returns before the row is written, so a find or getAllData right after may not yet see
        // it.
        executorService.execute(task);
    }
    public void insertOrUpdateData(String tradeNo,AspectDbBaseInfo eventBean) {
        InsertOrUpdateDataEventToDBTask updateDataEventToDBTask = new InsertOrUpdateDataEventToDBTask(tradeNo,eventBean);
        // Runs on ThreadPoolManager rather than this class's own pool and returns before the write
        // happens.
        ThreadPoolManager.executeTask(updateDataEventToDBTask);
    }

    public List<AspectDbBaseInfo> getAllData() {
        List<AspectDbBaseInfo> eventBeanList = new ArrayList<>();
        // No selection, grouping or ordering, so every row comes back in the order SQLite returns
        // it.
        Cursor cursor = database.query(
                AspectjDbHelper.TABLE_NAME
                , null
                , null
                , null
                , null
                , null
                , null);
        // moveToFirst is false on an empty table, which yields an empty list.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                eventBeanList.add(setData(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return eventBeanList;
    }

    public AspectDbBaseInfo find(String tradeNo) {
        AspectDbBaseInfo eventBean = null;
        // String.valueOf on a null tradeNo gives the text "null", which is then matched literally
        // against db_id.
        String[] whereArgs = {String.valueOf(tradeNo)};
        Cursor cursor = database.query(
                AspectjDbHelper.TABLE_NAME
                , null
                , AspectjDbHelper.COLUMN_ID + " =?"
                , whereArgs
                , null
                , null
                , null);
        // db_id is the primary key, so at most one row matches; with no match the method returns
        // null.
        if (cursor.moveToFirst()) {
            eventBean = setData(cursor);
        }
        cursor.close();
        return eventBean;
    }

    /**
     * Rewrites every column except db_id on the row whose db_id equals getDbId(), and returns the
     * number of rows changed, 0 when no row has that id.
     */
    public int update(AspectDbBaseInfo eventBean) {
        ContentValues values = new ContentValues();
        values.put(AspectjDbHelper.COLUMN_FUNC_ID, eventBean.getFunId());
        values.put(AspectjDbHelper.COLUMN_EVENT, eventBean.getEvent());
        values.put(AspectjDbHelper.COLUMN_MODULE, eventBean.getModule());
        values.put(AspectjDbHelper.COLUMN_START_TIME, eventBean.getStartTime());
        values.put(AspectjDbHelper.COLUMN_END_TIME, eventBean.getEndTime());
        values.put(AspectjDbHelper.COLUMN_AD_TYPE, eventBean.getAdType());
        values.put(AspectjDbHelper.COLUMN_TITLE, eventBean.getTitle());
        values.put(AspectjDbHelper.COLUMN_NEWS_TYPE, eventBean.getNewsType());
        values.put(AspectjDbHelper.COLUMN_NEWS_ID, eventBean.getNewsId());
        values.put(AspectjDbHelper.COLUMN_IS_SPECIAL, eventBean.getIsSpecial());
        values.put(AspectjDbHelper.COLUMN_SPECIAL_ID, eventBean.getSpecialId());
        values.put(AspectjDbHelper.COLUMN_SPECIAL_MODULE, eventBean.getSpecialModule());
        values.put(AspectjDbHelper.COLUMN_PATH, eventBean.getPath());
        values.put(AspectjDbHelper.COLUMN_CLASS_PATH, eventBean.getClassPath());
        values.put(AspectjDbHelper.COLUMN_DESC, eventBean.getDesc());
        values.put(AspectjDbHelper.COLUMN_URL, eventBean.getUrl());
        values.put(AspectjDbHelper.COLUMN_APP_OPEN_TYPE, eventBean.getAppOpenType());
        values.put(AspectjDbHelper.COLUMN_APP_FIRST_OPEN, eventBean.getAppFirstOpen());
        return database.update(
                AspectjDbHelper.TABLE_NAME
                ,values
                ,AspectjDbHelper.COLUMN_ID + "=?"
                ,new String[]{""+eventBean.getDbId()}
        );
    }

    public void removeData(long eventTime) {
        database.delete(
                AspectjDbHelper.TABLE_NAME
                , "event_time <= ?"
                , new String[]{"" + eventTime});
    }

    /**
     * Deletes by db_id; the logged row count is 0 when the record was already removed.
     */
    public void removeData(AspectDbBaseInfo eventbean) {
        String where = AspectjDbHelper.COLUMN_ID + "=?";
        String[] whereValue = {String.valueOf(eventbean.getDbId())};
        int rows = database.delete(
                AspectjDbHelper.TABLE_NAME
                , where
                , whereValue);
        LogUtils.logd("removeData rows = "+rows);
    }

    /**
     * A null where clause deletes every row, and the deleted count is returned.
     */
    public int deleteAllData() {
        int rows = database.delete(
                AspectjDbHelper.TABLE_NAME
                , null
                , null);
        return rows;
    }

    public void close() {
        // The guard makes repeated close calls do nothing.
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    /**
     * Reads each column as a string by name; the argument order must match the parameter order of
     * AspectDbBaseInfo's constructor.
     */
    private AspectDbBaseInfo setData(Cursor cursor) {
        return new AspectDbBaseInfo(
                cursor.getString(cursor.getColumnIndex(AspectjDbHelper.COLUMN_ID)),
                cursor.getString(cursor.getColumnIndex(AspectjDbHelper.COLUMN_FUNC_ID)),
                cursor.getString(cursor.getColumnIndex(AspectjDbHelper.COLUMN_EVENT)),
                cursor.getString(cursor.getColumnIndex(AspectjDbHelper.COLUMN_MODULE)),
                cursor.getString(cursor.getColumnIndex(AspectjDbHelper.COLUMN_START_TIME)),
                cursor.getString(cursor.getColumnIndex(AspectjDbHelper.COLUMN_END_TIME)),
                cursor.getString(cursor.getColumnIndex(AspectjDbHelper.COLUMN_AD_TYPE)),
                cursor.getString(cursor.getColumnIndex(AspectjDbHelper.COLUMN_TITLE)),
                cursor.getString(cursor.getColumnIndex(AspectjDbHelper.COLUMN_NEWS_TYPE)),
                cursor.getString(cursor.getColumnIndex(AspectjDbHelper.COLUMN_NEWS_ID)),
                cursor.getString(cursor.getColumnIndex(AspectjDbHelper.COLUMN_IS_SPECIAL)),
                cursor.getString(cursor.getColumnIndex(AspectjDbHelper.COLUMN_SPECIAL_ID)),
                cursor.getString(cursor.getColumnIndex(AspectjDbHelper.COLUMN_SPECIAL_MODULE)),
                cursor.getString(cursor.getColumnIndex(AspectjDbHelper.COLUMN_PATH)),
                cursor.getString(cursor.getColumnIndex(AspectjDbHelper.COLUMN_CLASS_PATH)),
                cursor.getString(cursor.getColumnIndex(AspectjDbHelper.COLUMN_DESC)),
                cursor.getString(cursor.getColumnIndex(AspectjDbHelper.COLUMN_URL)),
                cursor.getString(cursor.getColumnIndex(AspectjDbHelper.COLUMN_APP_OPEN_TYPE)),
                cursor.getString(cursor.getColumnIndex(AspectjDbHelper.COLUMN_APP_FIRST_OPEN))
        );
    }

    /**
     * Resets the shared AspectAppNewsBean, passes it through SerializationUtils.clone, copies the
     * stored fields from the given record onto that result and returns it.
     */
    private AspectAppNewsBean setData(AspectDbBaseInfo cursor) {
       return AspectBeanCoptyUtil.copyAspectDbBaseInfo2AspectAppNewsBean(SerializationUtils.clone(AspectAppNewsBean.getInstance().resetAspectSortInfo()),cursor);
    }
    /**
     * Holds one record; updateData must set the bean before run, since insertData dereferences it.
     */
    private class AddEventToDBTask implements Runnable {

        private AspectDbBaseInfo bean;

        public void updateData(AspectDbBaseInfo bean) {
            this.bean = bean;
        }

        @Override
        public void run() {
            insertData();
        }

        public void insertData() {
            ContentValues values = new ContentValues();
            // Unlike update and the replace path, this insert also writes db_id.
            values.put(AspectjDbHelper.COLUMN_ID, bean.getDbId());
            values.put(AspectjDbHelper.COLUMN_FUNC_ID, bean.getFunId());
            values.put(AspectjDbHelper.COLUMN_EVENT, bean.getEvent());
            values.put(AspectjDbHelper.COLUMN_MODULE, bean.getModule());
            values.put(AspectjDbHelper.COLUMN_START_TIME, bean.getStartTime());
            values.put(AspectjDbHelper.COLUMN_END_TIME, bean.getEndTime());
            values.put(AspectjDbHelper.COLUMN_AD_TYPE, bean.getAdType());
            values.put(AspectjDbHelper.COLUMN_TITLE, bean.getTitle());
            values.put(AspectjDbHelper.COLUMN_NEWS_TYPE, bean.getNewsType());
            values.put(AspectjDbHelper.COLUMN_NEWS_ID, bean.getNewsId());
            values.put(AspectjDbHelper.COLUMN_IS_SPECIAL, bean.getIsSpecial());
            values.put(AspectjDbHelper.COLUMN_SPECIAL_ID, bean.getSpecialId());
            values.put(AspectjDbHelper.COLUMN_SPECIAL_MODULE, bean.getSpecialModule());
            values.put(AspectjDbHelper.COLUMN_PATH, bean.getPath());
            values.put(AspectjDbHelper.COLUMN_CLASS_PATH, bean.getClassPath());
            values.put(AspectjDbHelper.COLUMN_DESC, bean.getDesc());
            values.put(AspectjDbHelper.COLUMN_URL, bean.getUrl());
            values.put(AspectjDbHelper.COLUMN_APP_OPEN_TYPE, bean.getAppOpenType());
            values.put(AspectjDbHelper.COLUMN_APP_FIRST_OPEN, bean.getAppFirstOpen());
            // SQLiteDatabase.insert returns -1 instead of throwing when the insert fails, e.g. for
            // a db_id that already exists, so only successful inserts are logged.
            long row = database.insert(
                    AspectjDbHelper.TABLE_NAME
                    , null
                    , values);
            if (row > 0) LogUtils.logi("数据插入成功");
        }
    }

    /**
     * Fields are set by the constructor; updateData lets the same task be refilled with another
     * record.
     */
    private class InsertOrUpdateDataEventToDBTask implements Runnable {

        private AspectDbBaseInfo eventInfo;
        private String tradeNo;

        public InsertOrUpdateDataEventToDBTask(String tradeNo,AspectDbBaseInfo bean) {
            this.eventInfo = bean;
            this.tradeNo=tradeNo;
        }

        public void updateData(String tradeNo,AspectDbBaseInfo bean) {
            this.eventInfo = bean;
            this.tradeNo=tradeNo;
        }

        @Override
        public void run() {
            insertData();
        }

        public void insertData() {
            ContentValues values = new ContentValues();
            values.put(AspectjDbHelper.COLUMN_FUNC_ID, eventInfo.getFunId());
            values.put(AspectjDbHelper.COLUMN_EVENT, eventInfo.getEvent());
            values.put(AspectjDbHelper.COLUMN_MODULE, eventInfo.getModule());
            values.put(AspectjDbHelper.COLUMN_START_TIME, eventInfo.getStartTime());
            values.put(AspectjDbHelper.COLUMN_END_TIME, eventInfo.getEndTime());
            values.put(AspectjDbHelper.COLUMN_AD_TYPE, eventInfo.getAdType());
            values.put(AspectjDbHelper.COLUMN_TITLE, eventInfo.getTitle());
            values.put(AspectjDbHelper.COLUMN_NEWS_TYPE, eventInfo.getNewsType());
            values.put(AspectjDbHelper.COLUMN_NEWS_ID, eventInfo.getNewsId());
            values.put(AspectjDbHelper.COLUMN_IS_SPECIAL, eventInfo.getIsSpecial());
            values.put(AspectjDbHelper.COLUMN_SPECIAL_ID, eventInfo.getSpecialId());
            values.put(AspectjDbHelper.COLUMN_SPECIAL_MODULE, eventInfo.getSpecialModule());
            values.put(AspectjDbHelper.COLUMN_PATH, eventInfo.getPath());
            values.put(AspectjDbHelper.COLUMN_CLASS_PATH, eventInfo.getClassPath());
            values.put(AspectjDbHelper.COLUMN_DESC, eventInfo.getDesc());
            values.put(AspectjDbHelper.COLUMN_URL, eventInfo.getUrl());
            values.put(AspectjDbHelper.COLUMN_APP_OPEN_TYPE, eventInfo.getAppOpenType());
            values.put(AspectjDbHelper.COLUMN_APP_FIRST_OPEN, eventInfo.getAppFirstOpen());
            // With CONFLICT_REPLACE, a row that would break a uniqueness constraint is deleted and
            // the new values are inserted instead of the insert failing.
            database.insertWithOnConflict(
                    AspectjDbHelper.TABLE_NAME
                    , null
                    , values
                    , SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
