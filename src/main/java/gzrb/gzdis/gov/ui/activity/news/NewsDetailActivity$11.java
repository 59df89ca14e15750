/*
 * Opens either a web page or the audio content screen when a news item is clicked, wrapped in
 * ClickEventAspect click tracking. onClick wraps the click in a join point. onClickAdvice runs
 * onClickBody, then reports the click through ClickEventAspect unless MyAspectUtil excludes this
 * class and view id. Failures from either step come out as MyAspectException.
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

    class NewsDetailActivity$11 implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0;
final  NewsDetailActivity activity;
/**
 * The item clicked, fixed at construction together with the activity it launches from.
 */
final  NewsInfo.ListEntity info;static { initJoinPoints(); }

        private static void initJoinPoints()
        {
            Factory factory=new Factory("NewsDetailActivity.java",NewsDetailActivity$11.class);
            ajc$tjp_0=factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity$11","android.view.View","v","","void"),824);
        }

        NewsDetailActivity$11(NewsDetailActivity activity, NewsInfo.ListEntity info)
        {
            this.activity = activity;
            this.info = info;
        }

        @Override
        public void onClick(View v)
        {
            JoinPoint joinPoint=Factory.makeJP(ajc$tjp_0,this,this,v);
            // aspectOf supplies the ClickEventAspect instance that does the reporting.
            onClickAdvice(this, v, joinPoint, ClickEventAspect.aspectOf(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint,v);
        }

        // Click-tracking advice: runs the click body, then reports the click unless it is excluded.
        private static void onClickAdvice(NewsDetailActivity$11 listener, View view, JoinPoint joinPoint,
                ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View clickedView)
        {
            try {
                try {
                    String simpleName = proceedingJoinPoint.getSignature().getDeclaringType().getSimpleName();
                    // The body runs first, so the screen opens even when the report is skipped.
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
                    // Wrapping here means a crash while starting an activity reaches callers as
                    // MyAspectException.
                    throw new MyAspectException(e.getLocalizedMessage(), e);
                }
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        private void onClickBody(View view) {
            // There are only two outcomes. A non-empty adurl opens the web page. Anything else,
            // including a null adurl, opens the audio screen, whatever is_special and news_type
            // are.
            if (!TextUtils.isEmpty(info.getAdurl())) {
                // The Intent is built from activity.mContext and carries the thumbnail, ad URL,
                // title and share URL.
                Intent detailIntent = new Intent(activity.mContext, NewsWebActivity.class);
                detailIntent.putExtra("img", info.getNews_thumb());
                detailIntent.putExtra("url", info.getAdurl());
                detailIntent.putExtra("title", info.getNews_title());
                detailIntent.putExtra("shar_url", info.getShareurl());
                activity.startActivity(detailIntent);
                activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
            }else {
                // The audio screen receives the news id and two zero arguments.
                TyAudioContentActivity.startAction(activity, info.getNews_id(),0,0);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked cast is erased at run time, so the original throwable is thrown
            // unchanged.
            throw (T) thrown;
        }}
