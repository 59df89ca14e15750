/*
 * Click listener for the "暂不升级" (not now) button of the upgrade dialog that MainActivityHandler
 * builds. onClick wraps the click in an AspectJ join point and passes it to onClickWithAdvice.
 * That method runs the empty body, then gives the click to ClickEventAspect's sortData unless
 * MyAspectUtil vetoes the pair of class name and view id. Any throwable is wrapped in
 * MyAspectException and rethrown unchecked.
 */
package gzrb.gzdis.gov.ui.activity;

import android.view.View;

import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.runtime.reflect.Factory;

class MainActivity$17$1 implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by every click. It describes onClick's
     * signature, so each click only has to create the dynamic join point.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    final MainActivityHandler handler;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("MainActivity.java", MainActivity$17$1.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.MainActivity$17$1",
                        "android.view.View", "v", "", "void"), 1271);
    }

    MainActivity$17$1(MainActivityHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        // This instance is passed as both the this and target object, and v as the only argument,
        // so pjp.getArgs() later yields {v}.
        final JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this,
                v);
        onClickWithAdvice(this, v, joinPoint, ClickEventAspect
                .aspectOf(), (ProceedingJoinPoint) joinPoint, v);
    }

    private static final void onClickWithAdvice(final MainActivity$17$1 clazz,
            View v, final JoinPoint joinPoint,
            final ClickEventAspect aspectClass, final ProceedingJoinPoint pjp, View target) {
        try {
            try {
                Signature signature = pjp.getSignature();
                // The simple name is "MainActivity$17$1". Together with the view id it forms the
                // key that MyAspectUtil checks.
                String className = signature.getDeclaringType()
                        .getSimpleName();
                // The body runs before the filter, so doNotRunOnClickViewEvent can only skip
                // sortData and never the click itself.
                onClickBody(clazz, v, pjp);

                Object[] args = pjp.getArgs();
                // A null view fails the instanceof test, so the aspect step is skipped without an
                // exception.
                if (args.length > 0 && args[0] instanceof View) {
                    View v1 = (View) args[0];
                    // 单击事件调用，需要添加你自己的冲突代码
                    if (MyAspectUtil.doNotRunOnClickViewEvent(className, v1.getId())) {
                        return;
                    }
                    ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspectClass,
                            pjp, className, v1);
                }
                return;
            } catch (Throwable e) {
                throw new MyAspectException(e.getLocalizedMessage(), e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // "Not now" only closes the dialog.
    private static final void onClickBody(MainActivity$17$1 clazz, View v, JoinPoint joinPoint) {}

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable object is thrown. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
