/*
 * Click listener for the cover image of the floating window: a tap restarts the auto-collapse
 * countdown and then tries to open the audio detail page for the current entity. It shares the
 * AspectJ around-advice path of the other listeners, where the click body runs first and
 * ClickEventAspect gets the view afterwards unless MyAspectUtil excludes the class and view id.
 */
package gzrb.gzdis.gov.service;

import android.view.View;

import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FloatMusicService$5 implements View.OnClickListener {
    /**
     * Join point description for onClick, built once in the static initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final FloatMusicService service;

    FloatMusicService$5(FloatMusicService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        onClick_aroundBody1$advice(this, view, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint) joinPoint, view);
    }

    // 先执行点击逻辑，再交由 ClickEventAspect 处理点击事件
    private static final void onClick_aroundBody1$advice(FloatMusicService$5 listener, View view, JoinPoint joinPoint, ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View clickedView) {
        try {
            try {
                String simpleName = proceedingJoinPoint.getSignature().getDeclaringType().getSimpleName();
                onClick_aroundBody0(listener, view, proceedingJoinPoint);
                Object[] args = proceedingJoinPoint.getArgs();
                // The aspect is only considered when the join point's first argument is a View.
                if (args.length > 0 && args[0] instanceof View) {
                    View argView = (View) args[0];
                    if (!MyAspectUtil.doNotRunOnClickViewEvent(simpleName, argView.getId())) {
                        ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect,
                                proceedingJoinPoint, simpleName, argView);
                        return;
                    }
                    return;
                }
            } catch (Throwable e) {
                // Any Throwable from the body or the aspect becomes MyAspectException.
                throw new MyAspectException(e.getLocalizedMessage(), e);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static final void onClick_aroundBody0(FloatMusicService$5 listener, View view, JoinPoint joinPoint) {
        // Reset the countdown before navigating so the window stays expanded;
        // isAllowedGotoAudioContentActivity returns without navigating for LiveRadio entries and
        // may stop the service when the status text is "1".
        listener.service.countDownTimer.cancel();
        listener.service.showLeftPartViewByCountDownTimer();
        listener.service.isAllowedGotoAudioContentActivity();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Cast erasure lets the caught Throwable escape without a throws clause.
        throw (T) thrown;
    }

    static {
        Factory factory = new Factory("FloatMusicService.java", FloatMusicService$5.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.service.FloatMusicService$5", "android.view.View", "v", "", "void"), 300);
    }
}
