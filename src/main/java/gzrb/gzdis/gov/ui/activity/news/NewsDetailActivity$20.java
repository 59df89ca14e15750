/*
 * Opens the share action for the SHARE_MEDIA.WEIXIN_CIRCLE target when its view is clicked,
 * handing UMengShareUtils the activity's product_name, desc, share_url, image and umShareListener.
 * It differs from the other share listeners only in that target. onClick wraps the call in
 * onClickWithAdvice, which shares first and then lets MyAspectUtil decide whether ClickEventAspect
 * records the click.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;
import gzrb.gzdis.gov.utils.UMengShareUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewsDetailActivity$20 implements View.OnClickListener {

   static {
      preClinit();
   }

   private static void preClinit() {
      Factory factory = new Factory("NewsDetailActivity.java", NewsDetailActivity$20.class);
      joinPointStatic = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity$20", "android.view.View", "v", "", "void"), 1375);
   }

   /**
    * Keeps the activity so the share data can be read when the click happens.
    */
   NewsDetailActivity$20(NewsDetailActivity activity) {
      this.activity = activity;
   }

   private static final void onClickBody(NewsDetailActivity$20 listener, View view, JoinPoint joinPoint) {
      NewsDetailActivity activity = listener.activity;
      // umShareListener is taken from the activity, so share results go to whatever listener the
      // activity holds at click time.
      UMengShareUtils.signalIconShareActionShow(activity, activity.product_name, listener.activity.desc, listener.activity.share_url,
            listener.activity.image, SHARE_MEDIA.WEIXIN_CIRCLE, listener.activity.umShareListener);
   }

   // Runs the click body, then passes the click to ClickEventAspect unless MyAspectUtil filters it out
   private static final void onClickWithAdvice(NewsDetailActivity$20 listener, View view, JoinPoint joinPoint, ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View clickedView) {
      try {
         try {
            String simpleName = proceedingJoinPoint.getSignature().getDeclaringType().getSimpleName();
            onClickBody(listener, view, proceedingJoinPoint);
            Object[] args = proceedingJoinPoint.getArgs();
            // args is the array given to makeJP in onClick, holding just the clicked view; a null
            // view fails instanceof, so the click is neither filtered nor reported.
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
         // Passes the MyAspectException on unchanged; nothing is returned or swallowed here.
         throw rethrow(undeclared);
      }
   }

   @Override
   public void onClick(View view) {
      JoinPoint joinPoint = Factory.makeJP(joinPointStatic, this, this, view);
      NewsDetailActivity$20 listener = this;
      onClickWithAdvice(listener, view, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint)joinPoint, view);
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Has no initializer, so the value preClinit assigns during static initialization stays in
    * place.
    */
   private static JoinPoint.StaticPart joinPointStatic;
   final NewsDetailActivity activity;
}
