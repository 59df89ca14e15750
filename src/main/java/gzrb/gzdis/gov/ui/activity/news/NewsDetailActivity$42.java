/*
 * Handles a tap that opens EyeDetailsActivity for the tyhId captured when the enclosing
 * NewsDetailActivity built this listener. onClickBody logs a MobclickAgent event, sets the
 * activity's isLogin2FreshTyhStatusFlag and then starts the new screen with the id as the "tyh_id"
 * extra. onClick builds an AspectJ join point from the static part prepared at class load, and
 * onClickAdvice runs the body before passing the clicked view to ClickEventAspect unless
 * MyAspectUtil says to skip it.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;
import gzrb.gzdis.gov.ui.activity.mine.EyeDetailsActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewsDetailActivity$42 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final NewsDetailActivity activity;
    /**
     * Fixed at construction and sent as the "tyh_id" extra on every click of this listener.
     */
    final String tyhId;

    static {
        ajc$preClinit();
    }

    NewsDetailActivity$42(NewsDetailActivity activity, String tyhId) {
      this.activity = activity;
      this.tyhId = tyhId;
    }

    private static void ajc$preClinit() {
      Factory factory = new Factory("NewsDetailActivity.java", NewsDetailActivity$42.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity$42", "android.view.View", "v", "", "void"), 2375);
    }

    @Override
    public void onClick(View view) {
        // The clicked view becomes the join point's single argument, which the tracking step reads
        // back through getArgs.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        onClickAdvice(this, view, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint)joinPoint, view);
    }

    // Click-tracking advice woven around the listener body.
    private static final void onClickAdvice(NewsDetailActivity$42 listener, View view, JoinPoint joinPoint, ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View clickedView) {
        try {
            try {
                Class declaringType = proceedingJoinPoint.getSignature().getDeclaringType();
                String simpleName = declaringType.getSimpleName();
                // Navigation happens before the skip check, so skipping stops only the tracking
                // call.
                onClickBody(listener, view, proceedingJoinPoint);
                Object[] args = proceedingJoinPoint.getArgs();
                // A null view fails the instanceof test, so such a click still opens the screen
                // but is not tracked.
                if (args.length > 0 && args[0] instanceof View) {
                    boolean skip = MyAspectUtil.doNotRunOnClickViewEvent(simpleName, ((View)args[0]).getId());
                    if (skip) {
                        return;
                    }
                    ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect, proceedingJoinPoint, simpleName, (View)args[0]);
                }

                return;
            } catch (Throwable e) {
                // A failure from the event log, navigation or tracking is wrapped in
                // MyAspectException with the original as cause.
                throw new MyAspectException(e.getLocalizedMessage(), e);
            }
        } catch (Throwable undeclared) {
            // rethrow passes the exception on unchecked, so onClick needs no throws clause.
            throw rethrow(undeclared);
        }
    }

    private static final void onClickBody(NewsDetailActivity$42 listener, View view, JoinPoint joinPoint) {
        MobclickAgent.onEvent(listener.activity, "clickTile2TyhMainPage");
        // The flag is set before the new screen starts, so it is already true on the activity by
        // the time control comes back to it.
        listener.activity.isLogin2FreshTyhStatusFlag = true;
        Intent intent = new Intent(listener.activity, EyeDetailsActivity.class);
        intent.putExtra("tyh_id", listener.tyhId);
        listener.activity.startActivity(intent);
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
  }
