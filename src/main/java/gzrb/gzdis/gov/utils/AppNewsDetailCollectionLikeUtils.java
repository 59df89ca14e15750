/*
 * Records news like and collection state in a local SQLite store through NewsDetailLocalDao, reads
 * liked or collected records back, and converts between the detail entity, the stored record and
 * the list-item entity. The entry points taking a NewsInfoEntity reject null with an error
 * callback, copy the entity into a NewsDetailLoadInfo and run the record-level overload. Then, in
 * a finally block, they hand the same arguments to NewsLikeOrCollectionOnclickAspect. The static
 * initializer builds the two join point static parts that those entry points use. Listener and
 * view overloads wrap their callback in a SQLiteListenerCall and route through the same entity
 * entry points.
 */
package gzrb.gzdis.gov.utils;

import android.content.Context;

import com.jaydenxiao.common.commonutils.LogUtils;

import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.StringUtils;

import gzrb.gzdis.gov.aspectjx.common.NewsLikeOrCollectionOnclickAspect;
import gzrb.gzdis.gov.bean.NewsDetailInfo;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.updata.NewsDetailLoadInfo;
import gzrb.gzdis.gov.updata.NewsDetailLoadTotalInfo;
import gzrb.gzdis.gov.updata.NewsDetailLocalDao;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * gzdis_android
 * 详情页收藏点赞操作本地数据（Sqlite）辅助工具类
 */

public class AppNewsDetailCollectionLikeUtils {

    //点赞的切面切点
    private static JoinPoint.StaticPart likeNewsDetailJp;

    //收藏的切面切点
    private static JoinPoint.StaticPart collectionNewsDetailJp;

    static {
        // Runs once at class load, so both static parts exist before any entry point builds a join
        // point from them.
        initJoinPoints();

    }

