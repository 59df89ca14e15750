/*
 * Records share-related clicks as tracking events, using advice that runs after three
 * share-utility methods return: showing the share popup, cancelling it and picking a share
 * channel. Opening the popup snapshots the live news bean into an instance field. When the live
 * bean has no news id, the cancel and channel handlers fall back on that snapshot through
 * checkShareData, and they reuse its path. The cancel handler sends its event directly. The
 * channel handler passes its event to sortData, which updates the click ordering and stores a
 * timestamped copy as sort info.
 */
package gzrb.gzdis.gov.aspectjx.common;

import android.app.Activity;
import android.widget.PopupWindow;

import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commaop.TrackerApp;
import com.jaydenxiao.common.commaop.bean.AspectAppNewsBean;
import com.jaydenxiao.common.commaop.http.ASPECT_FUNCTION_EVENT_ENUM;
import com.jaydenxiao.common.commaop.http.ASPECT_FUNCTION_MODAL_ENUM;
import com.jaydenxiao.common.commaop.util.AspectUtil;
import com.jaydenxiao.common.commaop.util.SerializationUtils;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import gzrb.gzdis.gov.app.AppApplication;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;
import gzrb.gzdis.gov.aspectjx.paper.PaperFragmentAspect;
import gzrb.gzdis.gov.utils.UMengShareUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;

/**
 * 分享点击事件aop实现
 */
@Aspect
public class ShareAspect {

    /**
     * Built once during class initialization and read by aspectOf and hasAspect.
     */
    public static ShareAspect singletonInstance;
    /**
     * Shared across handlers. Opening the popup clears it, and a cancel or channel click sets it
     * to a clone of the live bean, which checkShareData may then replace with a clone of the
     * snapshot.
     */
    public static AspectAppNewsBean mPerShareAspectAppNewsBean = null; //预分享数据
    /**
     * The shown code only ever sets this to false, at the start of each of the three handlers.
     */
    public static boolean isDouYinShareFlag = false;
    /**
     * Taken when the popup opens, and only if the live bean has a non-blank news id; otherwise the
     * previous snapshot stays, so a later share can reuse an older one.
     */
    private AspectAppNewsBean mCurrShareAspectAppNewsBean = null;
    /**
     * Keeps whatever construction threw, so aspectOf can report it as the cause.
     */
    private static Throwable initFailureCause;


    // 单例初始化
    static {
        // Every Throwable is caught so loading the class does not fail; the singleton then stays
        // null and aspectOf throws with the stored cause.
        try {
            ajc$postClinit();
        } catch (Throwable throwable) {
            initFailureCause = throwable;
        }
    }

    private static void ajc$postClinit() {
        singletonInstance = new ShareAspect();
    }

    /**
     * Returns the single instance, or throws NoAspectBoundException carrying the initialization
     * failure when construction failed.
     */
    public static ShareAspect aspectOf() {
        if (singletonInstance == null) {
            throw new NoAspectBoundException("gzrb.gzdis.gov.aspectjx.common.ShareAspect",
                    initFailureCause);
        }
        return singletonInstance;
    }

    public static boolean hasAspect() {
        return singletonInstance != null;
    }

    /**
     * Runs only when showSharePopupWindow returns normally, and binds its activity and props
     * arguments.
     */
    @AfterReturning(pointcut = "execution(* gzrb.gzdis.gov.utils.UMengShareUtils.showSharePopupWindow(..)) && args(activity,umShareProps)")
    public void setAfterShowSharePopupWindow(final JoinPoint joinPoint, Activity activity, UMengShareUtils.UMShareProps umShareProps) {
        //初始化预分享要分享的数据
        mPerShareAspectAppNewsBean = null;
        isDouYinShareFlag = false;
        //点击分享之后预加载
        AspectAppNewsBean mcurrAspectAppNewsBean = AspectAppNewsBean.getInstance(AppApplication.getAppContext());
        // A blank or missing news id leaves the earlier snapshot in place instead of clearing it.
        if (mcurrAspectAppNewsBean != null && StringUtils.isNotBlank(mcurrAspectAppNewsBean.getNewsId())) {
            //预先确定第一次分享数据
            mCurrShareAspectAppNewsBean = SerializationUtils.clone(mcurrAspectAppNewsBean);
        }
    }

