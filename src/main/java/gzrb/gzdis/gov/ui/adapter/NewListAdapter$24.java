/*
 * Handles a like click on a news row. With a non-empty stored token, the body switches the row's
 * like icon, plays the adapter's scaleAnimation on it, stores the news id in the adapter and calls
 * newsLike; without a token it opens the login screen instead. onClick builds a join point from
 * ajc$tjp_0, set once by the static initializer, and onClickAdvice runs the body before passing
 * the view to ClickEventAspect unless MyAspectUtil excludes it. Failures surface from onClick as
 * MyAspectException.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.ui.activity.login.LoginActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewListAdapter$24 implements View.OnClickListener{
    /**
     * Filled once per class by ajc$preClinit; makeJP reads it on each click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final NewListAdapter this$0;
    final ViewHolderHelper val$helper;
    final NewsInfo.ListEntity val$info;

    static {
        ajc$preClinit();
    }

    /**
     * The helper gives access to this row's like icon.
     */
    NewListAdapter$24(NewListAdapter adapter, ViewHolderHelper viewHolderHelper, NewsInfo.ListEntity listEntity) {
        this.this$0 = adapter;
        this.val$helper = viewHolderHelper;
        this.val$info = listEntity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is the only argument recorded, and onClickAdvice reads it back through
        // getArgs.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        NewListAdapter$24.onClickAdvice(this, view, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint) joinPoint, view);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NewListAdapter.java", NewListAdapter$24.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.adapter.NewListAdapter$24", "android.view.View", "v", "", "void"), 1420);
    }

    private void onClick_aroundBody0(JoinPoint joinPoint) {
        // An empty string is the default, so a missing token counts as logged out.
        String token = (String) SPUtils.get(this.this$0.context, "token", "");
        // The icon lookup happens before the token check, in both branches.
        ImageView imageView = (ImageView) this.val$helper.getView(R.id.iv_like);
        if (!TextUtils.isEmpty(token)) {
            imageView.setImageResource(R.mipmap.icon_likes_click);
            // The animation object belongs to the adapter, so every row shares it.
            imageView.startAnimation(this.this$0.scaleAnimation);
            // newId is an adapter field shared with the share listener; it must be set before
            // newsLike is called.
            this.this$0.newId = this.val$info.getNews_id();
            this.this$0.newsLike();
            // Returning here keeps a logged-in click from also opening the login screen.
            return;
        }
        // The adapter's context must be an Activity or the cast throws.
        LoginActivity.startAction((Activity) this.this$0.context);
    }

    // Runs the click body, then passes the click to the tracking aspect unless the view is excluded.
    private static final void onClickAdvice(NewListAdapter$24 newListAdapter$24, View view, JoinPoint joinPoint, ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View clickView) {
        Throwable th;
        try {
            try {
                String clickEvent = proceedingJoinPoint.getSignature().getDeclaringType().getSimpleName();
                // Tracking runs after the body in both the like branch and the login branch.
                newListAdapter$24.onClick_aroundBody0(proceedingJoinPoint);
                Object[] clickEventTracks = proceedingJoinPoint.getArgs();
                // A null view fails the instanceof test, so tracking is skipped.
                if (clickEventTracks.length > 0 && (clickEventTracks[0] instanceof View)) {
                    int viewId = ((View) clickEventTracks[0]).getId();
                    if (!MyAspectUtil.doNotRunOnClickViewEvent(clickEvent, viewId)) {
                        ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect, proceedingJoinPoint, clickEvent, (View) clickEventTracks[0]);
                    }
                }
            } catch (Throwable th2) {
                th = th2;
                // Wraps the failure and keeps the original as the cause.
                throw new MyAspectException(th.getLocalizedMessage(), th);
            }
        } catch (Throwable undeclared) {
            // Rethrows the wrapper unchanged.
            throw rethrow(undeclared);
        }

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets any Throwable through without a throws clause.
        throw (T) thrown;
    }

}
