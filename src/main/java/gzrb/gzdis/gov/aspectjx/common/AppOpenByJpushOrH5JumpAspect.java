/*
 * Records how the app was opened into a news item, either by clicking a push notification or by a
 * link that starts H5VisitTyAppActivity. Both advice methods read the news fields from their
 * source and pass them to sortData: the push advice reads the push JSON, and the H5 advice reads
 * the launching Intent's URI query. sortData fills the app-wide AspectAppNewsBean, queues it on
 * TrackerApp when asked, and keeps a serialized copy in the static
 * onOpenNewsByNoticeOrH5_JUMPAspectAppNewsBeanTemp. The push advice runs before its target method
 * and never queues the event; the H5 advice runs after initView returns and queues it at once.
 */
package gzrb.gzdis.gov.aspectjx.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jaydenxiao.common.commaop.TrackerApp;
import com.jaydenxiao.common.commaop.bean.AspectAppNewsBean;
import com.jaydenxiao.common.commaop.http.ASPECT_FUNCTION_EVENT_ENUM;
import com.jaydenxiao.common.commaop.http.ASPECT_FUNCTION_MODAL_ENUM;
import com.jaydenxiao.common.commaop.util.SerializationUtils;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.StringUtils;

import gzrb.gzdis.gov.aspectjx.MyAspectUtil;
import gzrb.gzdis.gov.aspectjx.msghandler.ExceptionHandlerAspect;
import gzrb.gzdis.gov.ui.activity.export.H5VisitTyAppActivity;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.json.JSONObject;

/**
 * 点击推送通知打开APP进入新闻；外链打开的APP至新闻内容
 *
 * 具体采集的位置为：
 * JpushMsgOpenClickActivity#handleOpenClickReceiveIsExsitMianActivity(Context context, JSONObject jsonObjectParam);
 * H5VisitTyAppActivity#initView()
 */
@Aspect
public class AppOpenByJpushOrH5JumpAspect {

    private static final String TAG = AppOpenByJpushOrH5JumpAspect.class.getSimpleName();
    /**
     * 当前启动的APP是否处于前台
     */
    boolean isAppInForeground = true;

    /**
     * Single aspect instance built in the static block; it stays null if the constructor throws,
     * and initFailureCause then holds that error.
     */
    public static AppOpenByJpushOrH5JumpAspect ajc$perSingletonInstance;
    private static Throwable initFailureCause;

    static {
        try {
            ajc$perSingletonInstance = new AppOpenByJpushOrH5JumpAspect();
        } catch (Throwable e) {
            initFailureCause = e;
        }
    }

    /**
     * Returns the single instance; when construction failed it throws NoAspectBoundException
     * carrying the recorded cause, so callers see why no instance exists.
     */
    public static AppOpenByJpushOrH5JumpAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("gzrb.gzdis.gov.aspectjx.common.AppOpenByJpushOrH5JumpAspect", initFailureCause);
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
     * Copy of the bean as left by the latest sortData call, including the open source that the
     * live bean loses right after; it is replaced on every recorded push or H5 open and is null
     * until the first one.
     */
    public static AspectAppNewsBean onOpenNewsByNoticeOrH5_JUMPAspectAppNewsBeanTemp;