    /**
     * Runs after cancelUMengShare returns and sends a cancel-share event built from the live bean
     * and a pre-click copy.
     */
    @AfterReturning("execution(* gzrb.gzdis.gov.utils.UMengShareUtils.cancelUMengShare(..)) && args(popWnd,umShareProps)")
    public void setAfterCancelUMengShareOnclick(final JoinPoint joinPoint, PopupWindow popWnd, UMengShareUtils.UMShareProps umShareProps) {
        try {
            //点击需要通知后台的 分享前的赋值
            AspectAppNewsBean mcurrAspectAppNewsBean = AspectAppNewsBean.getInstance(AppApplication.getAppContext());

            // The clone is taken before any setter runs, so the copy keeps the state from before
            // the click and can serve as the start point of the event.
            AspectAppNewsBean perAspectAppNewsBeanTemp = SerializationUtils.clone(mcurrAspectAppNewsBean);//方便点击事件完成后，站存起始时间点。
            mPerShareAspectAppNewsBean = perAspectAppNewsBeanTemp;

            // This may point mPerShareAspectAppNewsBean at a clone of the snapshot, which happens
            // when the copy has no news id.
            checkShareData();

            // Example: the live bean has a blank news id and the snapshot has id "X".
            // checkShareData swapped in the snapshot clone, so the event is built on that clone
            // and reports news "X".
            if (StringUtils.isBlank(mcurrAspectAppNewsBean.getNewsId())) {
                if (StringUtils.isNotBlank(mPerShareAspectAppNewsBean.getNewsId())) {
                    mcurrAspectAppNewsBean = mPerShareAspectAppNewsBean;
                }
            }

            // A non-blank snapshot path overrides the path on both the event bean and the
            // pre-share bean.
            if (mCurrShareAspectAppNewsBean != null) {
                String helperPath = mCurrShareAspectAppNewsBean.getPath();
                if (StringUtils.isNotBlank(helperPath)) {
                    mcurrAspectAppNewsBean.setPath(helperPath);
                    mPerShareAspectAppNewsBean.setPath(helperPath);
                }
            }
            mcurrAspectAppNewsBean.setFunId(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_B_1.getValue());
            isDouYinShareFlag = false;
            mcurrAspectAppNewsBean.setModule(StringUtils.convertNullOrEmptyWithDefault(perAspectAppNewsBeanTemp.getModule(), ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_NEWS.getValue()));
            mcurrAspectAppNewsBean.setDesc("取消分享");
            // The final event path comes from the pre-click copy. It equals the snapshot path only
            // when mPerShareAspectAppNewsBean still refers to that same copy.
            mcurrAspectAppNewsBean.setPath(perAspectAppNewsBeanTemp.getPath());
            mcurrAspectAppNewsBean.setEvent(ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_COMMON_CANCEL_SHARE.getCode());
            mcurrAspectAppNewsBean.setUrl(umShareProps.getShareUrl());

            // The copy gets a fresh start time before both beans go to sendInfo.
            perAspectAppNewsBeanTemp.setStartTime(MyAspectUtil.getSysCurrTimeMillis(1));

            //发送【全局】点击事件
            AspectUtil.sendInfo(true, mcurrAspectAppNewsBean, perAspectAppNewsBeanTemp);

        } catch (Exception e) {
            // Exceptions are logged and swallowed, so tracking failures never reach the caller of
            // the share utility.
            LogUtils.loge("取消分享异常：" + e.getLocalizedMessage());
        }
    }

