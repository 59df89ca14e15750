/*
 * Handles a click on one news row: the click body marks the captured news item as read through
 * OnClickItemNewsUtil, then opens it through the adapter's onClickItemShowActivity with the
 * entry's fields. A click goes from onClick to onClickAdvice to onClick_aroundBody0, using a join
 * point built from ajc$tjp_0, which the static initializer prepares once for the class. After the
 * body returns, onClickAdvice hands the clicked view to ClickEventAspect unless MyAspectUtil
 * excludes it. Any failure leaves onClick as a MyAspectException.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;

import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.utils.OnClickItemNewsUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewListAdapter$17 implements View.OnClickListener{
    /**
     * Shared by every instance and set once by ajc$preClinit in the static block; makeJP in
     * onClick depends on it already being filled.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final NewListAdapter this$0;
    final ViewHolderHelper val$helper;
    final NewsInfo.ListEntity val$info;

    static {
        ajc$preClinit();
    }

    NewListAdapter$17(NewListAdapter adapter, ViewHolderHelper viewHolderHelper, NewsInfo.ListEntity listEntity) {
        this.this$0 = adapter;
        this.val$helper = viewHolderHelper;
        this.val$info = listEntity;
    }

    @Override
    public void onClick(View view) {
        // The listener is passed as both this and target, and the clicked view is the only
        // argument, so getArgs in onClickAdvice returns an array of length one.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        NewListAdapter$17.onClickAdvice(this, view, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint) joinPoint, view);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NewListAdapter.java", NewListAdapter$17.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.adapter.NewListAdapter$17", "android.view.View", "v", "", "void"), 1087);
    }

    private void onClick_aroundBody0(JoinPoint joinPoint) {
        // Marks the row read first, using the adapter's mContext and this row's helper, so the row
        // changes before navigation starts.
        OnClickItemNewsUtil.changeItemNewsAlreadyReading(this.this$0.mContext, this.val$helper, this.val$info.getNews_id());
        NewListAdapter newListAdapter = this.this$0;
        // The adapter's context must be an Activity or the cast throws ClassCastException; the
        // title is passed for two consecutive arguments.
        newListAdapter.onClickItemShowActivity((Activity) newListAdapter.context, this.val$info.getNews_id(), this.val$info.getNews_type(), this.val$info.getAdurl(), this.val$info.getSpecial_id(), this.val$info.getIs_special(), this.val$info.getNews_thumb(), this.val$info.getShareurl(), this.val$info.getNews_title(), this.val$info.getNews_title(), this.val$info.getIs_ping());
    }

    // Runs the click body, then passes the click to the tracking aspect unless the view is excluded.
    private static final void onClickAdvice(NewListAdapter$17 newListAdapter$17, View view, JoinPoint joinPoint, ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View clickView) {
        Throwable th;
        try {
            try {
                String clickEvent = proceedingJoinPoint.getSignature().getDeclaringType().getSimpleName();
                // The body runs before any tracking, so if it throws, the aspect is never reached
                // for this click.
                newListAdapter$17.onClick_aroundBody0(proceedingJoinPoint);
                Object[] clickEventTracks = proceedingJoinPoint.getArgs();
                // A null view fails the instanceof test, so tracking is skipped without error.
                if (clickEventTracks.length > 0 && (clickEventTracks[0] instanceof View)) {
                    int viewId = ((View) clickEventTracks[0]).getId();
                    if (!MyAspectUtil.doNotRunOnClickViewEvent(clickEvent, viewId)) {
                        ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect, proceedingJoinPoint, clickEvent, (View) clickEventTracks[0]);
                    }
                }
            } catch (Throwable th2) {
                th = th2;
                // Wraps whatever the body, the exclusion check or tracking threw, keeping the
                // original as the cause.
                throw new MyAspectException(th.getLocalizedMessage(), th);
            }
        } catch (Throwable undeclared) {
            // Also catches the MyAspectException built above and passes it on unchanged.
            throw rethrow(undeclared);
        }

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so this throws the given Throwable unchanged
        // without a throws clause; the RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
