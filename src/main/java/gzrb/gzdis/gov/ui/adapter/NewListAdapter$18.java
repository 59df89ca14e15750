/*
 * Handles a click on a live-video news row. If a non-empty token is stored under "token", it first
 * calls getVideoParameters for this news id with the type "live", and NewListAdapter$18$1 receives
 * the reply. Then, with or without a token, it marks the row read and opens the item through
 * onClickItemShowActivity. A click goes from onClick to onClickAdvice to the body, using the
 * ajc$tjp_0 static part set up once in the static initializer, and ClickEventAspect then gets the
 * view unless MyAspectUtil excludes it.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.utils.OnClickItemNewsUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewListAdapter$18 implements View.OnClickListener{
    /**
     * Set only by ajc$preClinit from the static block, before any instance exists, and read by
     * makeJP on each click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final NewListAdapter this$0;
    final NewsInfo.ListEntity val$info;
    final ViewHolderHelper val$helper;

    static {
        ajc$preClinit();
    }

    NewListAdapter$18(NewListAdapter adapter, NewsInfo.ListEntity listEntity, ViewHolderHelper viewHolderHelper) {
        this.this$0 = adapter;
        this.val$info = listEntity;
        this.val$helper = viewHolderHelper;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        NewListAdapter$18.onClickAdvice(this, view, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint) joinPoint, view);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NewListAdapter.java", NewListAdapter$18.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.adapter.NewListAdapter$18", "android.view.View", "v", "", "void"), 1167);
    }

    private void onClick_aroundBody0(JoinPoint joinPoint) {
        // Reads the stored token, defaulting to an empty string when nothing is saved.
        String tokenString = (String) SPUtils.get(this.this$0.context, "token", "");
        // Without a token the request is skipped, but marking read and navigation below still run.
        if (!TextUtils.isEmpty(tokenString)) {
            // A fresh subscriber is built on each click; it holds this listener so it can reach
            // the adapter's context for its toast.
            Api.getInstance(this.this$0.context).getVideoParameters(new NewListAdapter$18$1(this), tokenString, this.val$info.getNews_id(), "live");
        }
        OnClickItemNewsUtil.changeItemNewsAlreadyReading(this.this$0.mContext, this.val$helper, this.val$info.getNews_id());
        NewListAdapter newListAdapter = this.this$0;
        // The adapter's context must be an Activity or the cast throws.
        newListAdapter.onClickItemShowActivity((Activity) newListAdapter.context, this.val$info.getNews_id(), this.val$info.getNews_type(), this.val$info.getAdurl(), this.val$info.getSpecial_id(), this.val$info.getIs_special(), this.val$info.getNews_thumb(), this.val$info.getShareurl(), this.val$info.getNews_title(), this.val$info.getNews_title(), this.val$info.getIs_ping());
    }

    // Runs the click body, then passes the click to the tracking aspect unless the view is excluded.
    private static final void onClickAdvice(NewListAdapter$18 newListAdapter$18, View view, JoinPoint joinPoint, ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View clickView) {
        Throwable th;
        try {
            try {
                String clickEvent = proceedingJoinPoint.getSignature().getDeclaringType().getSimpleName();
                // Tracking happens only after this body returns normally.
                newListAdapter$18.onClick_aroundBody0(proceedingJoinPoint);
                Object[] clickEventTracks = proceedingJoinPoint.getArgs();
                // getArgs holds the single view given to makeJP, so a null view skips tracking.
                if (clickEventTracks.length > 0 && (clickEventTracks[0] instanceof View)) {
                    int viewId = ((View) clickEventTracks[0]).getId();
                    if (!MyAspectUtil.doNotRunOnClickViewEvent(clickEvent, viewId)) {
                        ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect, proceedingJoinPoint, clickEvent, (View) clickEventTracks[0]);
                    }
                }
            } catch (Throwable th2) {
                th = th2;
                // Any failure, whether from the body, the request call or tracking, becomes a
                // MyAspectException with the original as its cause.
                throw new MyAspectException(th.getLocalizedMessage(), th);
            }
        } catch (Throwable undeclared) {
            // Rethrows unchanged, including the MyAspectException just built.
            throw rethrow(undeclared);
        }

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure turns the cast to T into a no-op, so any Throwable escapes without being
        // declared.
        throw (T) thrown;
    }

}
