/*
 * Records view clicks as analytics events by wrapping click-handler methods with AspectJ advice,
 * using one shared instance of the aspect. Handlers for no-argument onClick set
 * MyBaseActivityLifecycleCallbacksAspect.onBackPressedFlag and clear NewsItemOnclickAspect's click
 * flag. For onClick(View), onViewClicked(View) and onNoDoubleClick, the original method runs
 * first, MyAspectUtil can veto the view, and sortData then fills the shared AspectAppNewsBean
 * singleton. That bean goes either to MyAspectUtil for recording or, as a serialized copy, to
 * AppAppLifecycleCallbacksAspect for use at onPause.
 */
package gzrb.gzdis.gov.aspectjx;

import android.view.View;
import android.widget.TextView;

import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commaop.baseaspect.MyBaseActivityLifecycleCallbacksAspect;
import com.jaydenxiao.common.commaop.bean.AspectAppNewsBean;
import com.jaydenxiao.common.commaop.http.ASPECT_FUNCTION_EVENT_ENUM;
import com.jaydenxiao.common.commaop.http.ASPECT_FUNCTION_MODAL_ENUM;
import com.jaydenxiao.common.commaop.util.SerializationUtils;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.StringUtils;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.app.AppApplication;
import gzrb.gzdis.gov.aspectjx.common.AppAppLifecycleCallbacksAspect;
import gzrb.gzdis.gov.aspectjx.msghandler.ExceptionHandlerAspect;
import gzrb.gzdis.gov.ui.adapter.NewsSecondAdapterNew;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.runtime.reflect.Factory;

/**
 * Function: 监测项目中view的点击事件并记录
 */
@Aspect
public class ClickEventAspect {

    public static ClickEventAspect ajc$perSingletonInstance;

    private static Throwable ajc$initFailureCause;

