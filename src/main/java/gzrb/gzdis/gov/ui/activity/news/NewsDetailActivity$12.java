/*
 * Opens a live item either as a native live detail screen or as a web page, wrapped in
 * ClickEventAspect click tracking. onClick passes a join point to onClickAdvice. onClickAdvice
 * runs onClickBody first and then reports the click unless MyAspectUtil excludes this class and
 * view id. Any failure surfaces as MyAspectException.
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

    class NewsDetailActivity$12 implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0;
final  NewsDetailActivity activity;
/**
 * Supplies the news id, type, ad URL, title, thumbnail and share URL that decide and fill the
 * launch.
 */
final  NewsInfo.ListEntity info;static { initJoinPoints(); }

        private static void initJoinPoints()
        {
            Factory factory=new Factory("NewsDetailActivity.java",NewsDetailActivity$12.class);
            ajc$tjp_0=factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity$12","android.view.View","v","","void"),893);
        }

        NewsDetailActivity$12(NewsDetailActivity activity, NewsInfo.ListEntity info)
        {
            this.activity = activity;
            this.info = info;
        }

        @Override
        public void onClick(View v)
        {
            JoinPoint joinPoint=Factory.makeJP(ajc$tjp_0,this,this,v);
            onClickAdvice(this, v, joinPoint, ClickEventAspect.aspectOf(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint,v);
        }

        // Click-tracking advice: runs the click body, then reports the click unless it is excluded.
        private static void onClickAdvice(NewsDetailActivity$12 listener, View view, JoinPoint joinPoint,
                ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View clickedView)
        {
            try {
                try {
                    String simpleName = proceedingJoinPoint.getSignature().getDeclaringType().getSimpleName();
                    // Because the body runs before the exclusion check, excluded views still
                    // navigate.
                    listener.onClickBody(view);
                    Object[] args = proceedingJoinPoint.getArgs();
                    if (args.length > 0 && args[0] instanceof View) {
                        View argView = (View) args[0];
                        if (MyAspectUtil.doNotRunOnClickViewEvent(simpleName, argView.getId())) {
                            return;
                        }
                        ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect,
                                proceedingJoinPoint, simpleName, argView);
                    }
                } catch (Throwable e) {
                    throw new MyAspectException(e.getLocalizedMessage(), e);
                }
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        private void onClickBody(View v) {
            // For the native screen, the ad URL must be empty and the type must not be "20". Some
            // cases: adurl empty with type "5" opens LiveDetailActivity. adurl set with type "5"
            // opens the web page without the flag. Type "20" always opens the web page with the
            // flag. Writing "20".equals keeps a null type from throwing.
            if (TextUtils.isEmpty(info.getAdurl()) && !("20".equals(info.getNews_type()))) {
                LiveDetailActivity.startAction(activity, info.getNews_id());
            } else {
                // This Intent uses the activity itself as its context and puts the thumbnail under
                // the key "image".
                Intent intent = new Intent(activity, NewsWebActivity.class);
                intent.putExtra("url", info.getAdurl());
                intent.putExtra("title", info.getNews_title());
                intent.putExtra("image", info.getNews_thumb());
                intent.putExtra("shar_url", info.getShareurl());
                // Only type "20" launches carry isImgTextLiveFlag set to true. Other web launches
                // leave the extra unset.
                if ("20".equals(info.getNews_type())) {
                    intent.putExtra("isImgTextLiveFlag", true);
                }
                activity.startActivity(intent);
                // The slide transition is applied to the web launch only. The LiveDetailActivity
                // branch sets no animation here.
                activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }}
