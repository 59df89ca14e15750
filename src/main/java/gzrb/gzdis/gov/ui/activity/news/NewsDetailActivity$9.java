/*
 * Opens the page for a captured news item on click and reports the click to ClickEventAspect.
 * onClickBody picks the target in order: an ad URL opens NewsWebActivity with image, URL, title
 * and share URL extras, otherwise a special flag of "1" opens SpecialActivity, otherwise a new
 * NewsDetailActivity. onClick builds a join point from the static clickPoint, this listener and
 * the view. onClickAdvice runs the body, then calls sortData unless MyAspectUtil excludes the
 * view. Throwables become MyAspectException.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;
import gzrb.gzdis.gov.bean.NewsInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewsDetailActivity$9 implements android.view.View.OnClickListener {
   private static JoinPoint.StaticPart clickPoint;
   /**
    * Supplies the branch inputs and every value passed to the next screen.
    */
   final NewsInfo.ListEntity info;
   final NewsDetailActivity activity;

   NewsDetailActivity$9(NewsDetailActivity activity, NewsInfo.ListEntity info) {
      this.activity = activity;
      this.info = info;
   }

   @Override
   public void onClick(View v) {
      JoinPoint point = Factory.makeJP(clickPoint, this, this, v);
      onClickAdvice(this, v, point, ClickEventAspect.aspectOf(), (ProceedingJoinPoint)point, v);
   }

   private static final void onClickBody(NewsDetailActivity$9 listener, View v, JoinPoint point) {
      // Null and "" both count as empty here, so either value moves on to the is_special check.
      if(!TextUtils.isEmpty(listener.info.getAdurl())) {
         Intent intent = new Intent(listener.activity.mContext, NewsWebActivity.class);
         intent.putExtra("img", listener.info.getNews_thumb());
         intent.putExtra("url", listener.info.getAdurl());
         intent.putExtra("title", listener.info.getNews_title());
         // The extra key is spelled shar_url, and the target activity must read that same key.
         intent.putExtra("shar_url", listener.info.getShareurl());
         listener.activity.startActivity(intent);
         // Applies the slide-in and slide-out animations to the NewsWebActivity start just made.
         listener.activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
      } else if(listener.info.getIs_special().equals("1")) {
         SpecialActivity.startAction(listener.activity, listener.info.getSpecial_id(), listener.info.getNews_title(), listener.info.getNews_thumb(), listener.info.getShareurl(), listener.info.getNews_id());
      } else {
         // Opens a further detail page for the item; the title fills both of the last two
         // arguments.
         NewsDetailActivity.startAction(listener.activity, listener.info.getNews_id(), listener.info.getNews_thumb(), listener.info.getShareurl(), listener.info.getNews_title(), listener.info.getNews_title());
      }

   }

   // Runs the click body, then hands the click to the tracking aspect unless the view is excluded.
   private static final void onClickAdvice(NewsDetailActivity$9 listener, View view, JoinPoint point, ClickEventAspect aspect, ProceedingJoinPoint proceedingPoint, View v) {
      try {
         try {
            String clsName = proceedingPoint.getSignature().getDeclaringType().getSimpleName();
            // Navigation precedes the exclusion test, so only the tracking call is skipped for
            // excluded views.
            onClickBody(listener, view, proceedingPoint);
            Object[] methodArgs = proceedingPoint.getArgs();
            if(methodArgs.length > 0 && methodArgs[0] instanceof View) {
               View viewId = (View)methodArgs[0];
               // Exclusion depends on this class's simple name and the view id together.
               if(MyAspectUtil.doNotRunOnClickViewEvent(clsName, viewId.getId())) {
                  return;
               }

               ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect, proceedingPoint, clsName, viewId);
            }

         } catch (Throwable e) {
            throw new MyAspectException(e.getLocalizedMessage(), e);
         }
      } catch (Throwable undeclared) {
         // Outer catch sends the wrapped exception on unchanged.
         throw rethrow(undeclared);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   static {
      Factory factory = new Factory("NewsDetailActivity.java", NewsDetailActivity$9.class);
      // Prepared once in the static initializer and combined with each click's listener and view
      // in onClick.
      clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity$9", "android.view.View", "v", "", "void"), 713);
   }
}
