/*
 * Handles a click on a news row by opening the captured item through the adapter's
 * onClickItemShowActivity; unlike the listeners above, it does not mark the row as read. onClick
 * builds a join point from ajc$tjp_0, prepared once by the static initializer, and calls
 * onClickAdvice, which runs the body first and then hands the view to ClickEventAspect unless
 * MyAspectUtil excludes it. Any failure leaves onClick wrapped in MyAspectException.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.app.Activity;
import android.view.View;

import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;
import gzrb.gzdis.gov.bean.NewsInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewListAdapter$22 implements View.OnClickListener{
    /**
     * Filled once per class by ajc$preClinit from the static block; makeJP needs it on every
     * click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final NewListAdapter this$0;
    final NewsInfo.ListEntity val$info;

    static {
        ajc$preClinit();
    }

    /**
     * Holds only the adapter and the entry, since this click never touches the row's views.
     */
    NewListAdapter$22(NewListAdapter adapter, NewsInfo.ListEntity listEntity) {
        this.this$0 = adapter;
        this.val$info = listEntity;
    }

    @Override
    public void onClick(View view) {
        // Records the clicked view as the only argument, which getArgs returns in onClickAdvice.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        NewListAdapter$22.onClickAdvice(this, view, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint) joinPoint, view);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NewListAdapter.java", NewListAdapter$22.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.adapter.NewListAdapter$22", "android.view.View", "v", "", "void"), 1391);
    }

    private void onClick_aroundBody0(JoinPoint joinPoint) {
        NewListAdapter newListAdapter = this.this$0;
        // The adapter's context must be an Activity or the cast throws; the news title is passed
        // for two consecutive arguments.
        newListAdapter.onClickItemShowActivity((Activity) newListAdapter.context, this.val$info.getNews_id(), this.val$info.getNews_type(), this.val$info.getAdurl(), this.val$info.getSpecial_id(), this.val$info.getIs_special(), this.val$info.getNews_thumb(), this.val$info.getShareurl(), this.val$info.getNews_title(), this.val$info.getNews_title(), this.val$info.getIs_ping());
    }

    // Runs the click body, then passes the click to the tracking aspect unless the view is excluded.
    private static final void onClickAdvice(NewListAdapter$22 newListAdapter$22, View view, JoinPoint joinPoint, ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View clickView) {
        Throwable th;
        try {
            try {
                String clickEvent = proceedingJoinPoint.getSignature().getDeclaringType().getSimpleName();
                // Navigation runs before tracking, so a failure there means the aspect is not
                // called.
                newListAdapter$22.onClick_aroundBody0(proceedingJoinPoint);
                Object[] clickEventTracks = proceedingJoinPoint.getArgs();
                // A null view fails the instanceof test and tracking is skipped quietly.
                if (clickEventTracks.length > 0 && (clickEventTracks[0] instanceof View)) {
                    int viewId = ((View) clickEventTracks[0]).getId();
                    if (!MyAspectUtil.doNotRunOnClickViewEvent(clickEvent, viewId)) {
                        ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect, proceedingJoinPoint, clickEvent, (View) clickEventTracks[0]);
                    }
                }
            } catch (Throwable th2) {
                th = th2;
                // The original Throwable is kept as the cause.
                throw new MyAspectException(th.getLocalizedMessage(), th);
            }
        } catch (Throwable undeclared) {
            // The outer catch also receives the wrapper and rethrows it unchanged.
            throw rethrow(undeclared);
        }

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // With T erased, any Throwable is thrown as is, without a throws clause.
        throw (T) thrown;
    }

}
