/*
 * Opens the share action for the SHARE_MEDIA.QQ target when its view is clicked, passing the
 * activity's product_name, desc, share_url, image and umShareListener to UMengShareUtils. onClick
 * builds a join point from the static part prepared at class load and calls onClickWithAdvice.
 * That method performs the share and asks MyAspectUtil whether the click should be skipped. If it
 * is not skipped, the click goes to ClickEventAspect's sortData.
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

class NewsDetailActivity$21 implements View.OnClickListener {

   static {
      preClinit();
   }

   private static void preClinit() {
      Factory factory = new Factory("NewsDetailActivity.java", NewsDetailActivity$21.class);
      // The method signature records this class as the declaring type, whose simple name the
      // wrapper passes to the filter and the report.
      joinPointStatic = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity$21", "android.view.View", "v", "", "void"), 1381);
   }

   NewsDetailActivity$21(NewsDetailActivity activity) {
      this.activity = activity;
   }

   private static final void onClickBody(NewsDetailActivity$21 listener, View view, JoinPoint joinPoint) {
      NewsDetailActivity activity = listener.activity;
      UMengShareUtils.signalIconShareActionShow(activity, activity.product_name, listener.activity.desc, listener.activity.share_url,
            listener.activity.image, SHARE_MEDIA.QQ, listener.activity.umShareListener);
   }

   // Runs the click body, then passes the click to ClickEventAspect unless MyAspectUtil filters it out
   private static final void onClickWithAdvice(NewsDetailActivity$21 listener, View view, JoinPoint joinPoint, ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View clickedView) {
      try {
         try {
            String simpleName = proceedingJoinPoint.getSignature().getDeclaringType().getSimpleName();
            onClickBody(listener, view, proceedingJoinPoint);
            Object[] args = proceedingJoinPoint.getArgs();
            if(args.length > 0 && args[0] instanceof View) {
               View argView = (View)args[0];
               if(MyAspectUtil.doNotRunOnClickViewEvent(simpleName, argView.getId())) {
                  // An early return skips only the report; the share has already run by this
                  // point.
                  return;
               }
               ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect, proceedingJoinPoint, simpleName, argView);
            }
         } catch (Throwable e) {
            // Catching Throwable here also wraps errors and unchecked exceptions from the share
            // call.
            throw new MyAspectException(e.getLocalizedMessage(), e);
         }
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   @Override
   public void onClick(View view) {
      JoinPoint joinPoint = Factory.makeJP(joinPointStatic, this, this, view);
      NewsDetailActivity$21 listener = this;
      // ClickEventAspect.aspectOf supplies the aspect instance on each click, and the join point
      // is cast to ProceedingJoinPoint for the wrapper's getSignature and getArgs calls.
      onClickWithAdvice(listener, view, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint)joinPoint, view);
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   private static JoinPoint.StaticPart joinPointStatic;
   final NewsDetailActivity activity;
}
