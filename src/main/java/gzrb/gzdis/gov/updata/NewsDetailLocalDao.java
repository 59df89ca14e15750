/*
 * Stores each news item's like and collection (favourite) state in the local SQLite table
 * news_detail_info and reads it back. A lazily created single instance opens a fresh connection
 * through getConnection in every data method and closes it in that method's finally block. The
 * data methods are synchronized on that instance, so their database work is serialized. Rows are
 * inserted by saveNewsDetailLoadInfo, switched by the two update methods and removed by delete.
 * They are read back as full NewsDetailLoadInfo objects, as lighter NewsInfo.ListEntity page
 * items, or as aggregate counts. Failures are logged and either reported to an optional
 * SQLiteListenerCall or turned into an empty list, null or false.
 */
package gzrb.gzdis.gov.updata;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.StringUtils;

import gzrb.gzdis.gov.bean.NewsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻本地数据库dao
 */

public class NewsDetailLocalDao {

    /**
     * Shared instance, created by the first getInstance call and returned to every later one.
     */
    private static NewsDetailLocalDao dao;
    /**
     * Context handed to DBHelper for each connection; it is the one from the first getInstance
     * call, since later calls never replace it.
     */
    private Context context;

    private NewsDetailLocalDao(Context context) {
        this.context = context;
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static NewsDetailLocalDao getInstance(Context context) {
        if(dao == null){
            dao = new NewsDetailLocalDao(context);
        }
        return dao;
    }

    /**
     * 信息相关
     */
    public interface SQLiteListenerCall{

        /**
         * Receives the exception thrown by the insert or update, including a NullPointerException
         * when no connection could be opened; it runs on the caller's thread, inside the
         * synchronized method, before the connection is closed.
         */
        void onError(Exception e);

        /**
         * Called once the statement ran without throwing; execSQL reports no row count, so an
         * update that matched no row still ends here.
         */
        void onSuccess();

    }


    /**
     * 获取链接
     * @return
     */
    public SQLiteDatabase getConnection(){
        SQLiteDatabase db = null;
        try{
            // A new helper is built on every call. If opening fails the error is logged and
            // null is returned, so callers' dereference throws inside their own try and ends in
            // their catch.
            db = new DBHelper(context).getReadableDatabase();
        }catch (Exception e){
            Log.e("getConnection", "getConnection has exception has " + e.getLocalizedMessage(), e);
        }
        return db;
    }

    /**
     * 查询对象是否在数据库中存在
     * @param newsId
     * @return
     */
    public synchronized boolean isHasInfoById(String newsId){
        // A blank id returns false without opening the database.
        if(StringUtils.isBlank(newsId)){
            return false;
        }
        try{
            SQLiteDatabase db = getConnection();
            Cursor cursor = db.rawQuery("select * from news_detail_info where 1=1 and news_id=? ", new String[] {newsId});
            // One matching row is enough; the cursor is not read further before it is closed.
            if(cursor.moveToNext()){
                cursor.close();
                db.close();
                Log.i(" search_newsId_exist", newsId + "在数据库已存在,return true");
                return true;
            }
            if(db != null){
                db.close();
            }
            if(cursor != null){
                cursor.close();
            }
            Log.i(" search_newsId_exist", newsId + "在数据库不存在，return false");
            return false;
        }catch (Exception e){
            // Any failure, including a null connection, is reported as "not present".
            return false;
        }
    }

    /**
     * 保存信息
     * @param action
     */
    public synchronized void saveNewsDetailLoadInfo(NewsDetailLoadInfo action, SQLiteListenerCall listenerCall) {
        // Fetched outside the try, but a null result only fails at execSQL inside it, so the
        // listener still gets onError and the finally block skips the close.
        SQLiteDatabase db = getConnection();

        try {
            // The sixteen placeholders bind in order to the sixteen getter values in the array.
            // SQLite fills update_date with the current local time. add_date is not written here,
            // so any value it holds comes from the table definition.
            db.execSQL("insert into news_detail_info(news_id,news_like_status,news_like_count,news_collection_status,news_collection_count,news_title, " +
                            "news_thumb, shareurl, adurl, news_type, news_create_time, news_heat, news_play_url, device_id,ext0," +
                            "ext1,update_date) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?, datetime('now','localtime'))",
                    new Object[]{action.getNewsId(), action.getNewsLikeStatus(), action.getNewsLikeCount(), action.getNewsCollectionStatus(),
                            action.getNewsCollectionCount(), action.getNewsTitle(), action.getNewsThumb(), action.getShareUrl(),
                            action.getAdUrl(), action.getNewsType(), action.getNewsCreateTime(), action.getNewsHeat(), action.getNewsPlayUrl(),
                            action.getDeviceId(), action.getExt0(), action.getExt1()
                    });
            // The listener is optional; passing null just skips the callback.
            if(listenerCall != null){
                listenerCall.onSuccess();
            }
        } catch (Exception e) {
            if(listenerCall != null){
                listenerCall.onError(e);
            }
        } finally {
            if(null != db){
                db.close();
            }
        }

    }

    /**
     * 根据编号查询
     * @param newsId
     * @return
     */
    public synchronized List<NewsDetailLoadInfo> getNewsDetailLoadInfos(String newsId){
        List<NewsDetailLoadInfo> infos = new ArrayList<>();
        SQLiteDatabase db = getConnection();
        Cursor cursor = null;
        try {
            // The column order in this select must match the NewsDetailLoadInfo constructor's
            // argument order below. Indexes 1 to 4 (like status, like count, collection status,
            // collection count) are read as ints and all others as strings, ending with add_date
            // at 16 and update_date at 17.
            cursor = db.rawQuery("select news_id,news_like_status,news_like_count,news_collection_status,news_collection_count,news_title, " +
                            "news_thumb, shareurl, adurl, news_type, news_create_time, news_heat, news_play_url, device_id,ext0," +
                            "ext1,add_date,update_date from news_detail_info where news_id=?",
                    new String[]{newsId});
            // Every row with this id is added, so repeated ids give repeated entries; no match
            // gives an empty list.
            while (cursor.moveToNext()) {
                NewsDetailLoadInfo info = new NewsDetailLoadInfo(cursor.getString(0), cursor.getInt(1), cursor.getInt(2),
                        cursor.getInt(3), cursor.getInt(4), cursor.getString(5), cursor.getString(6),
                        cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11),
                        cursor.getString(12), cursor.getString(13), cursor.getString(14), cursor.getString(15), cursor.getString(16),
                        cursor.getString(17));
                infos.add(info);
            }
        } catch (Exception e) {
            // On failure, rows already read are kept and returned; a null connection gives an
            // empty list.
            Log.e("getNewsDetailLoadInfos", "getNewsDetailLoadInfos has exception has " + e.getLocalizedMessage());
        } finally {
            if(null != db){
                db.close();
            }
            if(null != cursor){
                cursor.close();
            }
        }
        return infos;
    }