    /**
     * 分享渠道点击后：获取分享渠道信息、分享事件及当前分享页面path地址，并进行点击事件排序。
     */
    @AfterReturning("execution(* gzrb.gzdis.gov.utils.UMengShareUtils.shareActionShow(..)) && args(activity,umweb,shareMedia,umShareProps)")
    public void setAfterReturningSortShareItemOnclick(final JoinPoint joinPoint, Activity activity, UMWeb umweb, SHARE_MEDIA shareMedia, UMengShareUtils.UMShareProps umShareProps) throws MyAspectException {
        // Prepares the beans the same way as the cancel handler, then adds channel, description
        // and event details.
        try {
            isDouYinShareFlag = false;

            //疑似分享点击的赋值
            AspectAppNewsBean mcurrAspectAppNewsBean = AspectAppNewsBean.getInstance(AppApplication.getAppContext());

            //分享前的赋值
            AspectAppNewsBean perAspectAppNewsBeanTemp = SerializationUtils.clone(mcurrAspectAppNewsBean);
            mPerShareAspectAppNewsBean = perAspectAppNewsBeanTemp;
            checkShareData();

            if (StringUtils.isBlank(mcurrAspectAppNewsBean.getNewsId())) {
                if (StringUtils.isNotBlank(mPerShareAspectAppNewsBean.getNewsId())) {
                    mcurrAspectAppNewsBean = mPerShareAspectAppNewsBean;
                }
            }

            if (mCurrShareAspectAppNewsBean != null) {
                String helperPath = mCurrShareAspectAppNewsBean.getPath();
                if (StringUtils.isNotBlank(helperPath)) {
                    mcurrAspectAppNewsBean.setPath(helperPath);
                    mPerShareAspectAppNewsBean.setPath(helperPath);
                }
            }


            // The module starts as the share utility's simple class name. It gets the current
            // activity's name as a prefix only when props are present but carry no activity,
            // giving for example "MainActivity > UMengShareUtils".
            String module = UMengShareUtils.class.getSimpleName();//默认分享模块
            if (umShareProps != null && umShareProps.getActivity() == null) {
                if (StringUtils.isNotBlank(AppManager.getAppManager().currentActivity().getClass().getSimpleName())) {
                    module = AppManager.getAppManager().currentActivity().getClass().getSimpleName() + " > " + module;
                }
            }


            // Element 0 is the platform code and element 1 is the Chinese label used in the
            // description.
            String[] urlTemp = getShareForm(shareMedia);
            String form = urlTemp[0];
            String moduleTemp = urlTemp[1];//分享渠道中文简称
            String shareDesc = "【分享窗口-" + moduleTemp + "分享】 按钮";//分享来源某地点的某个分享渠道按钮；

            if (mcurrAspectAppNewsBean != null) {
                mcurrAspectAppNewsBean.setSharingPlatform(form);
            }

            moduleTemp = "新闻详情-分享-" + moduleTemp;

            mcurrAspectAppNewsBean.setFunId(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_B_1.getValue());
            mcurrAspectAppNewsBean.setModule(StringUtils.convertNullOrEmptyWithDefault(perAspectAppNewsBeanTemp.getModule(), ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_NEWS.getValue()));
            // shareDesc is a non-empty literal here, so for WEIXIN the description becomes
            // "点击了：【分享窗口-微信好友分享】 按钮".
            mcurrAspectAppNewsBean.setDesc(StringUtils.isNotBlank(shareDesc) ? ("点击了：" + shareDesc) : mcurrAspectAppNewsBean.getDesc());
            mcurrAspectAppNewsBean.setPath(perAspectAppNewsBeanTemp.getPath());

            String empty = getShareEventByMainTabIndex(mcurrAspectAppNewsBean);

            // A pre-click path containing "/ad_" marks an ad share. Any other path uses the event
            // chosen from the selected main tab.
            mcurrAspectAppNewsBean.setEvent(StringUtils.isNotBlank(perAspectAppNewsBeanTemp.getPath()) && perAspectAppNewsBeanTemp.getPath().contains("/ad_") ? ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_AD_SHARE.getCode() : empty);//分享事件（含广告分享判断）
            mcurrAspectAppNewsBean.setUrl(umShareProps.getShareUrl());

            //点击事件排序
            sortData(joinPoint, module, mcurrAspectAppNewsBean, perAspectAppNewsBeanTemp);

        } catch (Exception e) {
            LogUtils.loge("ExceptionHandlerAspect Exception occurred is " + e.getLocalizedMessage());
        }
    }

