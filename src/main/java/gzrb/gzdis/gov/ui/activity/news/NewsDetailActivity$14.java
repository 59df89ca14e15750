/*
 * Opens the page behind a captured NewsInfo.ListEntity when its view is clicked. An entry with an
 * ad URL goes to NewsWebActivity with its image, URL, title and share URL, and any other entry
 * goes to LiveDetailActivity by news id. onClick builds an AspectJ join point from the static part
 * prepared when the class loads and hands it to onClickWithAdvice. That method runs the navigation
 * and then reports the click to ClickEventAspect.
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

class NewsDetailActivity$14 implements View.OnClickListener {

   static {
      // Runs once at class load, so joinPointStatic is set before any click; the field is declared
      // later without an initializer, so that declaration does not reset it.
      preClinit();
   }

   private static void preClinit() {
      Factory factory = new Factory("NewsDetailActivity.java", NewsDetailActivity$14.class);
      joinPointStatic = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity$14", "android.view.View", "v", "", "void"), 971);
   }

   NewsDetailActivity$14(NewsDetailActivity activity, NewsInfo.ListEntity info) {
      this.activity = activity;
      this.info = info;
   }

   private static final void onClickBody(NewsDetailActivity$14 listener, View view, JoinPoint joinPoint) {
      // A null or empty ad URL selects the live detail branch, since TextUtils.isEmpty treats both
      // alike.
      if(!TextUtils.isEmpty(listener.info.getAdurl())) {
         Intent intent = new Intent(listener.activity.mContext, NewsWebActivity.class);
         intent.putExtra("img", listener.info.getNews_thumb());
         intent.putExtra("url", listener.info.getAdurl());
         intent.putExtra("title", listener.info.getNews_title());
         intent.putExtra("shar_url", listener.info.getShareurl());
         listener.activity.startActivity(intent);
         // Called right after startActivity so the slide animations apply to the transition that
         // call just began.
         listener.activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
      } else {
         // Only the news id is passed on this branch; the ad, title and share fields are not used.
         LiveDetailActivity.startAction(listener.activity, listener.info.getNews_id());
      }
   }

   // Runs the click body, then passes the click to ClickEventAspect unless MyAspectUtil filters it out
   private static final void onClickWithAdvice(NewsDetailActivity$14 listener, View view, JoinPoint joinPoint, ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View clickedView) {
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
         throw rethrow(undeclared);
      }
   }

   @Override
   public void onClick(View view) {
      JoinPoint joinPoint = Factory.makeJP(joinPointStatic, this, this, view);
      NewsDetailActivity$14 listener = this;
      // The same JoinPoint object serves as both the plain and the proceeding join point, so
      // getArgs in the wrapper returns the view given to makeJP.
      onClickWithAdvice(listener, view, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint)joinPoint, view);
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   private static JoinPoint.StaticPart joinPointStatic;
   final NewsDetailActivity activity;
   final NewsInfo.ListEntity info;
}
