/*
 * Handles a tap on one news row. It marks the row as read and asks the owning NewListAdapter to
 * open the entry, passing fields read from the list entry. onClick wraps the tap in a join point
 * and sends it through the around-advice method. That method runs the body first, then reports the
 * tap to ClickEventAspect unless MyAspectUtil excludes the view.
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

/**
 * 帖子点击事件类
 */
class NewListAdapter$14 implements View.OnClickListener {
    /**
     * Set once by ajc$preClinit from the static initializer, and every onClick reuses it to build
     * its join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final /* synthetic */ NewListAdapter this$0;
    final /* synthetic */ ViewHolderHelper val$helper;
    final /* synthetic */ NewsInfo.ListEntity val$info;

    NewListAdapter$14(NewListAdapter this$0, ViewHolderHelper viewHolderHelper, NewsInfo.ListEntity listEntity) {
        this.this$0 = this$0;
        this.val$helper = viewHolderHelper;
        this.val$info = listEntity;
    }

    @Override
    public void onClick(View v) {
        // Each tap gets a new join point whose only argument is the tapped view, which the advice
        // reads back through getArgs.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        onClick_aroundBody1$advice(this, v, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint) joinPoint, v);
    }

    // Runs the click body, then hands the click to ClickEventAspect unless the view is excluded.
    private static final void onClick_aroundBody1$advice(NewListAdapter$14 listener, View v, JoinPoint joinPoint,
            ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View adviceView) {
        try {
            try {
                String simpleName = proceedingJoinPoint.getSignature().getDeclaringType().getSimpleName();
                // The body runs before the exclusion check, so an excluded view still marks the
                // row as read and opens the entry; only the report is skipped.
                onClick_aroundBody0(listener, v, proceedingJoinPoint);
                Object[] args = proceedingJoinPoint.getArgs();
                // If the first argument is not a View, the advice returns after running the body
                // and reports nothing.
                if (args.length > 0 && args[0] instanceof View) {
                    View clickedView = (View) args[0];
                    if (MyAspectUtil.doNotRunOnClickViewEvent(simpleName, clickedView.getId())) {
                        return;
                    }
                    ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect,
                            proceedingJoinPoint, simpleName, clickedView);
                }
                return;
            } catch (Throwable e) {
                // Any failure in the body or in the report reaches the caller wrapped in
                // MyAspectException.
                throw new MyAspectException(e.getLocalizedMessage(), e);
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    private static final void onClick_aroundBody0(NewListAdapter$14 listener, View v, JoinPoint joinPoint) {
        // Marks the row as read in the row holder, keyed by the entry's news id, before the entry
        // is opened.
        OnClickItemNewsUtil.changeItemNewsAlreadyReading(listener.this$0.mContext, listener.val$helper, listener.val$info.getNews_id());
        // The adapter's context must be an Activity; otherwise the cast throws and the advice
        // wraps the error.
        listener.this$0.onClickItemShowActivity((Activity) listener.this$0.context, listener.val$info.getNews_id(), listener.val$info.getNews_type(), listener.val$info.getAdurl(), listener.val$info.getSpecial_id(), listener.val$info.getIs_special(), listener.val$info.getNews_thumb(), listener.val$info.getShareurl(), listener.val$info.getNews_title(), listener.val$info.getNews_title(), listener.val$info.getIs_ping());
    }

    /**
     * Rethrows the Throwable unchanged. The unchecked cast to T lets checked exceptions escape
     * without being declared, and the return type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Must run before the first tap, so the static initializer calls it once when the class loads.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("NewListAdapter.java", NewListAdapter$14.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.adapter.NewListAdapter$14", "android.view.View", "v", "", "void"), 907);
    }

    static {
        ajc$preClinit();
    }
}
