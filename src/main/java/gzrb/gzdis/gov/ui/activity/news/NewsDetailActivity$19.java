/*
 * Opens the share action for the SHARE_MEDIA.WEIXIN target when its view is clicked, passing the
 * activity's product_name, desc, share_url, image and umShareListener to UMengShareUtils. The
 * click runs through onClickWithAdvice, which performs the share first and only then asks
 * MyAspectUtil whether to report the click to ClickEventAspect.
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

class NewsDetailActivity$19 implements View.OnClickListener {

   static {
      preClinit();
   }

   private static void preClinit() {
      Factory factory = new Factory("NewsDetailActivity.java", NewsDetailActivity$19.class);
      joinPointStatic = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity$19", "android.view.View", "v", "", "void"), 1368);
   }

   NewsDetailActivity$19(NewsDetailActivity activity) {
      this.activity = activity;
   }

   private static final void onClickBody(NewsDetailActivity$19 listener, View view, JoinPoint joinPoint) {
      NewsDetailActivity activity = listener.activity;
      // The activity fields are read at click time rather than captured in the constructor, so a
      // share made after the page has filled them uses their current values.
      UMengShareUtils.signalIconShareActionShow(activity, activity.product_name, listener.activity.desc, listener.activity.share_url,
            listener.activity.image, SHARE_MEDIA.WEIXIN, listener.activity.umShareListener);
   }

   // Runs the click body, then passes the click to ClickEventAspect unless MyAspectUtil filters it out
   private static final void onClickWithAdvice(NewsDetailActivity$19 listener, View view, JoinPoint joinPoint, ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View clickedView) {
      try {
         try {
            String simpleName = proceedingJoinPoint.getSignature().getDeclaringType().getSimpleName();
            // The share runs before the filter check, so a click that doNotRunOnClickViewEvent
            // rejects still shares; returning early only skips the sortData report.
            onClickBody(listener, view, proceedingJoinPoint);
            Object[] args = proceedingJoinPoint.getArgs();
            if(args.length > 0 && args[0] instanceof View) {
               View argView = (View)args[0];
               if(MyAspectUtil.doNotRunOnClickViewEvent(simpleName, argView.getId())) {
                  return;
               }
               // sortData receives the join point, this class's simple name and the clicked view,
               // the same name and view the filter just checked.
               ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect, proceedingJoinPoint, simpleName, argView);
            }
         } catch (Throwable e) {
            throw new MyAspectException(e.getLocalizedMessage(), e);
         }
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   @Override
   public void onClick(View view) {
      JoinPoint joinPoint = Factory.makeJP(joinPointStatic, this, this, view);
      NewsDetailActivity$19 listener = this;
      onClickWithAdvice(listener, view, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint)joinPoint, view);
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Set once by preClinit and shared by every instance; each click still builds its own join
    * point from it.
    */
   private static JoinPoint.StaticPart joinPointStatic;
   final NewsDetailActivity activity;
}
