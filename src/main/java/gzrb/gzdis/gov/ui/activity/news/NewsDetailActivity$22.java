/*
 * Handles a tap that shares the open article to QZONE through UMengShareUtils, using the title,
 * description, link, image and share listener held by the enclosing NewsDetailActivity. onClick
 * builds an AspectJ join point from the static part prepared at class load and passes it to
 * onClickAdvice. onClickAdvice runs the share in onClickBody first, then hands the clicked view to
 * ClickEventAspect for tracking unless MyAspectUtil says to skip it.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;
import gzrb.gzdis.gov.utils.UMengShareUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewsDetailActivity$22 implements View.OnClickListener {
    /**
     * Built once by the static initializer and reused for every click; class initialization
     * guarantees it is set before onClick can run.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final NewsDetailActivity activity;

    static {
        ajc$preClinit();
    }

    NewsDetailActivity$22(NewsDetailActivity activity) {
      this.activity = activity;
    }

    private static void ajc$preClinit() {
      Factory factory = new Factory("NewsDetailActivity.java", NewsDetailActivity$22.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity$22", "android.view.View", "v", "", "void"), 1388);
    }

    @Override
    public void onClick(View view) {
        // A new join point per click carries this listener and the clicked view as its only
        // argument, which the advice reads back through getArgs.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        onClickAdvice(this, view, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint)joinPoint, view);
    }

    // Click-tracking advice woven around the listener body.
    private static final void onClickAdvice(NewsDetailActivity$22 listener, View view, JoinPoint joinPoint, ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View clickedView) {
        try {
            try {
                Class declaringType = proceedingJoinPoint.getSignature().getDeclaringType();
                String simpleName = declaringType.getSimpleName();
                // The share runs before the skip check, so a skip only suppresses tracking, never
                // the share.
                onClickBody(listener, view, proceedingJoinPoint);
                Object[] args = proceedingJoinPoint.getArgs();
                // args[0] is the view passed to onClick, so this test fails only when that view is
                // null, and tracking is then left out.
                if (args.length > 0 && args[0] instanceof View) {
                    boolean skip = MyAspectUtil.doNotRunOnClickViewEvent(simpleName, ((View)args[0]).getId());
                    if (skip) {
                        return;
                    }
                    ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect, proceedingJoinPoint, simpleName, (View)args[0]);
                }

                return;
            } catch (Throwable e) {
                // A failure in either the share or the tracking call is wrapped in
                // MyAspectException, with the original kept as its cause.
                throw new MyAspectException(e.getLocalizedMessage(), e);
            }
        } catch (Throwable undeclared) {
            // rethrow lets the wrapped exception leave this method without a throws clause.
            throw rethrow(undeclared);
        }
    }

    private static final void onClickBody(NewsDetailActivity$22 listener, View view, JoinPoint joinPoint) {
        // The activity fields are read at click time, so values set after this listener was built
        // are the ones shared.
        UMengShareUtils.signalIconShareActionShow(listener.activity, listener.activity.product_name, listener.activity.desc, listener.activity.share_url, listener.activity.image, SHARE_MEDIA.QZONE, listener.activity.umShareListener);
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
  }