    /**
     * 初始化切面切点
     */
    private static void initJoinPoints() {

        // The factory is tied to this class and a source file name; each static part it makes
        // below carries those with it.
        Factory factory = new Factory("AppNewsDetailCollectionLikeUtils.java", AppNewsDetailCollectionLikeUtils.class);

        // Describes a method-call join point on the record-level collection overload: its
        // parameter types and names, a void return and a source position.
        collectionNewsDetailJp = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                        "collectionNewsDetail2LocalDb",
                        "gzrb.gzdis.gov.utils.AppNewsDetailCollectionLikeUtils",
                        "android.content.Context:gzrb.gzdis.gov.updata.NewsDetailLoadInfo:boolean:gzrb.gzdis.gov.updata.NewsDetailLocalDao$SQLiteListenerCall",
                        "context:newsDetailLoadInfo:addCollectionFlag:call",
                        "",
                        "void"),
                60);

        // The same description for the record-level like overload.
        likeNewsDetailJp = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                        "likeNewsDetail2LocalDb",
                        "gzrb.gzdis.gov.utils.AppNewsDetailCollectionLikeUtils",
                        "android.content.Context:gzrb.gzdis.gov.updata.NewsDetailLoadInfo:boolean:gzrb.gzdis.gov.updata.NewsDetailLocalDao$SQLiteListenerCall",
                        "context:newsDetailLoadInfo:addLikeFlag:call",
                        "",
                        "void"),
                102);
    }

    /**
     * 收藏新闻详情，保存后通知收藏切面
     *
     * @param context             上下文
     * @param newsInfoEntity      新闻详情数据
     * @param addCollectionFlag   是否收藏
     * @param sqLiteListenerCall1 回调
     */
    public static void collectionNewsDetail2LocalDb(Context context, NewsDetailInfo.NewsInfoEntity newsInfoEntity, boolean addCollectionFlag, NewsDetailLocalDao.SQLiteListenerCall sqLiteListenerCall1) {
        // A null entity fails fast: a non-null callback gets onError, and neither the store nor
        // the aspect is touched.
        if (newsInfoEntity == null) {
            if (sqLiteListenerCall1 != null) {
                sqLiteListenerCall1.onError(new Exception("数据为空"));
            }
            return;
        }
        // The copy is built here so the store, the join point and the aspect all receive the same
        // NewsDetailLoadInfo object.
        NewsDetailLoadInfo newsDetailLoadInfo = copyBean(newsInfoEntity);
        Factory.makeJP(collectionNewsDetailJp, null, null, new Object[]{context, newsDetailLoadInfo, Conversions.booleanObject(addCollectionFlag), sqLiteListenerCall1});
        try {
            // The argument's static type is NewsDetailLoadInfo, so this resolves to the
            // record-level overload, not back to this method. If it throws, the finally block
            // still runs the aspect and the exception then propagates.
            collectionNewsDetail2LocalDb(context, newsDetailLoadInfo, addCollectionFlag, sqLiteListenerCall1);
        } finally {
            // 无论保存是否成功，都交给切面处理
            NewsLikeOrCollectionOnclickAspect.aspectOf().afterClickCollectionNewsDetail2LocalDbEvent(null, context, newsDetailLoadInfo, addCollectionFlag, sqLiteListenerCall1);
        }
    }

    /**
     * 详情收藏到本地Sqlite
     *
     * @param context             上下文
     * @param addCollectionFlag   是否为加入收藏
     * @param sqLiteListenerCall1 回调
     */
    public static void collectionNewsDetail2LocalDb(Context context, NewsDetailLoadInfo newsDetailLoadInfo, boolean addCollectionFlag, NewsDetailLocalDao.SQLiteListenerCall sqLiteListenerCall1) {
        // A null record returns silently with no callback, unlike the entity overload, which
        // reports onError.
        if (newsDetailLoadInfo == null) {
            return;
        }
        // An existing row is looked up only for a non-blank newsId; a blank id always takes the
        // insert branch.
        if (StringUtils.isNotBlank(newsDetailLoadInfo.getNewsId())
                && NewsDetailLocalDao.getInstance(context).isHasInfoById(newsDetailLoadInfo.getNewsId())) {
            //已有记录，只更新收藏状态
            NewsDetailLocalDao.getInstance(context).updateNewsDetailLoadInfoCollection(newsDetailLoadInfo.getNewsId(), addCollectionFlag, newsDetailLoadInfo.getNewsType(), sqLiteListenerCall1);
        } else {
            // A new row starts as collected with a count of 1 before it is saved.
            newsDetailLoadInfo.setNewsCollectionStatus(1);
            newsDetailLoadInfo.setNewsCollectionCount(1);
            NewsDetailLocalDao.getInstance(context).saveNewsDetailLoadInfo(newsDetailLoadInfo, sqLiteListenerCall1);
        }
    }


    /**
     * Returns the first record the DAO holds for newsId, or null when the id is blank or nothing
     * matches.
     */
    public static NewsDetailLoadInfo queryNewsDetail2LocalDb(Context context, String newsId) {

        List<NewsDetailLoadInfo> newsDetailLoadInfos = new ArrayList<>();
        if (StringUtils.isNotBlank(newsId)) {
            newsDetailLoadInfos = NewsDetailLocalDao.getInstance(context).getNewsDetailLoadInfos(newsId);
            if (!CollectionUtils.isNullOrEmpty(newsDetailLoadInfos)) {
                return newsDetailLoadInfos.get(0);
            }
        }
        return null;
    }

    /**
     * The three arguments go to the DAO paging query unchanged, and its list is returned as is.
     */
    public static List<NewsDetailLoadInfo> queryPageLikeOrCollectionNewsDetailLoadInfos(Context context, int pageSize, int needCount, boolean isLike) {
        List<NewsDetailLoadInfo> newsDetailLoadInfos = NewsDetailLocalDao.getInstance(context).queryPageLikeOrCollectionNewsDetailLoadInfos(pageSize, needCount, isLike);
        return newsDetailLoadInfos;
    }


    /**
     * Same pass-through as above, but the DAO returns list-item entities directly, so no copyBean
     * step is needed.
     */
    public static List<NewsInfo.ListEntity> queryPageLikeOrCollectionNewsListEntityInfos(Context context, int pageSize, int needCount, boolean isLike) {

        List<NewsInfo.ListEntity> newsListEntities = NewsDetailLocalDao.getInstance(context).queryPageLikeOrCollectionNewsListEntityInfos(pageSize, needCount, isLike);

        return newsListEntities;
    }

    /**
     * Converts each liked record with copyBean. The result is a new list, empty rather than null
     * when the DAO returns null or nothing.
     */
    public static List<NewsInfo.ListEntity> getLocalDbLikeNewsDetailList(Context context) {
        List<NewsInfo.ListEntity> newsInfos = new ArrayList<>();
        List<NewsDetailLoadInfo> newsDetailLoadInfos = NewsDetailLocalDao.getInstance(context).getLikeNewsDetailLoadInfos();
        if (!CollectionUtils.isNullOrEmpty(newsDetailLoadInfos)) {
            for (NewsDetailLoadInfo newsDetailLoadInfo : newsDetailLoadInfos) {
                NewsInfo.ListEntity listEntity = copyBean(newsDetailLoadInfo);
                newsInfos.add(listEntity);
            }
        }
        return newsInfos;
    }



    /**
     * Same as the liked list, but built from the DAO's collected records.
     */
    public static List<NewsInfo.ListEntity> getLocalDbCollectionNewsDetailList(Context context) {
        List<NewsInfo.ListEntity> newsInfos = new ArrayList<>();
        List<NewsDetailLoadInfo> newsDetailLoadInfos = NewsDetailLocalDao.getInstance(context).getCollectionNewsDetailLoadInfos();
        if (!CollectionUtils.isNullOrEmpty(newsDetailLoadInfos)) {
            for (NewsDetailLoadInfo newsDetailLoadInfo : newsDetailLoadInfos) {
                NewsInfo.ListEntity listEntity = copyBean(newsDetailLoadInfo);
                newsInfos.add(listEntity);
            }
        }
        return newsInfos;
    }


    /**
     * Returns the DAO's summary object for the stored news records as is.
     */
    public static NewsDetailLoadTotalInfo queryNewsDetailDbInfo(Context context) {
        return NewsDetailLocalDao.getInstance(context).queryNewsDetailDbInfo();
    }


    /**
     * 点赞新闻详情，保存后通知点赞切面
     *
     * @param context             上下文
     * @param newsInfoEntity      新闻详情数据
     * @param addLikeFlag         是否点赞
     * @param sqLiteListenerCall1 回调
     */
    public static void likeNewsDetail2LocalDb(Context context, NewsDetailInfo.NewsInfoEntity newsInfoEntity, boolean addLikeFlag, NewsDetailLocalDao.SQLiteListenerCall sqLiteListenerCall1) {
        // Mirrors the collection entry point: a null entity gets onError, otherwise the entity is
        // copied and saved, and the like aspect runs in a finally block.
        if (newsInfoEntity == null) {
            if (sqLiteListenerCall1 != null) {
                sqLiteListenerCall1.onError(new Exception("数据为空"));
            }
            return;
        }
        NewsDetailLoadInfo newsDetailLoadInfo = copyBean(newsInfoEntity);
        Factory.makeJP(likeNewsDetailJp, null, null, new Object[]{context, newsDetailLoadInfo, Conversions.booleanObject(addLikeFlag), sqLiteListenerCall1});
        try {
            likeNewsDetail2LocalDb(context, newsDetailLoadInfo, addLikeFlag, sqLiteListenerCall1);
        } finally {
            // 无论保存是否成功，都交给切面处理
            NewsLikeOrCollectionOnclickAspect.aspectOf().afterClickLikeNewsDetail2LocalDbEvent(null, context, newsDetailLoadInfo, addLikeFlag, sqLiteListenerCall1);
        }
    }

    /**
     * 详情页点赞到本地Sqlite
     *
     * @param context             上下文
     * @param addLikeFlag         是否为点赞
     * @param sqLiteListenerCall1 回调
     */
    public static void likeNewsDetail2LocalDb(Context context, NewsDetailLoadInfo newsDetailLoadInfo, boolean addLikeFlag, NewsDetailLocalDao.SQLiteListenerCall sqLiteListenerCall1) {
        // As with collection, a null record returns silently with no callback.
        if (newsDetailLoadInfo == null) {
            return;
        }
        // Only a non-blank id that already has a row gets a like-status update; any other case
        // inserts a new row.
        if (StringUtils.isNotBlank(newsDetailLoadInfo.getNewsId())
                && NewsDetailLocalDao.getInstance(context).isHasInfoById(newsDetailLoadInfo.getNewsId())) {
            //已有记录，只更新点赞状态
            NewsDetailLocalDao.getInstance(context).updateNewsDetailLoadInfoLike(newsDetailLoadInfo.getNewsId(), addLikeFlag, newsDetailLoadInfo.getNewsType(), sqLiteListenerCall1);
        } else {
            // A new row starts as liked with a count of 1 before it is saved.
            newsDetailLoadInfo.setNewsLikeStatus(1);
            newsDetailLoadInfo.setNewsLikeCount(1);
            NewsDetailLocalDao.getInstance(context).saveNewsDetailLoadInfo(newsDetailLoadInfo, sqLiteListenerCall1);
        }

    }


    /**
     * 将本地sqlite数据转化成新闻实体类
     *
     * @param newsDetailLoadInfo 本地sqlite数据
     * @return 转化成新闻实体类
     */
    public static NewsInfo.ListEntity copyBean(NewsDetailLoadInfo newsDetailLoadInfo) {
        // Copies id, title, thumb, type, create time, ad url, share url and heat. Like and
        // collection status are not carried over. The argument must be non-null.
        NewsInfo.ListEntity listEntity = new NewsInfo.ListEntity();
        listEntity.setNews_id(newsDetailLoadInfo.getNewsId());
        listEntity.setNews_title(newsDetailLoadInfo.getNewsTitle());
        listEntity.setNews_thumb(newsDetailLoadInfo.getNewsThumb());
        listEntity.setNews_type(newsDetailLoadInfo.getNewsType());
        listEntity.setNews_addtime(newsDetailLoadInfo.getNewsCreateTime());
        listEntity.setAdurl(newsDetailLoadInfo.getAdUrl());
        listEntity.setShareurl(newsDetailLoadInfo.getShareUrl());
        listEntity.setHeat(newsDetailLoadInfo.getNewsHeat());
        return listEntity;
    }

    /**
     * 将新闻详情实体类转为本地sqlite数据
     *
     * @param newsInfoEntity 新闻详情实体类
     * @return 本地数据库对应的信息
     */
    public static NewsDetailLoadInfo copyBean(NewsDetailInfo.NewsInfoEntity newsInfoEntity) {
        // The reverse mapping copies seven fields; heat is not copied in this direction. The
        // argument must be non-null, which the entry points check before calling.
        NewsDetailLoadInfo newsDetailLoadInfo = new NewsDetailLoadInfo();
        newsDetailLoadInfo.setNewsId(newsInfoEntity.getNews_id());
        newsDetailLoadInfo.setNewsTitle(newsInfoEntity.getNews_title());
        newsDetailLoadInfo.setNewsType(newsInfoEntity.getNews_type());
        newsDetailLoadInfo.setNewsThumb(newsInfoEntity.getNews_thumb());
        newsDetailLoadInfo.setNewsCreateTime(newsInfoEntity.getNews_addtime());
        newsDetailLoadInfo.setShareUrl(newsInfoEntity.getShareurl());
        newsDetailLoadInfo.setAdUrl(newsInfoEntity.getAdurl());
        return newsDetailLoadInfo;
    }

    /** 点赞的结果：1 已点赞，0 已取消 */
    public interface NewsLikeOperateListener {
        void onChangedState(int flag);
    }

    /** 收藏的结果：1 已收藏，0 已取消 */
    public interface NewsCollectOperateListener {
        void onChangedState(int flag);
    }

    /** 点赞或收藏后刷新界面：加上时setLikeView(true)，取消时disLikeView(false) */
    public interface CollectionLikeViewInterface {
        void setLikeView(boolean newsLikeStatus);

        void disLikeView(boolean newsLikeStatus);
    }

    /**
     * Adapter overloads: each turns its listener or view into a SQLiteListenerCall and calls the
     * entity entry point, so null handling and the aspect call apply unchanged.
     */
    public static void likeNewsDetail2LocalDb(Context context, NewsDetailInfo.NewsInfoEntity newsInfoEntity, boolean addLikeFlag, NewsLikeOperateListener listener) {
        likeNewsDetail2LocalDb(context, newsInfoEntity, addLikeFlag, stateCall(addLikeFlag, listener, null));
    }

    /**
     * viewCall calls the view on success without a null check, so view must be non-null whenever a
     * save can succeed.
     */
    public static void likeNewsDetail2LocalDb(Context context, NewsDetailInfo.NewsInfoEntity newsInfoEntity, boolean addLikeFlag, CollectionLikeViewInterface view) {
        likeNewsDetail2LocalDb(context, newsInfoEntity, addLikeFlag, viewCall(addLikeFlag, view));
    }

    public static void collectionNewsDetail2LocalDb(Context context, NewsDetailInfo.NewsInfoEntity newsInfoEntity, boolean addCollectionFlag, NewsCollectOperateListener listener) {
        // The like slot is null, so only the collection listener is told the result.
        collectionNewsDetail2LocalDb(context, newsInfoEntity, addCollectionFlag, stateCall(addCollectionFlag, null, listener));
    }

    public static void collectionNewsDetail2LocalDb(Context context, NewsDetailInfo.NewsInfoEntity newsInfoEntity, boolean addCollectionFlag, CollectionLikeViewInterface view) {
        collectionNewsDetail2LocalDb(context, newsInfoEntity, addCollectionFlag, viewCall(addCollectionFlag, view));
    }

    /**
     * One adapter serves both listener kinds; the caller passes null for the kind it does not use.
     * The result is fixed when the adapter is built: add true reports 1 and false reports 0.
     * Listeners hear only of success.
     */
    private static NewsDetailLocalDao.SQLiteListenerCall stateCall(final boolean add, final NewsLikeOperateListener like, final NewsCollectOperateListener collect) {
        return new NewsDetailLocalDao.SQLiteListenerCall() {
            @Override
            public void onError(Exception e) {
                // Failures, including the null-entity case, are only logged; the listeners get no
                // call.
                LogUtils.loge("AppNewsDetailCollectionLikeUtils", "local save failed: " + e.getMessage());
            }

            @Override
            public void onSuccess() {
                if (like != null) {
                    like.onChangedState(add ? 1 : 0);
                }
                if (collect != null) {
                    collect.onChangedState(add ? 1 : 0);
                }
            }
        };
    }

    private static NewsDetailLocalDao.SQLiteListenerCall viewCall(final boolean add, final CollectionLikeViewInterface view) {
        return new NewsDetailLocalDao.SQLiteListenerCall() {
            @Override
            public void onError(Exception e) {
                LogUtils.loge("AppNewsDetailCollectionLikeUtils", "local save failed: " + e.getMessage());
            }

            @Override
            public void onSuccess() {
                // The branch depends only on the add flag captured at creation, not on any state
                // read back from the store. It serves both like and collection saves.
                if (add) {
                    view.setLikeView(true);
                } else {
                    view.disLikeView(false);
                }
            }
        };
    }
}
