/*
 * Turns like, unlike, favorite and unfavorite actions on a news item into tracking events. Two
 * pointcuts match calls to the like and collection methods of AppNewsDetailCollectionLikeUtils and
 * bind the context, the news info, the add/remove flag and the callback. After each call
 * completes, whether it returns or throws, the matching advice picks the event code and label and
 * passes them to sortDataInfo. That method builds the event on serialized copies of the shared
 * AspectAppNewsBean, queues it on TrackerApp, and hands the shared bean a copy of its own earlier
 * state. It also raises the static newsLikeOrCollectionFunctionOnclickFlag, which nothing here
 * lowers.
 */
package gzrb.gzdis.gov.aspectjx.common;

import android.content.Context;

import com.jaydenxiao.common.commaop.TrackerApp;
import com.jaydenxiao.common.commaop.bean.AspectAppNewsBean;
import com.jaydenxiao.common.commaop.http.ASPECT_FUNCTION_EVENT_ENUM;
import com.jaydenxiao.common.commaop.http.ASPECT_FUNCTION_MODAL_ENUM;
import com.jaydenxiao.common.commaop.util.SerializationUtils;
import com.jaydenxiao.common.commonutils.LogUtils;

import gzrb.gzdis.gov.app.AppApplication;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;
import gzrb.gzdis.gov.aspectjx.msghandler.ExceptionHandlerAspect;
import gzrb.gzdis.gov.updata.NewsDetailLoadInfo;
import gzrb.gzdis.gov.updata.NewsDetailLocalDao;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 点击新闻收藏、取消新闻收藏；
 * 点赞、取消点赞；
 */
@Aspect
public class NewsLikeOrCollectionOnclickAspect {

    private static final String TAG = NewsLikeOrCollectionOnclickAspect.class.getSimpleName();
    /**
     * 这里主要用于验证当前点击选项是否执行了对应的业务逻辑;
     */
    public static boolean newsLikeOrCollectionFunctionOnclickFlag = false;

    /**
     * Single aspect instance built in the static block; it stays null if the constructor throws,
     * and initFailureCause then keeps that error.
     */
    public static NewsLikeOrCollectionOnclickAspect ajc$perSingletonInstance;
    private static Throwable initFailureCause;

    static {
        try {
            ajc$perSingletonInstance = new NewsLikeOrCollectionOnclickAspect();
        } catch (Throwable e) {
            initFailureCause = e;
        }
    }

