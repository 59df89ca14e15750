/*
 * A click listener that logs an analytics event and closes the activity's tooltip window. Each
 * click is routed through ClickEventAspect advice. onClick builds a join point from a static part
 * created once when the class loads. onClickAdvice then runs the click body and afterwards hands
 * the clicked view to the aspect for reporting.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TyAudioContentActivity$13 implements View.OnClickListener {
    /**
     * Shared by all instances: it describes this class's onClick(View) execution and is filled
     * once by preClinit in the static initializer.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    final TyAudioContentActivity activity;

    static {
        // This must run before any onClick, because makeJP reads onClickJoinPoint and would
        // otherwise get null.
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("TyAudioContentActivity.java", TyAudioContentActivity$13.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.news.TyAudioContentActivity$13", "android.view.View", "v", "", "void"), 1670);
    }

    TyAudioContentActivity$13(TyAudioContentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The join point records this listener as both the executing object and the target, with v
        // as its only argument, which the advice later reads back through getArgs.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        ClickEventAspect aspectOf = ClickEventAspect.aspectOf();
        ProceedingJoinPoint proceedingPoint = (ProceedingJoinPoint) joinPoint;
        onClickAdvice(this, v, joinPoint, aspectOf, proceedingPoint, v);
    }

    // Runs the click body, then reports the click unless the view is excluded.
    private static final void onClickAdvice(TyAudioContentActivity$13 target, View v, JoinPoint joinPoint, ClickEventAspect aspectOf, ProceedingJoinPoint proceedingPoint, View view) {
        try {
            try {
                // The simple name of this listener's class is paired with the view id to decide
                // whether the click is excluded from reporting.
                String className = proceedingPoint.getSignature().getDeclaringType().getSimpleName();
                // The body runs before reporting, so a body that throws skips the report, and its
                // exception is wrapped below.
                onClickBody(target, v, proceedingPoint);
                Object[] args = proceedingPoint.getArgs();
                if (args.length > 0 && (args[0] instanceof View)) {
                    view = (View) args[0];
                    if (!MyAspectUtil.doNotRunOnClickViewEvent(className, view.getId())) {
                        ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspectOf, proceedingPoint, className, view);
                    }
                }
            } catch (Throwable th) {
                // Any failure, from the body or from reporting, becomes a MyAspectException
                // keeping the original as its cause. The outer catch then rethrows it unchecked.
                throw new MyAspectException(th.getLocalizedMessage(), th);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static final void onClickBody(TyAudioContentActivity$13 listener, View view, JoinPoint joinPoint) {
        // Records a named Umeng event with the activity as context, then asks the activity to
        // close its tooltip window.
        MobclickAgent.onEvent(listener.activity, "openListAudiosWindow2OnclickClose");
        listener.activity.closeSimpleTooltipWindow();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
