/*
 * Handles a share click on a news row. The body copies the captured entry's id, share URL and
 * title into the adapter's shared fields, builds an image from the thumbnail, and then calls
 * showSharePop. onClick builds a join point from ajc$tjp_0, set once by the static initializer,
 * and onClickAdvice runs the body before handing the view to ClickEventAspect unless MyAspectUtil
 * excludes it. Failures surface from onClick as MyAspectException.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.view.View;

import com.umeng.socialize.media.UMImage;

import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;
import gzrb.gzdis.gov.bean.NewsInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewListAdapter$23 implements View.OnClickListener{
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * The adapter whose share fields this click overwrites.
     */
    final NewListAdapter this$0;
    final NewsInfo.ListEntity val$info;

    static {
        ajc$preClinit();
    }

    NewListAdapter$23(NewListAdapter adapter, NewsInfo.ListEntity listEntity) {
        this.this$0 = adapter;
        this.val$info = listEntity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is recorded as the single join point argument.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        NewListAdapter$23.onClickAdvice(this, view, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint) joinPoint, view);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NewListAdapter.java", NewListAdapter$23.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.adapter.NewListAdapter$23", "android.view.View", "v", "", "void"), 1404);
    }

    private void onClick_aroundBody0(JoinPoint joinPoint) {
        // These adapter fields are shared across rows; each share click overwrites them with this
        // entry's values.
        this.this$0.newId = this.val$info.getNews_id();
        this.this$0.share_url = this.val$info.getShareurl();
        this.this$0.product_name = this.val$info.getNews_title();
        // The title is reused as the description.
        this.this$0.desc = this.val$info.getNews_title();
        NewListAdapter newListAdapter = this.this$0;
        // The image is built from the thumbnail with the adapter's context.
        newListAdapter.image = new UMImage(newListAdapter.context, this.val$info.getNews_thumb());
        // Called after all the fields are assigned, so they hold this entry's values when it runs.
        this.this$0.showSharePop();
    }

    // Runs the click body, then passes the click to the tracking aspect unless the view is excluded.
    private static final void onClickAdvice(NewListAdapter$23 newListAdapter$23, View view, JoinPoint joinPoint, ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View clickView) {
        Throwable th;
        try {
            try {
                String clickEvent = proceedingJoinPoint.getSignature().getDeclaringType().getSimpleName();
                // Tracking follows only after the share popup call returns normally.
                newListAdapter$23.onClick_aroundBody0(proceedingJoinPoint);
                Object[] clickEventTracks = proceedingJoinPoint.getArgs();
                // A null view fails the instanceof test and skips tracking.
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
            // Rethrows the wrapper without changing it.
            throw rethrow(undeclared);
        }

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets the Throwable leave without being declared.
        throw (T) thrown;
    }

}
