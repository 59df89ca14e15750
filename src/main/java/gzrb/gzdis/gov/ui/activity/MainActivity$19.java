/*
 * Click listener for a button on MainActivity's permission notice dialog, routed through an
 * AspectJ join point in the same way as the upgrade dialog listeners. onClickWithAdvice runs the
 * body first, then passes the click to ClickEventAspect sortData unless MyAspectUtil vetoes it,
 * wrapping any failure in MyAspectException. The body closes the dialog if it is showing, stores
 * the flag HASH_KNOWN_FIRST_PERMISSIONS_FLAG as "TRUE" through SPUtils, and then starts the
 * permission check.
 */
package gzrb.gzdis.gov.ui.activity;

import android.view.View;

import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.runtime.reflect.Factory;

class MainActivity$19 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;
    /**
     * Activity whose dialog, preferences and permission check the body acts on.
     */
    final MainActivity mainActivity;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("MainActivity.java", MainActivity$19.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.MainActivity$19", "android.view.View",
                        "v2", "", "void"), 1481);
    }

    MainActivity$19(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v2) {
        // The clicked view is the join point's only argument, which later lets the aspect read its
        // id.
        final JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this,
                v2);
        onClickWithAdvice(this, v2, joinPoint,
                ClickEventAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint, v2);
    }

    private static final void onClickWithAdvice(final MainActivity$19 clazz,
            View v2, final JoinPoint joinPoint,
            final ClickEventAspect aspectClass, final ProceedingJoinPoint pjp, View target) {
        try {
            try {
                Signature signature = pjp.getSignature();
                String className = signature.getDeclaringType()
                        .getSimpleName();
                // The body runs before the filter, so the dialog is closed and the flag stored
                // even when sortData is skipped.
                onClickBody(clazz, v2, pjp);

                Object[] args = pjp.getArgs();
                if (args.length > 0 && args[0] instanceof View) {
                    View v21 = (View) args[0];
                    // 单击事件调用，需要添加你自己的冲突代码
                    if (MyAspectUtil.doNotRunOnClickViewEvent(className, v21.getId())) {
                        return;
                    }
                    ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspectClass,
                            pjp, className, v21);
                }
                return;
            } catch (Throwable e) {
                throw new MyAspectException(e.getLocalizedMessage(), e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static final void onClickBody(MainActivity$19 clazz, View v2, JoinPoint joinPoint) {
        MainActivity activity = clazz.mainActivity;
        // The null and isShowing checks keep dismiss from being called when no dialog exists or it
        // is already closed.
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
        // Remember that the permission notice has been acknowledged
        SPUtils.put(activity, "HASH_KNOWN_FIRST_PERMISSIONS_FLAG", "TRUE");
        // Runs after the flag is stored, so the stored value is already in place while the check
        // proceeds.
        activity.initCheckPermissions();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so the throwable caught above is thrown unchanged.
        throw (T) thrown;
    }
}
