/*
 * Handles a click on a news row by marking the captured item as read through OnClickItemNewsUtil
 * and then opening it through the adapter's onClickItemShowActivity. onClick builds a join point
 * from ajc$tjp_0, which the static initializer sets once, and hands it to onClickAdvice.
 * onClickAdvice runs onClick_aroundBody0 and afterwards passes the view to ClickEventAspect unless
 * MyAspectUtil excludes it. Failures from any of these steps surface from onClick as
 * MyAspectException.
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

class NewListAdapter$21 implements View.OnClickListener{
    /**
     * Static and filled once by ajc$preClinit; every click's join point is built from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final NewListAdapter this$0;
    final NewsInfo.ListEntity val$info;
    final ViewHolderHelper val$helper;

    static {
        ajc$preClinit();
    }

    /**
     * Parameters come as helper then info, which differs from the field order; callers must pass
     * them in this order.
     */
    NewListAdapter$21(NewListAdapter adapter, ViewHolderHelper viewHolderHelper, NewsInfo.ListEntity listEntity) {
        this.this$0 = adapter;
        this.val$helper = viewHolderHelper;
        this.val$info = listEntity;
    }

    @Override
    public void onClick(View view) {
        // The view is the single argument recorded, which onClickAdvice later reads back through
        // getArgs.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        NewListAdapter$21.onClickAdvice(this, view, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint) joinPoint, view);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NewListAdapter.java", NewListAdapter$21.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.adapter.NewListAdapter$21", "android.view.View", "v", "", "void"), 1358);
    }

    private void onClick_aroundBody0(JoinPoint joinPoint) {
        // Read marking comes before navigation and uses mContext, while the navigation below uses
        // context.
        OnClickItemNewsUtil.changeItemNewsAlreadyReading(this.this$0.mContext, this.val$helper, this.val$info.getNews_id());
        NewListAdapter newListAdapter = this.this$0;
        // The adapter's context must be an Activity or the cast fails; the title fills two
        // consecutive arguments.
        newListAdapter.onClickItemShowActivity((Activity) newListAdapter.context, this.val$info.getNews_id(), this.val$info.getNews_type(), this.val$info.getAdurl(), this.val$info.getSpecial_id(), this.val$info.getIs_special(), this.val$info.getNews_thumb(), this.val$info.getShareurl(), this.val$info.getNews_title(), this.val$info.getNews_title(), this.val$info.getIs_ping());
    }

    // Runs the click body, then passes the click to the tracking aspect unless the view is excluded.
    private static final void onClickAdvice(NewListAdapter$21 newListAdapter$21, View view, JoinPoint joinPoint, ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View clickView) {
        Throwable th;
        try {
            try {
                String clickEvent = proceedingJoinPoint.getSignature().getDeclaringType().getSimpleName();
                // If the body throws, the check and tracking below are skipped for this click.
                newListAdapter$21.onClick_aroundBody0(proceedingJoinPoint);
                Object[] clickEventTracks = proceedingJoinPoint.getArgs();
                // Checks both length and type, so a null view does not reach getId.
                if (clickEventTracks.length > 0 && (clickEventTracks[0] instanceof View)) {
                    int viewId = ((View) clickEventTracks[0]).getId();
                    if (!MyAspectUtil.doNotRunOnClickViewEvent(clickEvent, viewId)) {
                        ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect, proceedingJoinPoint, clickEvent, (View) clickEventTracks[0]);
                    }
                }
            } catch (Throwable th2) {
                th = th2;
                // Keeps the original Throwable as the cause of the wrapper.
                throw new MyAspectException(th.getLocalizedMessage(), th);
            }
        } catch (Throwable undeclared) {
            // Passes the wrapper on unchanged through rethrow.
            throw rethrow(undeclared);
        }

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast never fails and the Throwable is thrown without being declared;
        // the return type exists only so the call can follow throw.
        throw (T) thrown;
    }
}
