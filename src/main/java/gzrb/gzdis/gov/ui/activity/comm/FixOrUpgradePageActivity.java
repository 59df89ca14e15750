/*
 * A page with no setup of its own, opened by startAction with a slide from the right; its only
 * interaction is the title back button wired by the ViewBinder. A click enters onClick, which
 * builds a join point from the static part prepared in the class initializer and passes it to
 * onClickAdvice. That advice first runs the real handling in onClickBody. Then, unless
 * MyAspectUtil says to skip the view, it hands the class simple name and the view to
 * ClickEventAspect. Any failure is wrapped in MyAspectException and rethrown unchecked.
 */
package gzrb.gzdis.gov.ui.activity.comm;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaydenxiao.common.base.BaseActivity;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FixOrUpgradePageActivity extends BaseActivity {

    // 点击事件切面使用的连接点静态信息
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        // Runs once at class load, so onClickJoinPoint is set before any onClick call.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FixOrUpgradePageActivity.java", FixOrUpgradePageActivity.class);
        // Describes the public void onClick(View) method; every click reuses this one static part.
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.comm.FixOrUpgradePageActivity",
                        "android.view.View", "view", "", "void"), 59);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fix_upgrade_page;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    public void onClick(final View view) {
        // This activity serves as both the executing object and the target, and view is the only
        // argument.
        JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
        onClickAdvice(this, view, point, ClickEventAspect.aspectOf(), (ProceedingJoinPoint) point, view);
    }

    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, FixOrUpgradePageActivity.class));
        activity.overridePendingTransition(R.anim.anim_slider_right_in,R.anim.anim_slider_left_out);
    }

    private static final void onClickBody(FixOrUpgradePageActivity activity, View view, JoinPoint point) {
        // Only the back button is handled; it finishes with the slide animations reversed from
        // startAction.
        if (view.getId() == R.id.commonTitle_iv_back) {
            activity.finish();
            activity.overridePendingTransition(R.anim.anim_slider_left_in,R.anim.anim_slider_right_out);
        }
    }

    // 先执行点击逻辑，再交给点击事件切面统计
    private static final void onClickAdvice(FixOrUpgradePageActivity activity, View view, JoinPoint point,
            ClickEventAspect aspect, ProceedingJoinPoint proceedingPoint, View clickedView) {
        try {
            try {
                String simpleName = proceedingPoint.getSignature().getDeclaringType().getSimpleName();
                // The click logic runs before the skip check, so a skipped view is still handled
                // and only the ClickEventAspect step is bypassed.
                onClickBody(activity, view, proceedingPoint);
                Object[] args = proceedingPoint.getArgs();
                // args holds the single View passed to onClick, so this guard holds for every call
                // made through onClick.
                if (args.length > 0 && args[0] instanceof View) {
                    View argView = (View) args[0];
                    if (MyAspectUtil.doNotRunOnClickViewEvent(simpleName, argView.getId())) {
                        return;
                    }
                    ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect,
                            proceedingPoint, simpleName, argView);
                }
                return;
            } catch (Throwable e) {
                // Any failure, including one from the click logic, is wrapped in
                // MyAspectException.
                throw new MyAspectException(e.getLocalizedMessage(), e);
            }
        } catch (Throwable thrown) {
            // Rethrows without a checked declaration; putting throw before the call tells the
            // compiler that control ends here.
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常直接抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is not checked at runtime, so the original throwable propagates
        // unchanged.
        throw (T) thrown;
    }
}
