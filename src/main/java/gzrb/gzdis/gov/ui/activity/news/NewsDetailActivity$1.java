/*
 * Opens the activity's share popup on click, with the click-tracking advice from ClickEventAspect
 * around it. A static join-point descriptor is built once when the class loads. Each click creates
 * a join point from that descriptor and passes it to onClickAdvice. onClickAdvice runs the body,
 * then reports the click unless MyAspectUtil excludes this class and view id. A failure in either
 * step is raised as MyAspectException.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.view.View;

import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

    class NewsDetailActivity$1 implements View.OnClickListener {
        /**
         * Describes onClick's signature once for all instances. The static initializer fills it
         * before any click can read it.
         */
        private static JoinPoint.StaticPart ajc$tjp_0;
final  NewsDetailActivity activity;static { initJoinPoints(); }

        private static void initJoinPoints()
        {
            Factory factory=new Factory("NewsDetailActivity.java",NewsDetailActivity$1.class);
            // The modifier string "1" matches java.lang.reflect.Modifier.PUBLIC, since onClick is
            // public.
            ajc$tjp_0=factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity$1","android.view.View","v","","void"),344);
        }

        NewsDetailActivity$1(NewsDetailActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View v)
        {
            // The join point carries this as both the caller and the target, and v as its only
            // argument. getArgs later reads that argument back.
            JoinPoint joinPoint=Factory.makeJP(ajc$tjp_0,this,this,v);
            onClickAdvice(this, v, joinPoint, ClickEventAspect.aspectOf(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint,v);
        }

        // Click-tracking advice: runs the click body, then reports the click unless it is excluded.
        private static void onClickAdvice(NewsDetailActivity$1 listener, View view, JoinPoint joinPoint,
                ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View clickedView)
        {
            try {
                try {
                    // The listener's class name becomes the key that MyAspectUtil checks for
                    // exclusion.
                    String simpleName = proceedingJoinPoint.getSignature().getDeclaringType().getSimpleName();
                    // The body runs before the exclusion check, so the popup opens even when
                    // reporting is skipped.
                    listener.onClickBody(view);
                    Object[] args = proceedingJoinPoint.getArgs();
                    // If v is null, the instanceof check fails and no report is sent.
                    if (args.length > 0 && args[0] instanceof View) {
                        View argView = (View) args[0];
                        if (MyAspectUtil.doNotRunOnClickViewEvent(simpleName, argView.getId())) {
                            return;
                        }
                        ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect,
                                proceedingJoinPoint, simpleName, argView);
                    }
                } catch (Throwable e) {
                    // Anything thrown by the body or by the reporting is wrapped here, with the
                    // original kept as the cause.
                    throw new MyAspectException(e.getLocalizedMessage(), e);
                }
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        private void onClickBody(View v) {
            activity.showSharePop();
        }

        /**
         * The unchecked cast to T lets any Throwable leave without a throws clause. The
         * RuntimeException return type exists only so callers can write throw rethrow(t).
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }}
