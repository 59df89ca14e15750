/*
 * Handles a tap on a row's follow button. If the row's item has is_subscribe "0", it sends an
 * attentionEye request with the stored token, the item's tyh_id and "1" as the last argument;
 * otherwise it shows a toast saying the user already follows. Each click builds an AspectJ join
 * point from a static part created once at class load. The advice then runs the body and
 * afterwards passes the view to ClickEventAspect, unless MyAspectUtil says to skip it. The reply
 * goes to an AttentionSubscriber, which reaches this listener's adapter, position and holder.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AttentionClickListener implements View.OnClickListener {

    /**
     * Built once by the static initializer and shared by every instance. onClick pairs it with the
     * current listener and view to form that click's join point.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    /**
     * These are the row index into adapter.list, that row's holder and the adapter.
     * AttentionSubscriber reads all three through this listener to update the same row when the
     * reply arrives.
     */
    final int position;
    final SkyEyeMatrixAdpter.ViewHoder vh;
    final SkyEyeMatrixAdpter adapter;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("SkyEyeMatrixAdpter.java", AttentionClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.adapter.SkyEyeMatrixAdpter$2", "android.view.View", "v", "", "void"), 139);
    }

    @Override
    public void onClick(View view) {
        // The view is the join point's only argument, and onClickAdvice later reads it back
        // through getArgs.
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
        onClickAdvice(this, view, point, ClickEventAspect.aspectOf(), (ProceedingJoinPoint) point, view);
    }

    // 先执行点击逻辑，再交给点击事件切面处理
    private static final void onClickAdvice(AttentionClickListener attentionClickListener, View view, JoinPoint joinPoint, ClickEventAspect clickEventAspect, ProceedingJoinPoint proceedingJoinPoint, View view2) {
        try {
            try {
                // The declaring type's simple name and the clicked view's id together decide
                // whether the aspect step runs.
                String simpleName = proceedingJoinPoint.getSignature().getDeclaringType().getSimpleName();
                // The follow logic runs before the skip check, so it happens even when the aspect
                // step is skipped.
                onClickBody(attentionClickListener, view, proceedingJoinPoint);
                Object[] args = proceedingJoinPoint.getArgs();
                if (args.length > 0 && (args[0] instanceof View)) {
                    View view3 = (View) args[0];
                    if (MyAspectUtil.doNotRunOnClickViewEvent(simpleName, view3.getId())) {
                        return;
                    }
                    ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(clickEventAspect, proceedingJoinPoint, simpleName, view3);
                }
            } catch (Throwable e) {
                // A failure in the body or the aspect step is wrapped in MyAspectException. The
                // outer catch then rethrows that wrapper unchecked, so the caller sees a
                // MyAspectException.
                throw new MyAspectException(e.getLocalizedMessage(), e);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    AttentionClickListener(SkyEyeMatrixAdpter adapter, int i, SkyEyeMatrixAdpter.ViewHoder viewHoder) {
        this.adapter=adapter;
        this.position=i;
        this.vh=viewHoder;
    }

    private static final void onClickBody(AttentionClickListener attentionClickListener, View view, JoinPoint joinPoint) {
        // Only "0" sends the request. Any other value, including null, leads to the toast.
        if ("0".equals(attentionClickListener.adapter.list.get(attentionClickListener.position).getIs_subscribe())) {
            // The token is read from SPUtils storage under "token", with "" as the default, and
            // passed on unchanged.
            String token = (String) SPUtils.get(attentionClickListener.adapter.context, "token", "");
            // The row is not changed here. AttentionSubscriber.onNext updates the buttons and the
            // item once the reply arrives.
            Api.getInstance(attentionClickListener.adapter.context).attentionEye(new AttentionSubscriber(attentionClickListener), token, attentionClickListener.adapter.list.get(attentionClickListener.position).getTyh_id(), "1");
        } else {
            Toast.makeText(attentionClickListener.adapter.context, "您已关注", Toast.LENGTH_SHORT).show();
        }
    }

    // 不受检地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
