/*
 * Handles a tap on the reply send control for one comment in the enclosing NewsDetailActivity.
 * onClickBody, when a stored token exists, passes the trimmed EditText text together with the list
 * position and nc_id fixed at construction to the activity's reply method; blank text shows a
 * toast and a missing token opens LoginActivity. onClick builds an AspectJ join point from the
 * static part prepared at class load, and onClickAdvice runs the body before passing the clicked
 * view to ClickEventAspect unless MyAspectUtil says to skip it.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;
import gzrb.gzdis.gov.ui.activity.login.LoginActivity;
import gzrb.gzdis.gov.utils.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewsDetailActivity$38 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final NewsDetailActivity activity;
    final EditText etSearch;
    /**
     * Position of the comment being answered, fixed when this listener is created and passed
     * unchanged to reply.
     */
    final int pos;
    /**
     * Identifier of the comment being answered, captured with pos so each listener targets one
     * comment.
     */
    final String nc_id;

    static {
        ajc$preClinit();
    }

    NewsDetailActivity$38(NewsDetailActivity activity, EditText etSearch, int pos, String ncId) {
        this.activity = activity;
        this.etSearch = etSearch;
        this.pos = pos;
        this.nc_id = ncId;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NewsDetailActivity.java", NewsDetailActivity$38.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity$38", "android.view.View", "v", "", "void"), 1951);
    }

    @Override
    public void onClick(View view) {
        // The clicked view becomes the join point's single argument, which the tracking step reads
        // back through getArgs.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        onClickAdvice(this, view, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint)joinPoint, view);
    }

    // Click-tracking advice woven around the listener body.
    private static final void onClickAdvice(NewsDetailActivity$38 listener, View view, JoinPoint joinPoint, ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View clickedView) {
        try {
            try {
                Class declaringType = proceedingJoinPoint.getSignature().getDeclaringType();
                String simpleName = declaringType.getSimpleName();
                // The reply or login step runs before the skip check, so skipping affects tracking
                // only.
                onClickBody(listener, view, proceedingJoinPoint);
                Object[] args = proceedingJoinPoint.getArgs();
                // A null view fails the instanceof test, so such a click still runs the body but
                // is not tracked.
                if (args.length > 0 && args[0] instanceof View) {
                    boolean skip = MyAspectUtil.doNotRunOnClickViewEvent(simpleName, ((View)args[0]).getId());
                    if (skip) {
                        return;
                    }
                    ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect, proceedingJoinPoint, simpleName, (View)args[0]);
                }

                return;
            } catch (Throwable e) {
                // A failure from the body or tracking, including one thrown by reply, is wrapped
                // in MyAspectException with the original as cause.
                throw new MyAspectException(e.getLocalizedMessage(), e);
            }
        } catch (Throwable undeclared) {
            // rethrow passes the exception on unchecked, so no throws clause is needed here.
            throw rethrow(undeclared);
        }
    }

    private static final void onClickBody(final NewsDetailActivity$38 listener, final View view, final JoinPoint joinPoint) {
        // A missing token reads back as the default empty string, so the user is sent to
        // LoginActivity and no reply is sent.
        if (!TextUtils.isEmpty((String)SPUtils.get(listener.activity, "token", ""))) {
            // The text is read at click time and trimmed, so input such as "  ok " is sent as "ok"
            // while whitespace alone triggers the toast.
            String content = listener.etSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                listener.activity.reply(listener.pos, listener.nc_id, content);
            } else {
                ToastUtil.getInstance().showToast(listener.activity, "回复内容不能为空");
            }
        } else {
            Intent intent = new Intent(listener.activity, LoginActivity.class);
            listener.activity.startActivity(intent);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
  }