    /**
     * A null channel means copy link. Channels not listed here yield two empty strings.
     */
    public static String[] getShareForm(SHARE_MEDIA shareMedia) {
        String form = "";
        String moduleTemp = "";
        if (shareMedia == null) {
            form = "copy_link";
            moduleTemp = "复制链接";
        } else if (shareMedia == SHARE_MEDIA.WEIXIN) {
            form = "weixin";
            moduleTemp = "微信好友";
        } else if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            form = "wechat_moments";
            moduleTemp = "微信朋友圈";
        } else if (shareMedia == SHARE_MEDIA.QQ) {
            form = "qq";
            moduleTemp = "QQ";
        } else if (shareMedia == SHARE_MEDIA.QZONE) {
            form = "qq_qzone";
            moduleTemp = "QQ空间";
        } else if (shareMedia == SHARE_MEDIA.SINA) {
            form = "weibo";
            moduleTemp = "新浪微博";
        }

        return new String[]{form, moduleTemp};
    }

    /**
     * Updates the click ordering with the event bean, then stores the copy with a reset start time
     * as the shared bean's sort info.
     */
    private void sortData(JoinPoint joinPoint, String className, AspectAppNewsBean mAspectAppNewsBean, AspectAppNewsBean perAspectAppNewsBeanTemp) {
        MyAspectUtil.sorOnclickEventUpdate(className, true, mAspectAppNewsBean);

        perAspectAppNewsBeanTemp.setStartTime(MyAspectUtil.getSysCurrTimeMillis(1));//重置进入页面的时间

        AspectAppNewsBean.getInstance().setAspectSortInfo(perAspectAppNewsBeanTemp);
    }

    /**
     * 获取当前主角（主页）选项卡对应的分享事件。
     */
    private String getShareEventByMainTabIndex(AspectAppNewsBean mAspectAppNewsBean) {

        //实现当前主角（主页）选项卡对应的分享事件
        int mainTabIndex = TrackerApp.getInstance().getSelectedMainTabIndex(); //主角 选项卡索引
        String empty = ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_COMMON_SHARE.getCode();
        // Tab index 1 uses the paper share events, choosing the detail variant while
        // PaperFragmentAspect's flag is set; every other index keeps the common share event.
        if (1 == mainTabIndex) {
            empty = PaperFragmentAspect.sharePaperNewsDetailFlag ? ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_PAPER_SHARE_DETAIL.getCode() : ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_PAPER_SHARE.getCode();//报纸详情独立
        }
        return empty;
    }

    /**
     * Fills the pre-share bean from the snapshot only when the snapshot has a news id and the
     * pre-share bean is null or has a blank id. A pre-share bean that already has an id is never
     * overwritten.
     */
    private void checkShareData() {

        //当前点击分享前的预赋值手段
        if (mCurrShareAspectAppNewsBean != null && StringUtils.isNotBlank(mCurrShareAspectAppNewsBean.getNewsId())) {
            if (mPerShareAspectAppNewsBean == null) {
                mPerShareAspectAppNewsBean = SerializationUtils.clone(mCurrShareAspectAppNewsBean);
            } else if (StringUtils.isBlank(mPerShareAspectAppNewsBean.getNewsId())) {
                mPerShareAspectAppNewsBean = SerializationUtils.clone(mCurrShareAspectAppNewsBean);
            }
        }

    }

}
