/*
 * Handles taps on the cancel button of the clear-history dialog. onClick builds an AspectJ join
 * point for the tap and passes it to the click-event aspect's around advice. The advice runs the
 * handler body, which is empty here, so the visible effect of a tap is the aspect's click report.
 * The static join point part is built once in the class initializer, before any tap can occur.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.view.View;

import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyHistoryActivity$3 implements View.OnClickListener {

    /**
     * Static signature part for onClick, built once in ajc$preClinit and shared by every join
     * point this listener creates.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Kept for the handler body, which does not use it in this listener.
     */
    final MyHistoryActivity activity;

    static {
        ajc$preClinit();
    }

    MyHistoryActivity$3(MyHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The listener is passed as both this and target, and the tapped view becomes the join
        // point's single argument, which the advice reads back through getArgs.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
        // aspectOf returns the aspect instance; the same join point goes in twice, once plain and
        // once cast to a proceeding join point.
        onClick_aroundBody1$advice(this, view, point, ClickEventAspect.aspectOf(), (ProceedingJoinPoint) point, view);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MyHistoryActivity.java", MyHistoryActivity$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.mine.MyHistoryActivity$3", "android.view.View", "v", "", "void"), 161);
    }

    // Woven click advice: runs the handler, then reports the click unless it is filtered out
    private static final void onClick_aroundBody1$advice(MyHistoryActivity$3 listener, View view, JoinPoint point,
            ClickEventAspect aspect, ProceedingJoinPoint joinPoint, View clickedView) {
        try {
            try {
                // For this listener the simple name is "MyHistoryActivity$3", which the filter
                // pairs with the view id.
                String className = joinPoint.getSignature().getDeclaringType().getSimpleName();
                // The handler runs before the filter check, so a filtered tap still runs it.
                onClick_aroundBody0(listener, view, joinPoint);
                Object[] args = joinPoint.getArgs();
                // A join point with no arguments, or a first argument that is not a View, gets no
                // report.
                if (args.length > 0 && args[0] instanceof View) {
                    View argView = (View) args[0];
                    // Returning here skips only the report; the handler has already run.
                    if (MyAspectUtil.doNotRunOnClickViewEvent(className, argView.getId())) {
                        return;
                    }
                    ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect, joinPoint, className, argView);
                }
            } catch (Throwable e) {
                // Any throwable from the handler, filter or report is wrapped in MyAspectException
                // with the same message.
                throw new MyAspectException(e.getLocalizedMessage(), e);
            }
        } catch (Throwable thrown) {
            // The outer catch passes the wrapped exception on unchanged.
            throw rethrow$(thrown);
        }
    }

    private static final void onClick_aroundBody0(MyHistoryActivity$3 listener, View view, JoinPoint point) {

    }

    /**
     * T is inferred as an unchecked type at the call site, so any throwable can be rethrown
     * without a throws clause; the return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
