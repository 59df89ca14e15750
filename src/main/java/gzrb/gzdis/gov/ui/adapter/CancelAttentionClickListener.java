/*
 * Handles a tap on a row's followed button. If the item's is_subscribe is "1", it sends an
 * attentionEye request with "2" as the last argument; otherwise it shows a toast saying the follow
 * is already cancelled. The join point, advice and rethrow steps match AttentionClickListener: the
 * body runs first, then ClickEventAspect receives the view unless MyAspectUtil says to skip it.
 * The reply goes to a CancelAttentionSubscriber, which reads this listener's adapter, position and
 * holder.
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

class CancelAttentionClickListener implements View.OnClickListener {
    /**
     * Created once at class load and combined with each click's listener and view in onClick.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    /**
     * CancelAttentionSubscriber reads these three fields to update the clicked row.
     */
    final int position;
    final SkyEyeMatrixAdpter.ViewHoder vh;
    final SkyEyeMatrixAdpter adapter;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("SkyEyeMatrixAdpter.java", CancelAttentionClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.adapter.SkyEyeMatrixAdpter$1", "android.view.View", "v", "", "void"), 105);
    }

    @Override
    public void onClick(View view) {
        // The view becomes the join point's single argument and is read back with getArgs in the
        // advice.
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
        onClickAdvice(this, view, point, ClickEventAspect.aspectOf(), (ProceedingJoinPoint) point, view);
    }

    // 先执行点击逻辑，再交给点击事件切面处理
    private static final void onClickAdvice(CancelAttentionClickListener object, View view, JoinPoint joinPoint, ClickEventAspect clickEventAspect, ProceedingJoinPoint proceedingJoinPoint, View view2) {
        try {
            try {
                String simpleName = proceedingJoinPoint.getSignature().getDeclaringType().getSimpleName();
                // The cancel request is sent before the skip check, so skipping affects only the
                // aspect step.
                onClickBody(object, view, proceedingJoinPoint);
                Object[] args = proceedingJoinPoint.getArgs();
                if (args.length > 0 && (args[0] instanceof View)) {
                    View view3 = (View) args[0];
                    if (MyAspectUtil.doNotRunOnClickViewEvent(simpleName, view3.getId())) {
                        return;
                    }
                    ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(clickEventAspect, proceedingJoinPoint, simpleName, view3);
                }
            } catch (Throwable e) {
                // The error is wrapped in MyAspectException, and the outer catch rethrows the
                // wrapper unchecked.
                throw new MyAspectException(e.getLocalizedMessage(), e);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    CancelAttentionClickListener(SkyEyeMatrixAdpter adapter, int i, SkyEyeMatrixAdpter.ViewHoder viewHoder) {
        this.adapter=adapter;
        this.position=i;
        this.vh=viewHoder;
    }

    private static final void onClickBody(CancelAttentionClickListener object, View view, JoinPoint joinPoint) {
        // Only "1" sends the request. "0", null or any other value shows the toast instead.
        if ("1".equals(object.adapter.list.get(object.position).getIs_subscribe())) {
            String token = (String) SPUtils.get(object.adapter.context, "token", "");
            // The last argument is "2" here, against "1" in AttentionClickListener, and the reply
            // goes to CancelAttentionSubscriber.
            Api.getInstance(object.adapter.context).attentionEye(new CancelAttentionSubscriber(object), token, object.adapter.list.get(object.position).getTyh_id(), "2");
        } else {
            Toast.makeText(object.adapter.context, "你已取消关注", Toast.LENGTH_SHORT).show();
        }
    }

    // 不受检地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
