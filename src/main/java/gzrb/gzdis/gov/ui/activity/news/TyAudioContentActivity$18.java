/*
 * A click listener that submits a comment typed into an EditText. A user without a stored login
 * token is sent to LoginActivity. Otherwise the trimmed text is either rejected with a toast when
 * empty or passed to the activity's comment method. Each click runs through ClickEventAspect
 * advice that executes this body first and then reports the clicked view unless it is excluded.
 */
package gzrb.gzdis.gov.ui.activity.news;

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

class TyAudioContentActivity$18 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint;
    final TyAudioContentActivity activity;
    /**
     * Captured at construction and read on every click, so the text present at click time is what
     * gets submitted.
     */
    final EditText etSearch;

    static {
        // This must run before any onClick, since the join point built in onClick depends on the
        // static part it creates.
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("TyAudioContentActivity.java", TyAudioContentActivity$18.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.news.TyAudioContentActivity$18", "android.view.View", "v", "", "void"), 1967);
    }

    TyAudioContentActivity$18(TyAudioContentActivity activity, EditText editText) {
        this.activity = activity;
        this.etSearch = editText;
    }

    public void onClick(View v) {
        // The listener is recorded as both the executing object and the target, and v is the
        // single argument the advice later inspects.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        ClickEventAspect aspectOf = ClickEventAspect.aspectOf();
        ProceedingJoinPoint proceedingPoint = (ProceedingJoinPoint) joinPoint;
        onClickAdvice(this, v, joinPoint, aspectOf, proceedingPoint, v);
    }

    // Runs the click body, then reports the click unless the view is excluded.
    private static final void onClickAdvice(TyAudioContentActivity$18 target, View v, JoinPoint joinPoint, ClickEventAspect aspectOf, ProceedingJoinPoint proceedingPoint, View view) {
        try {
            try {
                String className = proceedingPoint.getSignature().getDeclaringType().getSimpleName();
                // The comment logic runs before any reporting; if it throws, reporting is skipped
                // and the error is wrapped below.
                onClickBody(target, v, proceedingPoint);
                Object[] args = proceedingPoint.getArgs();
                if (args.length > 0 && (args[0] instanceof View)) {
                    view = (View) args[0];
                    if (!MyAspectUtil.doNotRunOnClickViewEvent(className, view.getId())) {
                        ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspectOf, proceedingPoint, className, view);
                    }
                }
            } catch (Throwable th) {
                // Wraps any failure in MyAspectException with the original as its cause; the outer
                // catch rethrows it without a checked declaration.
                throw new MyAspectException(th.getLocalizedMessage(), th);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static final void onClickBody(TyAudioContentActivity$18 listener, View view, JoinPoint joinPoint) {
        // SPUtils.get falls back to an empty string, so a missing token and an empty token both
        // count as logged out. In that case the method returns before reading the text, leaving
        // the typed comment in the field.
        if (TextUtils.isEmpty((String) SPUtils.get(listener.activity, "token", ""))) {
            LoginActivity.startAction(listener.activity);
            return;
        }
        // Trimming means whitespace-only input such as three spaces becomes empty and takes the
        // toast branch instead of being submitted.
        String searContent = listener.etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searContent)) {
            // The toast tells the user the comment content cannot be empty; nothing is sent.
            ToastUtil.getInstance().showToast(listener.activity, "评论内容不能为空");
        } else {
            // Only trimmed, non-empty text from a logged-in user reaches the activity's comment
            // method.
            listener.activity.comment(searContent);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