    static {
        try {
            // If construction throws, the cause is kept and the instance stays null, so hasAspect
            // returns false and aspectOf throws NoAspectBoundException carrying that cause.
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new ClickEventAspect();
    }

    public static ClickEventAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("gzrb.gzdis.gov.aspectjx.ClickEventAspect",
                    ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    private static final String TAG = ClickEventAspect.class.getSimpleName();

    /**
     * Matches the execution of any method named onClick that takes no arguments, whatever its
     * return type or class.
     */
    @Pointcut("execution(* onClick())")
    public void onClickBackPageEvent() {
    }

    /**
     * In AspectJ, && binds tighter than ||, so the exclusion of onItemNewsClick2ActivityShow
     * applies only to the onViewClicked branch.
     */
    @Pointcut("execution(* onClick(android.view.View)) && args(view)" +
            " || execution(* onViewClicked(android.view.View)) && args(view)" +
            " && !execution(* onItemNewsClick2ActivityShow(..))")//此处的args为 android.view.View view 必须以view作为参数名
    public void clickEvent(View view) {
    }

    @Pointcut("execution(* onNoDoubleClick(..)) && args(view)")
    public void onNoDoubleClickEvent(View view) {
    }

    /**
     * The flags are set only after the original onClick returns; if it throws, they stay unchanged
     * and the error is rethrown wrapped in MyAspectException.
     */
    @Around("onClickBackPageEvent()")
    public void afterOnClickBackPageEvent(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            joinPoint.getSignature().getDeclaringType().getSimpleName();
            joinPoint.proceed();
            MyBaseActivityLifecycleCallbacksAspect.onBackPressedFlag = true;
            if (NewsItemOnclickAspect.nowNewsItemOnclickFlag) {
                NewsItemOnclickAspect.nowNewsItemOnclickFlag = false;
            }

        } catch (Throwable e) {
            throw new MyAspectException(e.getLocalizedMessage(), e);
        }
    }

    /**
     * The handler runs before anything is recorded, so a handler that throws is never logged and
     * its error reaches the caller wrapped in MyAspectException, with the original kept as the
     * cause.
     */
    @Around("clickEvent(view)")
    public void afterClickEvent(ProceedingJoinPoint joinPoint, View view) throws Throwable {
        String activityStr;
        try {
            activityStr = joinPoint.getSignature().getDeclaringType().getSimpleName();
            joinPoint.proceed();//执行原方法
            Object[] args = joinPoint.getArgs();//原方法的参数，如果有的话
            if (args.length > 0) {
                // The args(view) binding means args[0] is the same View already passed in; a null
                // argument fails this instanceof check and is skipped.
                if (args[0] instanceof View) {
                    view = (View) args[0];
                    if (MyAspectUtil.doNotRunOnClickViewEvent(activityStr, view.getId()))
                        return;
                    sortData(joinPoint, activityStr, view);
                }
            }
        } catch (Throwable e) {
            throw new MyAspectException(e.getLocalizedMessage(), e);
        }
    }

    /**
     * onNoDoubleClick 正常返回后记录点击
     *
     * @param view
     */
    @AfterReturning("onNoDoubleClickEvent(view)")
    public void afterOnNoDoubleClickEventEvent(JoinPoint joinPoint, View view) {
        // As after-returning advice, this runs only when onNoDoubleClick completes normally, and
        // errors from sortData are only logged, so recording never changes how the click behaves.
        String activityStr;
        activityStr = joinPoint.getSignature().getDeclaringType().getSimpleName();
        Object[] args = joinPoint.getArgs();//原方法的参数，如果有的话
        if (args.length > 0) {
            if (args[0] instanceof View) {
                view = (View) args[0];
                if (MyAspectUtil.doNotRunOnClickViewEvent(activityStr, view.getId()))
                    return;
                try {
                    sortData(joinPoint, activityStr, view);
                } catch (Throwable throwable) {
                    LogUtils.loge(throwable.getLocalizedMessage());
                }
            }
        }
    }


    /**
     * Static entry point that lets a caller run the private sortData on a given aspect instance.
     */
    public static void ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(
            ClickEventAspect aspect, JoinPoint joinPoint, String activityStr, View view) throws Throwable {
        aspect.sortData(joinPoint, activityStr, view);
    }

    /**
     * Reads the shared bean, asks AspectConfig for a result code and, depending on that code,
     * records the click, stores a copy for onPause, or stops early.
     */
    private void sortData(JoinPoint joinPoint, String activityStr, View view) throws Throwable {
        boolean clickEventOnly = false;
        try {
            //读取单例的  AspectAppNewsBean
            AspectAppNewsBean aspectAppNewsBeanInstance = AspectAppNewsBean.getInstance(AppApplication.getAppContext());
            //序列化与反序列化拷贝实体数据
            AspectAppNewsBean aspectAppNewsBeanInstanceClone = SerializationUtils.clone(aspectAppNewsBeanInstance);
            // 类名为空时取当前Activity的类名
            if (StringUtils.isBlank(activityStr) && null != AppManager.getAppManager().currentActivity() &&
                    null != AppManager.getAppManager().currentActivity().getClass() && StringUtils.isNotBlank(AppManager.getAppManager().currentActivity().getClass().getSimpleName())) {
                // An anonymous listener class has an empty simple name, so in that case the
                // current activity's class name is used instead.
                activityStr = AppManager.getAppManager().currentActivity().getClass().getSimpleName();
            }
            int result = AspectConfig.onEventWhiteClickView(view, activityStr, aspectAppNewsBeanInstance);
            // Any code other than -1 marks the click as click-only, including 404, which then
            // returns before anything is recorded.
            if (-1 != result) {
                clickEventOnly = true;
            }
            if (result == 404) {
                return;
            }
            // News fields are filled only when the woven source file's name contains
            // NewsSecondAdapterNew's simple name.
            if (null != joinPoint && StringUtils.isNotBlank(joinPoint.getStaticPart().getSourceLocation().getFileName()) &&
                    joinPoint.getStaticPart().getSourceLocation().getFileName().contains(NewsSecondAdapterNew.class.getSimpleName())) {
                String channelNameStr = "";
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                if (null != tvName && StringUtils.isNotBlank(tvName.getText().toString()))
                    channelNameStr = "-" + tvName.getText().toString();
                aspectAppNewsBeanInstance.setModule(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_NEWS.getValue());
                aspectAppNewsBeanInstance.setEvent(ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_COMMON_VIEW.getCode());
                // With a tv_name of "Sports", channelNameStr is "-Sports", the title becomes
                // "Sports" and the description reads module + "-二级频道-Sports > 列表内容"; replaceAll
                // also strips any hyphen inside the name itself.
                aspectAppNewsBeanInstance.setTitle(channelNameStr.replaceAll("-", ""));
                aspectAppNewsBeanInstance.setDesc(aspectAppNewsBeanInstance.getModule() + "-二级频道" + channelNameStr + " > 列表内容");
                TextView tvCateId = (TextView) view.findViewById(R.id.tv_cate_id);
                if (null != tvCateId && StringUtils.isNotBlank(tvCateId.getText().toString()))
                    aspectAppNewsBeanInstance.setCategoryId(tvCateId.getText().toString());
            }
            // 909 时只保存一份拷贝，供 onPause 时使用
            if (909 == result) {
                // A serialized copy is stored here, so later changes to the shared bean do not
                // alter what is used at onPause.
                AppAppLifecycleCallbacksAspect.setOnPausedPerAspectAppNewsBeanTemp(SerializationUtils.clone(aspectAppNewsBeanInstance));
            } else {
                MyAspectUtil.sorOnclickEventUpdate(activityStr, clickEventOnly, aspectAppNewsBeanInstance);
                if (
                        clickEventOnly
                                && 99 == result
                ) {
                    // This restores the sort info from the copy taken on entry, before this click
                    // changed the bean.
                    AspectAppNewsBean.getInstance().setAspectSortInfo(aspectAppNewsBeanInstanceClone);
                }
            }
        } catch (Throwable e) {
            // The error is reported to ExceptionHandlerAspect and then rethrown, so
            // afterClickEvent wraps it again, while the onNoDoubleClick path only logs it.
            ExceptionHandlerAspect.aspectOf().handleException(null, e);
            throw e;
        }
    }
}
