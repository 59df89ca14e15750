/*
 * Handles a click on the like control of one comment row. With a stored login token it likes the
 * comment if getIf_like() is 0 and cancels the like otherwise; without a token it opens
 * LoginActivity. NewsDetailActivity$2 creates one instance per bind, capturing that row's comment
 * and view holder, and the calls reach the activity through outer.activity. Clicks flow through
 * onClickWithAdvice, which runs this action before reporting to ClickEventAspect.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;
import gzrb.gzdis.gov.bean.CommentInfo;
import gzrb.gzdis.gov.ui.activity.login.LoginActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class  NewsDetailActivity$2$1 implements View.OnClickListener {

   static {
      preClinit();
   }

   private static void preClinit() {
      Factory factory = new Factory("NewsDetailActivity.java", NewsDetailActivity$2$1.class);
      joinPointStatic = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity$2$1", "android.view.View", "v", "", "void"), 430);
   }

   NewsDetailActivity$2$1(NewsDetailActivity$2 outer, CommentInfo.CommentListEntity info, ViewHolderHelper helper) {
      this.outer = outer;
      this.info = info;
      this.helper = helper;
   }

   // Likes or unlikes the comment when logged in, otherwise opens the login screen
   private static final void onClickBody(NewsDetailActivity$2$1 listener, View view, JoinPoint joinPoint) {
      // SPUtils returns the default empty string when no token is stored, which TextUtils.isEmpty
      // treats as logged out.
      if(!TextUtils.isEmpty((String)SPUtils.get(listener.outer.activity, "token", ""))) {
         if(listener.info.getIf_like() == 0) {
            // The holder position is shifted down by two before reaching the activity, so a row at
            // position 5 is sent as 3.
            listener.outer.activity.commentLike(listener.helper.getPosition() - 2, listener.info.getNc_id());
         } else {
            // Any value other than 0, including values above 1, takes the cancel path.
            listener.outer.activity.cancleCommentLike(listener.helper.getPosition() - 2, listener.info.getNc_id());
         }
      } else {
         Intent intent = new Intent(listener.outer.activity, LoginActivity.class);
         listener.outer.activity.startActivity(intent);
      }
   }

   // Runs the click body, then passes the click to ClickEventAspect unless MyAspectUtil filters it out
   private static final void onClickWithAdvice(NewsDetailActivity$2$1 listener, View view, JoinPoint joinPoint, ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View clickedView) {
      try {
         try {
            String simpleName = proceedingJoinPoint.getSignature().getDeclaringType().getSimpleName();
            onClickBody(listener, view, proceedingJoinPoint);
            Object[] args = proceedingJoinPoint.getArgs();
            if(args.length > 0 && args[0] instanceof View) {
               View argView = (View)args[0];
               if(MyAspectUtil.doNotRunOnClickViewEvent(simpleName, argView.getId())) {
                  return;
               }
               ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect, proceedingJoinPoint, simpleName, argView);
            }
         } catch (Throwable e) {
            throw new MyAspectException(e.getLocalizedMessage(), e);
         }
      } catch (Throwable undeclared) {
         // The outer catch sees the MyAspectException thrown just above, or anything thrown while
         // building it, and rethrow lets it leave onClick unchanged even though neither method
         // declares checked exceptions.
         throw rethrow(undeclared);
      }
   }

   @Override
   public void onClick(View view) {
      JoinPoint joinPoint = Factory.makeJP(joinPointStatic, this, this, view);
      NewsDetailActivity$2$1 listener = this;
      onClickWithAdvice(listener, view, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint)joinPoint, view);
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original object is thrown as is; the
      // RuntimeException return type lets callers write throw rethrow(...) so the compiler treats
      // the statement as ending.
      throw (T) thrown;
   }

   private static JoinPoint.StaticPart joinPointStatic;
   final NewsDetailActivity$2 outer;
   final CommentInfo.CommentListEntity info;
   final ViewHolderHelper helper;
}
