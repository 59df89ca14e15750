/*
 * Opens NewsReplyActivity for one comment when its more-replies control is clicked, passing the
 * activity's newId and the comment's nc_id. The adapter creates one instance per bind with that
 * row's comment. onClick routes the click through onClickWithAdvice so ClickEventAspect can record
 * it after the screen opens.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.view.View;

import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;
import gzrb.gzdis.gov.bean.CommentInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewsDetailActivity$2$2 implements View.OnClickListener {

   static {
      preClinit();
   }

   private static void preClinit() {
      Factory factory = new Factory("NewsDetailActivity.java", NewsDetailActivity$2$2.class);
      joinPointStatic = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity$2$2", "android.view.View", "v", "", "void"), 447);
   }

   NewsDetailActivity$2$2(NewsDetailActivity$2 outer, CommentInfo.CommentListEntity info) {
      this.outer = outer;
      this.info = info;
   }

   private static final void onClickBody(NewsDetailActivity$2$2 listener, View view, JoinPoint joinPoint) {
      // newId is read from the activity at click time, while the comment id comes from the entity
      // captured at bind time.
      NewsReplyActivity.startAction(listener.outer.activity, listener.outer.activity.newId, listener.info.getNc_id());
   }

   // Runs the click body, then passes the click to ClickEventAspect unless MyAspectUtil filters it out
   private static final void onClickWithAdvice(NewsDetailActivity$2$2 listener, View view, JoinPoint joinPoint, ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View clickedView) {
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
            // Any throwable from the reply screen launch, the filter or the report is wrapped here
            // with its localized message and kept as the cause, so callers see a MyAspectException
            // rather than the original type.
            throw new MyAspectException(e.getLocalizedMessage(), e);
         }
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   @Override
   public void onClick(View view) {
      // this is passed as both the executing object and the target, and the view as the only
      // argument.
      JoinPoint joinPoint = Factory.makeJP(joinPointStatic, this, this, view);
      NewsDetailActivity$2$2 listener = this;
      onClickWithAdvice(listener, view, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint)joinPoint, view);
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Built by preClinit when the class loads and reused for every click on every instance.
    */
   private static JoinPoint.StaticPart joinPointStatic;
   final NewsDetailActivity$2 outer;
   final CommentInfo.CommentListEntity info;
}