    /**
     * Returns the single instance, or throws NoAspectBoundException with the recorded construction
     * failure as its cause.
     */
    public static NewsLikeOrCollectionOnclickAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("gzrb.gzdis.gov.aspectjx.common.NewsLikeOrCollectionOnclickAspect", initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    /**
     * Lets callers test for the instance without triggering the exception thrown by aspectOf.
     */
    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Runs after every matched like call, whether it returned or threw. The flag picks both the
     * event code and the label, and the class path records it, e.g. true gives the
     * clickLikeNewsDetail2LocalDbEvent(true) path.
     */
    @After(value = "clickLikeNewsDetail2LocalDbEvent(context,newsDetailLoadInfo,addLikeFlag,call)")
    public void afterClickLikeNewsDetail2LocalDbEvent(JoinPoint point, Context context, NewsDetailLoadInfo newsDetailLoadInfo, boolean addLikeFlag, NewsDetailLocalDao.SQLiteListenerCall call) {
        try {
            boolean isLike;
            String action;
            if(addLikeFlag) {
                isLike = true;
                action = "点赞";
            } else {
                action = "取消点赞";
                isLike = false;
            }
            // A null newsDetailLoadInfo throws here, and the catch only logs it, so the
            // intercepted call's outcome is unchanged.
            sortDataInfo(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_B_1.getValue(), 1, newsDetailLoadInfo.getNewsId(), action, isLike ? ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_COMMON_LIKE.getCode() : ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_COMMON_CANCEL_LIKE.getCode(), ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_NEWS.getValue(), "AppNewsDetailCollectionLikeUtils.clickLikeNewsDetail2LocalDbEvent(" + isLike + ")");
        } catch (Exception e) {
            LogUtils.loge( "ExceptionHandlerAspect Exception occurred is " + e.getLocalizedMessage());
        }
    }

    /**
     * Same flow as the like advice, with favorite and cancel-favorite codes and the collection
     * method's class path.
     */
    @After(value = "clickCollectionNewsDetail2LocalDbEvent(context,newsDetailLoadInfo,addCollectionFlag,call)")
    public void afterClickCollectionNewsDetail2LocalDbEvent(JoinPoint point, Context context, NewsDetailLoadInfo newsDetailLoadInfo, boolean addCollectionFlag, NewsDetailLocalDao.SQLiteListenerCall call) {
        try {
            boolean isCollection;
            String action;
            if(addCollectionFlag) {
                isCollection = true;
                action = "收藏";
            } else {
                action = "取消收藏";
                isCollection = false;
            }
            sortDataInfo(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_B_1.getValue(), 1, newsDetailLoadInfo.getNewsId(), action, isCollection ? ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_COMMON_FAVORITE.getCode() : ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_COMMON_CANCEL_FAVORITE.getCode(), ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_NEWS.getValue(), "AppNewsDetailCollectionLikeUtils.clickCollectionNewsDetail2LocalDbEvent(" + isCollection + ")");
        } catch (Exception e) {
            LogUtils.loge( "ExceptionHandlerAspect Exception occurred is " + e.getLocalizedMessage());
        }
    }

    /**
     * A call pointcut, so matching happens where the method is invoked; args matches only calls
     * with exactly these four argument types and binds them for the advice.
     */
    @Pointcut(value = "call(* gzrb.gzdis.gov.utils.AppNewsDetailCollectionLikeUtils.collectionNewsDetail2LocalDb(..)) " +
            "&& args(context,newsDetailLoadInfo,addCollectionFlag,call)")
    public void clickCollectionNewsDetail2LocalDbEvent(Context context, NewsDetailLoadInfo newsDetailLoadInfo, boolean addCollectionFlag, NewsDetailLocalDao.SQLiteListenerCall call) {}

    /**
     * Matches calls to the like method the same way, binding the like flag in the third position.
     */
    @Pointcut(value = "call(* gzrb.gzdis.gov.utils.AppNewsDetailCollectionLikeUtils.likeNewsDetail2LocalDb(..)) " +
            "&& args(context,newsDetailLoadInfo,addLikeFlag,call)")
    public void clickLikeNewsDetail2LocalDbEvent(Context context, NewsDetailLoadInfo newsDetailLoadInfo, boolean addLikeFlag, NewsDetailLocalDao.SQLiteListenerCall call) {}

    /**
     *
     * @param module AspectAppNewsBean中的funId
     * @param id AspectAppNewsBean中的newsId
     * @param desc AspectAppNewsBean中的desc
     * @param path AspectAppNewsBean中的event
     * @param category AspectAppNewsBean中的module
     * @param className 该事件发生的类路径
     */
    private void sortDataInfo(String module, int type, String id, String desc, String path, String category, String className){
        // The flag is raised before anything else, so it stays set even if building the event
        // later fails.
        try {
            newsLikeOrCollectionFunctionOnclickFlag = true;
            // Works on a serialized copy of the shared bean, so the event fields set below leave
            // the live instance alone.
            AspectAppNewsBean mAspectAppNewsBean = SerializationUtils.clone(AspectAppNewsBean.getInstance(AppApplication.getAppContext()));
            // A second copy becomes the event record, while the first keeps the earlier shared
            // state that supplies the url, path, event and module.
            AspectAppNewsBean mAspectAppNewsBeanTemp = SerializationUtils.clone(mAspectAppNewsBean);
            mAspectAppNewsBeanTemp.setAspectSortInfo(mAspectAppNewsBean);

            //开始与结束时间均取当前时间
            mAspectAppNewsBeanTemp.setAspectSortInfo(AppApplication.getInstance(), "" + MyAspectUtil.getSysCurrTimeMillis(), "" + MyAspectUtil.getSysCurrTimeMillis(), mAspectAppNewsBean.getPath());
            mAspectAppNewsBeanTemp.setDesc(desc);
            mAspectAppNewsBeanTemp.setModule(category);
            mAspectAppNewsBeanTemp.setEvent(path);
            mAspectAppNewsBeanTemp.setFunId(module);
            mAspectAppNewsBeanTemp.setNewsId(id);
            mAspectAppNewsBeanTemp.setClassPath(className);
            mAspectAppNewsBeanTemp.setUrl(mAspectAppNewsBean.getUrl());
            // The record goes out with the action's own event code, module, funId and news id.
            TrackerApp.getInstance().addNewsClickEvent(mAspectAppNewsBeanTemp);
            // After queuing, the record's event and module are set back to the shared bean's
            // earlier values.
            mAspectAppNewsBeanTemp.setEvent(mAspectAppNewsBean.getEvent());
            mAspectAppNewsBeanTemp.setModule(mAspectAppNewsBean.getModule());
            //恢复全局埋点信息
            AspectAppNewsBean.getInstance().setAspectSortInfo(SerializationUtils.clone(mAspectAppNewsBean));
        } catch (Throwable throwable) {
            // Failures go to the exception handler aspect and are then rethrown to the advice,
            // whose catch handles Exceptions only.
            ExceptionHandlerAspect.aspectOf().handleException(null, throwable);
            throw throwable;
        }
    }

}