    /**
     * 点击推送通知打开APP时的处理方法
     *
     * @param context
     * @param jsonObjectParam 推送携带的参数
     */
    @Pointcut("execution(* handleOpenClickReceiveIsExsitMianActivity(..)) && args(context, jsonObjectParam)")
    public void jpushMsgOpenClickActivityPtc(Context context, JSONObject jsonObjectParam){}
    /**
     * Runs before any method named handleOpenClickReceiveIsExsitMianActivity whose arguments bind
     * to a Context and the push JSON, so the record is built before that method does its work.
     */
    @Before(value = "jpushMsgOpenClickActivityPtc(context, jsonObjectParam)")
    public void jpushMsgOpenClickActivityAspect(final Context context, final JSONObject jsonObjectParam) {
        // Without both values there is nothing to record, so the shared bean is left untouched.
        if(jsonObjectParam == null || context == null)
            return;
        String newsTypePath = "";
        String time = "";
        // Missing keys fall back to empty strings, except is_special which defaults to "0"; e.g. a
        // payload holding only news_id 42 yields newsId "42", newsType "" and is_special "0".
        String newsType = jsonObjectParam.optString("news_type", newsTypePath);
        String newsId = jsonObjectParam.optString("news_id", time);
        String is_special = jsonObjectParam.optString("is_special", "0");
        String special_id = jsonObjectParam.optString("special_id", time);
        String news_title = jsonObjectParam.optString("news_title", time);
        String special_mode = "";
        String shareUrl = jsonObjectParam.optString("shareurl");
        String modalPath = "JpushMsgOpenClickActivity.handleOpenClickReceiveIsExsitMianActivity()";
        // The path joins the push event code with the id, e.g. code + "/newsId=42"; isSend is
        // false, so nothing is queued on TrackerApp here and the data stays in the shared bean and
        // the static snapshot.
        sortData(context, modalPath, ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_A_1.getValue(), "推送通知-点击通知打开APP：" + news_title, ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_COMMON_JPUSH_NOTICE.getCode() + "/newsId=" + newsId, newsType, newsId, is_special, special_id, news_title, special_mode, shareUrl, ASPECT_FUNCTION_MODAL_ENUM.FROM_SOURCE_STYLE_4_EYES_NEWS_APP.getValue(), ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_APP_OPEN_TYPE_THIRD_JUMP.getValue(), ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_COMMON_JPUSH_NOTICE.getCode(), false);
    }
    /**
     * 外部浏览器打开APP中H5页面，具体采集位置为H5VisitTyAppActivity#initView();
     */
    @AfterReturning(value = "execution(* gzrb.gzdis.gov.ui.activity.export.H5VisitTyAppActivity.initView())" +
            " && target(activity)", returning = "")
    public void h5VisitTyAppActivityAspect(final H5VisitTyAppActivity activity) {
        // Advice runs after initView returns normally, with the activity bound as target; a null
        // target ends it early.
        if(activity == null)
            return;
        try {
            //如果是url scheme，则需要走单独的逻辑
            if (Intent.ACTION_VIEW == (activity.getIntent().getAction())) {
                if (activity.getIntent().getData() != null) {
                    //解析url中携带的参数
                    Uri uri = activity.getIntent().getData();
                    if (uri != null) {
                        // Each parameter is null when absent; e.g. a URI ending in
                        // ?newsId=7&newsTitle=Hi gives newsId "7", title "Hi" and null for the
                        // rest.
                        String newsId = uri.getQueryParameter("newsId");
                        String specialId = uri.getQueryParameter("specialId");
                        String isSpecial = uri.getQueryParameter("isSpecial");
                        String newsType = uri.getQueryParameter("newsType");
                        String title = uri.getQueryParameter("newsTitle");
                        String desc = uri.getQueryParameter("desc");
                        String h5visit = uri.getQueryParameter("h5visit");
                        String shareUrl = uri.getQueryParameter("shareurl");
                        String modalPath = "H5VisitTyAppActivity.initView()";
                        // A blank desc falls back to the title, so a link carrying only
                        // newsTitle=Hi is described as the H5 prefix followed by "Hi".
                        if (StringUtils.isBlank(desc)) {
                            desc = title;
                        }
                        desc = "H5打开APP查看：" + desc;
                        String path = ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_COMMON_H5_JUMP.getCode() + "/newsId=" + newsId;
                        // isSend is true here, so unlike the push path the event is queued on
                        // TrackerApp immediately as well as snapshotted.
                        sortData(activity, modalPath, ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_A_1.getValue(), desc, path, newsType, newsId, isSpecial, specialId, title, "", shareUrl, ASPECT_FUNCTION_MODAL_ENUM.FROM_SOURCE_STYLE_4_EYES_NEWS_APP.getValue(), ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_APP_OPEN_TYPE_THIRD_JUMP.getValue(), ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_COMMON_H5_JUMP.getCode(), true);
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions from reading the Intent or building the record are logged and swallowed;
            // Errors rethrown by sortData are not caught here.
            LogUtils.loge("getInitIntentParams", "getInitIntentParams has exception is " + e.getLocalizedMessage());
        }
    }

    /**
     *
     * @param className 该事件发生的类路径
     * @param module AspectAppNewsBean中的funId
     * @param desc AspectAppNewsBean中的desc
     * @param path AspectAppNewsBean中的path
     * @param newsType AspectAppNewsBean中的newsType
     * @param newsId AspectAppNewsBean中的newsId
     * @param is_special  AspectAppNewsBean中的isSpecial
     * @param busi_Id  AspectAppNewsBean中的specialId
     * @param newsTitle  AspectAppNewsBean中的title
     * @param imageGroup  AspectAppNewsBean中的specialMode
     * @param shareUrl  AspectAppNewsBean中的url
     * @param source  AspectAppNewsBean中的source
     * @param is_external_url  AspectAppNewsBean中的appOpenType
     * @param appOpenSorce  AspectAppNewsBean中的appOpenSorce
     * @param isSend 是否立即上报该事件
     */
    private void sortData(Context context, String className, String module, String desc, String path, String newsType, String newsId, String is_special, String busi_Id, String newsTitle, String imageGroup, String shareUrl, String source, String is_external_url, String appOpenSorce, boolean isSend){
        // Reuses the app-wide bean and resets its sort info first, so fields from an earlier
        // record do not carry into this one.
        try {
            AspectAppNewsBean mAspectAppNewsBean = AspectAppNewsBean.getInstance(context);
            mAspectAppNewsBean.resetAspectSortInfo();
            mAspectAppNewsBean.setDesc(desc);
            mAspectAppNewsBean.setNewsId(newsId);
            mAspectAppNewsBean.setSpecialId(busi_Id);
            mAspectAppNewsBean.setIsSpecial(is_special);
            mAspectAppNewsBean.setSpecialColumnId("");
            mAspectAppNewsBean.setNewsType(newsType);
            mAspectAppNewsBean.setSpecialMode(imageGroup);
            mAspectAppNewsBean.setTitle(newsTitle);

            mAspectAppNewsBean.setPath(path);
            mAspectAppNewsBean.setFunId(module);
            mAspectAppNewsBean.setUrl(shareUrl);
            mAspectAppNewsBean.setSource(source);
            mAspectAppNewsBean.setAppOpenType(is_external_url);
            mAspectAppNewsBean.setAppOpenSorce(appOpenSorce);
            // Event and module are fixed to the common view event and basic module whatever the
            // caller; the caller's own event code reaches the bean only through path and
            // appOpenSorce.
            mAspectAppNewsBean.setEvent(ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_COMMON_VIEW.getCode());
            mAspectAppNewsBean.setModule(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_BASIC.getValue());
            mAspectAppNewsBean.setClassPath(className);
            mAspectAppNewsBean.setStartTime(MyAspectUtil.getSysCurrTimeMillis());
            if(isSend)
                TrackerApp.getInstance().addNewsClickEvent(mAspectAppNewsBean);
            // The copy is taken after queuing and before the open source is cleared, so the static
            // snapshot keeps appOpenSorce while the live bean ends with it empty.
            onOpenNewsByNoticeOrH5_JUMPAspectAppNewsBeanTemp = SerializationUtils.clone(mAspectAppNewsBean);
            //保存快照后清空打开来源
            mAspectAppNewsBean.setAppOpenSorce("");
        } catch (Throwable throwable) {
            // Failures are passed to the exception handler aspect and then rethrown to the calling
            // advice.
            ExceptionHandlerAspect.aspectOf().handleException(null, throwable);
            throw throwable;
        }
    }

}
