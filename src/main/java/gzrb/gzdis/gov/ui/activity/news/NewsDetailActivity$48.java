/*
 * Handles a click on a view by recoloring its tv_title text and opening MorningPostActivity for
 * the captured news item, then passing the click to ClickEventAspect. onClick builds a join point
 * from the static clickPoint, this listener and the view, and onClickAdvice runs onClickBody
 * before calling sortData unless MyAspectUtil excludes the view. Failures from the body or the
 * tracking are wrapped in MyAspectException and propagate to the caller.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.view.View;
import android.widget.TextView;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;
import gzrb.gzdis.gov.bean.NewsInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewsDetailActivity$48 implements View.OnClickListener {
   /**
    * Created in the static initializer and shared by every click on every instance.
    */
   private static JoinPoint.StaticPart clickPoint;
   final NewsInfo.ListEntity info;
   final NewsDetailActivity activity;

   NewsDetailActivity$48(NewsDetailActivity activity, NewsInfo.ListEntity info) {
      this.activity = activity;
      this.info = info;
   }

   @Override
   public void onClick(View v) {
      // Carries v as its single argument, which onClickAdvice reads back through getArgs.
      JoinPoint point = Factory.makeJP(clickPoint, this, this, v);
      onClickAdvice(this, v, point, ClickEventAspect.aspectOf(), (ProceedingJoinPoint)point, v);
   }

   /**
    * Relies on v containing a TextView with id tv_title; a missing view fails here. The title is
    * passed twice to startAction.
    */
   private static final void onClickBody(NewsDetailActivity$48 listener, View v, JoinPoint point) {
      ((TextView)v.findViewById(R.id.tv_title)).setTextColor(-6710887);
      MorningPostActivity.startAction(listener.activity, listener.info.getNews_id(), listener.info.getNews_thumb(), listener.info.getShareurl(), listener.info.getNews_title(), listener.info.getNews_title());
   }

   // Runs the click body, then hands the click to the tracking aspect unless the view is excluded.
   private static final void onClickAdvice(NewsDetailActivity$48 listener, View view, JoinPoint point, ClickEventAspect aspect, ProceedingJoinPoint proceedingPoint, View v) {
      try {
         try {
            String clsName = proceedingPoint.getSignature().getDeclaringType().getSimpleName();
            // Navigation happens before the exclusion test, so an excluded view still opens
            // MorningPostActivity; a throw here skips the tracking call.
            onClickBody(listener, view, proceedingPoint);
            Object[] methodArgs = proceedingPoint.getArgs();
            // A null view fails instanceof, so the click runs but is not tracked.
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
         // The wrapped MyAspectException reaches the caller unchanged through rethrow.
         throw rethrow(undeclared);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   static {
      Factory factory = new Factory("NewsDetailActivity.java", NewsDetailActivity$48.class);
      clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity$48", "android.view.View", "v", "", "void"), 2720);
   }
}