    /**
     * 获取所有收藏新闻列表
     * @return
     */
    public synchronized List<NewsDetailLoadInfo> getCollectionNewsDetailLoadInfos(){
        List<NewsDetailLoadInfo> infos = new ArrayList<>();
        SQLiteDatabase db = getConnection();
        Cursor cursor = null;
        try {
            // Only rows whose collection status is exactly 1 are returned, using the same
            // column-to-constructor mapping as getNewsDetailLoadInfos.
            cursor = db.rawQuery("select news_id,news_like_status,news_like_count,news_collection_status,news_collection_count,news_title, news_thumb, shareurl, adurl, news_type, news_create_time, news_heat, news_play_url, device_id,ext0,ext1,add_date,update_date from news_detail_info where news_collection_status=1",
                    null);
            while (cursor.moveToNext()) {
                NewsDetailLoadInfo info = new NewsDetailLoadInfo(cursor.getString(0), cursor.getInt(1), cursor.getInt(2),
                        cursor.getInt(3), cursor.getInt(4), cursor.getString(5), cursor.getString(6),
                        cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11),
                        cursor.getString(12), cursor.getString(13), cursor.getString(14), cursor.getString(15), cursor.getString(16),
                        cursor.getString(17));
                infos.add(info);
            }
        } catch (Exception e) {
            Log.e("getCollectionInfos", "getCollectionNewsDetailLoadInfos has exception has " + e.getLocalizedMessage());
        } finally {
            if(null != db){
                db.close();
            }
            if(null != cursor){
                cursor.close();
            }
        }
        return infos;
    }

    /**
     * 分页查收藏或点赞的新闻列表
     * @param pageSize
     * @param pageIndex
     * @return
     */
    public synchronized List<NewsDetailLoadInfo> queryPageLikeOrCollectionNewsDetailLoadInfos(int pageSize, int pageIndex, boolean isLike){
        // pageIndex is zero-based here: pageSize 10 with pageIndex 2 gives skipCount 20, so the
        // page holds rows 21 to 30 of the filtered set.
        int skipCount = pageSize * pageIndex;
        List<NewsDetailLoadInfo> infos = new ArrayList<>();
        SQLiteDatabase db = getConnection();
        Cursor cursor = null;
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("select news_id,news_like_status,news_like_count,news_collection_status,news_collection_count,news_title, " +
                    "news_thumb, shareurl, adurl, news_type, news_create_time, news_heat,news_play_url,");
            sql.append("device_id,ext0,ext1,add_date,update_date from news_detail_info ");
            // isLike picks the liked rows; otherwise only rows with collection status 1 are
            // returned.
            if(isLike){
                sql.append("where 1=1 and news_like_status=1 ");
            }else{
                sql.append("where 1=1 and news_collection_status=1 ");//收藏集合需要过滤是否收藏未true
            }
            // Both numbers are written into the SQL text as literals rather than bound as
            // arguments.
            sql.append(" limit "+ pageSize +" offset "+ skipCount +"");
            cursor = db.rawQuery(sql.toString(), null);
            while (cursor.moveToNext()) {
                // Same positional mapping as in getNewsDetailLoadInfos, so the select above must
                // keep that column order.
                NewsDetailLoadInfo info = new NewsDetailLoadInfo(cursor.getString(0), cursor.getInt(1), cursor.getInt(2),
                        cursor.getInt(3), cursor.getInt(4), cursor.getString(5), cursor.getString(6),
                        cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
                        cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14), cursor.getString(15), cursor.getString(16),
                        cursor.getString(17));
                infos.add(info);
            }
        } catch (Exception e) {
            Log.e("getCollectionInfos", "getCollectionNewsDetailLoadInfos has exception has " + e.getLocalizedMessage());
        } finally {
            if(null != db){
                db.close();
            }
            if(null != cursor){
                cursor.close();
            }
        }
        return infos;
    }

    /**
     * 分页查收藏和点赞新闻
     * @param page
     * @param size
     * @param isLike
     * @return
     */
    public synchronized List<NewsInfo.ListEntity> queryPageLikeOrCollectionNewsListEntityInfos(int page, int size, boolean isLike){


        List<NewsInfo.ListEntity> listInfos = new ArrayList<>();
        SQLiteDatabase db = getConnection();
        Cursor cursor = null;
        try {

            StringBuilder msgCountSQLBuilder = new StringBuilder();
            if(!isLike) {
                msgCountSQLBuilder.append("select news_id, news_title, news_thumb, shareurl, adurl, news_type, news_create_time, news_heat,news_play_url  from news_detail_info ");
                msgCountSQLBuilder.append(" where news_collection_status = 1 ");
            }else {
                msgCountSQLBuilder.append("select news_id, news_title, news_thumb, shareurl, adurl, news_type, news_create_time, news_heat, news_play_url from news_detail_info ");
                msgCountSQLBuilder.append(" where news_like_status = 1 ");
            }

            // Rows updated most recently come first, so an item just liked or collected through
            // the update methods moves to the front of page 1.
            msgCountSQLBuilder.append(" order by update_date DESC ");
            msgCountSQLBuilder.append(" Limit ");
            msgCountSQLBuilder.append(String.valueOf(size));
            msgCountSQLBuilder.append(" Offset ");
            // page is one-based here, unlike pageIndex in the method above: page 1 gives offset 0,
            // and page 3 with size 10 gives offset 20.
            msgCountSQLBuilder.append(String.valueOf((page - 1) * size));

            String msgCountSQL = msgCountSQLBuilder.toString();
            cursor = db.rawQuery(msgCountSQL, null);
            while (cursor.moveToNext()){
                // Values are read by position in this select: 0 id, 1 title, 2 thumb, 3 share url,
                // 4 ad url, 5 type, 8 play url. The add time is set to null instead of being read.
                NewsInfo.ListEntity listEntity = new NewsInfo.ListEntity();
                listEntity.setNews_id(cursor.getString(0));
                listEntity.setNews_title(cursor.getString(1));
                listEntity.setNews_thumb(cursor.getString(2));
                listEntity.setNews_type(cursor.getString(5));
                listEntity.setNews_addtime(null);
                listEntity.setPlayurl(cursor.getString(8));
                listEntity.setShareurl(cursor.getString(3));
                listEntity.setAdurl(cursor.getString(4));
                listInfos.add(listEntity);
            }

        } catch (Exception e) {
            Log.e("getCollectionInfos", "getCollectionNewsDetailLoadInfos has exception has " + e.getLocalizedMessage());
        } finally {
            if (null != db) {
                db.close();
            }
            if (null != cursor) {
                cursor.close();
            }
        }

        return listInfos;
    }

    /**
     * 获取所有点赞新闻列表
     * @return
     */
    public synchronized List<NewsDetailLoadInfo> getLikeNewsDetailLoadInfos(){
        List<NewsDetailLoadInfo> infos = new ArrayList<>();
        SQLiteDatabase db = getConnection();
        Cursor cursor = null;
        try {
            // Only rows whose like status is exactly 1 are returned, with the same column mapping
            // as getNewsDetailLoadInfos.
            cursor = db.rawQuery("select news_id,news_like_status,news_like_count,news_collection_status,news_collection_count,news_title, news_thumb, shareurl, adurl, news_type, news_create_time, news_heat,news_play_url,device_id,ext0,ext1,add_date,update_date from news_detail_info where news_like_status=1",
                    null);
            while (cursor.moveToNext()) {
                NewsDetailLoadInfo info = new NewsDetailLoadInfo(cursor.getString(0), cursor.getInt(1), cursor.getInt(2),
                        cursor.getInt(3), cursor.getInt(4), cursor.getString(5), cursor.getString(6),
                        cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11),
                        cursor.getString(12), cursor.getString(13), cursor.getString(14), cursor.getString(15), cursor.getString(16),
                        cursor.getString(17));
                infos.add(info);
            }
        } catch (Exception e) {
            Log.e("getLikeInfos", "getLikeNewsDetailLoadInfos has exception has " + e.getLocalizedMessage());
        } finally {
            if(null != db){
                db.close();
            }
            if(null != cursor){
                cursor.close();
            }
        }
        return infos;
    }

    /**
     * 对新闻表一次性查询
     * @return
     */
    public synchronized NewsDetailLoadTotalInfo queryNewsDetailDbInfo(){
        List<NewsDetailLoadTotalInfo> totalInfos = new ArrayList<>();
        SQLiteDatabase db = getConnection();
        Cursor cursor = null;
        try {
            // Produces one aggregate row: liked, not liked, collected, not collected, and rows
            // with a non-null id. A NULL status satisfies neither "= 1" nor "!= 1", so such a row
            // falls into neither count of its pair. For example, like statuses 1, 0 and 1 give
            // like_num 2 and dis_like_num 1.
            cursor = db.rawQuery("select " +
                    "SUM(case when news_like_status = 1 then 1 else 0 end) as like_num, " +
                    "SUM(case when news_like_status != 1 then 1 else 0 end) as dis_like_num, " +
                    "SUM(case when news_collection_status = 1 then 1 else 0 end) as collection_num, " +
                    "SUM(case when news_collection_status != 1 then 1 else 0 end) as dis_collection_num, " +
                    "SUM(case when news_id IS NOT NULL then 1 else 0 end) as total_num  from news_detail_info where 1=1", null);
            while (cursor.moveToNext()) {
                // Constructor arguments follow the select order: like, dislike, collection,
                // non-collection and total counts.
                NewsDetailLoadTotalInfo builder = new NewsDetailLoadTotalInfo(cursor.getInt(0), cursor.getInt(1),
                        cursor.getInt(2), cursor.getInt(3), cursor.getInt(4));
                totalInfos.add(builder);
            }
        } catch (Exception e) {
            Log.e("getTotalInfo", "getTotalInfo has exception has " + e.getLocalizedMessage());
        } finally {
            if(null != db){
                db.close();
            }
            if(null != cursor){
                cursor.close();
            }
        }
        // The aggregate query yields a single row, so the first entry is the result; null is
        // returned only when the query failed before that row was read.
        return !CollectionUtils.isNullOrEmpty(totalInfos) ? totalInfos.get(0) : null;
    }

    /**
     * 更新是否有用
     */
    public synchronized void updateNewsDetailLoadInfoLike(String newsId, boolean isLike, String newsType, SQLiteListenerCall listener) {
        SQLiteDatabase db = getConnection();
        try {
            // Count and status both receive the same 0 or 1, so the count never goes above 1:
            // liking sets news_like_count to 1 and unliking sets it to 0. The statement changes
            // only an existing row, so this id must already have been stored, for example by
            // saveNewsDetailLoadInfo, for the change to take effect.
            db.execSQL("update news_detail_info set news_like_count=?, news_like_status=?, news_type=?, update_date= datetime('now','localtime') where 1=1 and news_id=?",
                    new Object[]{(isLike ? 1 : 0), (isLike ? 1 : 0), newsType, newsId});
            if(listener != null){
                listener.onSuccess();
            }
        } catch (Exception e) {
            Log.e("updateNewsLike", "updateNewsDetailLoadInfoLike has exception has " + e.getLocalizedMessage());
            if(listener != null){
                listener.onError(e);
            }
        } finally {
            if(db != null){
                db.close();
            }
        }
    }

    /**
     * 更新是否收藏
     */
    public synchronized void updateNewsDetailLoadInfoCollection(String newsId, boolean isCollection, String newsType, SQLiteListenerCall listener) {
        SQLiteDatabase db = getConnection();
        try {
            // Mirrors the like update: collection count and status both become 1 or 0, the news
            // type is overwritten, and update_date is refreshed. Nothing changes when no row has
            // this id.
            db.execSQL("update news_detail_info set news_collection_count=?, news_collection_status = ?, news_type=?, update_date= datetime('now','localtime') where  1=1 and news_id=?",
                    new Object[]{(isCollection ? 1 : 0), (isCollection ? 1 : 0), newsType, newsId});
            if(listener != null){
                listener.onSuccess();
            }
        } catch (Exception e) {
            Log.e("updateNewsCollection", "updateNewsDetailLoadInfoCollection has exception has " + e.getLocalizedMessage());
            if(listener != null){
                listener.onError(e);
            }
        } finally {
            if(db != null){
                db.close();
            }
        }
    }

    /**
     * 删除
     * @param newsId
     */
    public synchronized void delete(String newsId){
        SQLiteDatabase db = getConnection();
        try {
            // Removes every row with this id; errors are only logged, and the caller gets no
            // result or callback.
            db.delete("news_detail_info", "news_id=?", new String[] { newsId });
        } catch (Exception e) {
            Log.e("delete", "delete has exception has " + e.getLocalizedMessage());
        } finally {
            if(null != db){
                db.close();
            }
        }
    }
}
