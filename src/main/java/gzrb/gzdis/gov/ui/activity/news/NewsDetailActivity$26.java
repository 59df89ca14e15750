/*
 * Handles a tap by calling getRereshLikeList on the enclosing NewsDetailActivity, then reports the
 * click to ClickEventAspect. onClick wraps each call in an AspectJ join point built from the
 * static part set up at class load, and onClickAdvice runs the body before deciding, through
 * MyAspectUtil, whether to track the clicked view.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.view.View;

import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewsDetailActivity$26 implements View.OnClickListener {
    /**
     * Set once in the static initializer and shared by every click on every instance of this
     * listener.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final NewsDetailActivity activity;

    static {
        ajc$preClinit();
    }

    NewsDetailActivity$26(NewsDetailActivity activity) {
        this.activity = activity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NewsDetailActivity.java", NewsDetailActivity$26.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity$26", "android.view.View", "v", "", "void"), 1495);
    }

    @Override
    public void onClick(View view) {
        // The clicked view becomes the join point's single argument, which is what the tracking
        // step later inspects.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        onClickAdvice(this, view, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint)joinPoint, view);
    }

    // Click-tracking advice woven around the listener body.
    private static final void onClickAdvice(NewsDetailActivity$26 listener, View view, JoinPoint joinPoint, ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View clickedView) {
        try {
            try {
                Class declaringType = proceedingJoinPoint.getSignature().getDeclaringType();
                String simpleName = declaringType.getSimpleName();
                // The body always runs first; the skip result below can stop only the tracking
                // call.
                onClickBody(listener, view, proceedingJoinPoint);
                Object[] args = proceedingJoinPoint.getArgs();
                // A null view fails the instanceof test, so such a click is handled but not
                // tracked.
                if (args.length > 0 && args[0] instanceof View) {
                    boolean skip = MyAspectUtil.doNotRunOnClickViewEvent(simpleName, ((View)args[0]).getId());
                    if (skip) {
                        return;
                    }
                    ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect, proceedingJoinPoint, simpleName, (View)args[0]);
                }

                return;
            } catch (Throwable e) {
                // Any Throwable from the body or the tracking call ends up wrapped in
                // MyAspectException.
                throw new MyAspectException(e.getLocalizedMessage(), e);
            }
        } catch (Throwable undeclared) {
            // The generic rethrow passes the exception on unchecked, so onClick needs no throws
            // clause.
            throw rethrow(undeclared);
        }
    }

    private static final void onClickBody(NewsDetailActivity$26 listener, View view, JoinPoint joinPoint) {
        listener.activity.getRereshLikeList();
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
  }
