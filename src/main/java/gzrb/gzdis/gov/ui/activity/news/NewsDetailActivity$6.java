/*
 * Dismisses the activity's popWnd on click and reports the click to ClickEventAspect. onClick
 * combines the static clickPoint with this listener and the view into a join point. onClickAdvice
 * runs onClickBody, then calls sortData unless MyAspectUtil excludes this class name and view id.
 * Throwables are wrapped in MyAspectException and rethrown unchanged by rethrow.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.view.View;

import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewsDetailActivity$6 implements android.view.View.OnClickListener {
   private static JoinPoint.StaticPart clickPoint;
   /**
    * Set at construction; popWnd is read from it on every click.
    */
   final NewsDetailActivity activity;

   NewsDetailActivity$6(NewsDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      JoinPoint point = Factory.makeJP(clickPoint, this, this, v);
      onClickAdvice(this, v, point, ClickEventAspect.aspectOf(), (ProceedingJoinPoint)point, v);
   }

   private static final void onClickBody(NewsDetailActivity$6 listener, View v, JoinPoint point) {
      // Throws if popWnd is null; the error is wrapped by onClickAdvice.
      listener.activity.popWnd.dismiss();
   }

   // Runs the click body, then hands the click to the tracking aspect unless the view is excluded.
   private static final void onClickAdvice(NewsDetailActivity$6 listener, View view, JoinPoint point, ClickEventAspect aspect, ProceedingJoinPoint proceedingPoint, View v) {
      try {
         try {
            String clsName = proceedingPoint.getSignature().getDeclaringType().getSimpleName();
            // Runs before the exclusion test, so the popup closes even when tracking is skipped.
            onClickBody(listener, view, proceedingPoint);
            Object[] methodArgs = proceedingPoint.getArgs();
            // Only a non-null View first argument is tracked; a null view skips sortData.
            if(methodArgs.length > 0 && methodArgs[0] instanceof View) {
               View viewId = (View)methodArgs[0];
               if(MyAspectUtil.doNotRunOnClickViewEvent(clsName, viewId.getId())) {
                  return;
               }

               ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect, proceedingPoint, clsName, viewId);
            }

         } catch (Throwable e) {
            throw new MyAspectException(e.getLocalizedMessage(), e);
         }
      } catch (Throwable undeclared) {
         // The MyAspectException from the inner catch goes out through rethrow unchanged.
         throw rethrow(undeclared);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   static {
      Factory factory = new Factory("NewsDetailActivity.java", NewsDetailActivity$6.class);
      // Computed once when the class loads and shared by all instances.
      clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity$6", "android.view.View", "v", "", "void"), 548);
   }
}
