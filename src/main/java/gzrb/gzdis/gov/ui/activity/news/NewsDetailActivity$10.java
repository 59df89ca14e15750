/*
 * Opens the screen that matches one news item when it is clicked. The listener is wrapped in the
 * same ClickEventAspect tracking as the share listener. onClick builds a join point and hands it
 * to onClickAdvice, which runs onClickBody and then reports the click unless MyAspectUtil excludes
 * it. onClickBody picks exactly one destination, in fixed priority: an ad URL first, then a
 * special topic, then a photo set, and otherwise another news detail page.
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

    class NewsDetailActivity$10 implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0;
final  NewsDetailActivity activity;
/**
 * The item whose fields choose the destination. It is captured together with the activity when the
 * listener is created.
 */
final  NewsInfo.ListEntity info;static { initJoinPoints(); }

        private static void initJoinPoints()
        {
            Factory factory=new Factory("NewsDetailActivity.java",NewsDetailActivity$10.class);
            // As in the other listeners, this descriptor names this class and a public onClick
            // that takes one View and returns void.
            ajc$tjp_0=factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity$10","android.view.View","v","","void"),789);
        }

        NewsDetailActivity$10(NewsDetailActivity activity, NewsInfo.ListEntity info)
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
        private static void onClickAdvice(NewsDetailActivity$10 listener, View view, JoinPoint joinPoint,
                ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View clickedView)
        {
            try {
                try {
                    String simpleName = proceedingJoinPoint.getSignature().getDeclaringType().getSimpleName();
                    // Navigation happens before the report, so an excluded click still opens the
                    // target screen.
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
            // A non-empty ad URL wins over every other field. For example, an item with is_special
            // "1" and an adurl set opens the web page, not the topic screen. TextUtils.isEmpty
            // treats both null and "" as empty.
            if (!TextUtils.isEmpty(info.getAdurl())) {
                // The extra keys "img", "url", "title" and "shar_url" must match the names
                // NewsWebActivity reads.
                Intent detailIntent = new Intent(activity.mContext,NewsWebActivity.class);
                detailIntent.putExtra("img", info.getNews_thumb());
                detailIntent.putExtra("url", info.getAdurl());
                detailIntent.putExtra("title", info.getNews_title());
                detailIntent.putExtra("shar_url", info.getShareurl());
                activity.startActivity(detailIntent);
                // The slide animation is set right after startActivity, so it applies to this
                // launch.
                activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
            }else if (info.getIs_special().equals("1")){//专题
                SpecialActivity.startAction(activity, info.getSpecial_id(), info.getNews_title(), info.getNews_thumb(),info.getShareurl(),info.getNews_id());
            }else if (info.getNews_type().equals("2")){//组图
                NewsPhotoDetailActivity.startAction(activity, info.getNews_id());
            }else{//newsinfo
                // Any other item, for example one with type "1" and is_special "0", opens another
                // NewsDetailActivity for its news id.
                NewsDetailActivity.startAction(activity, info.getNews_id(), info.getNews_thumb(),info.getShareurl(),info.getNews_title(),info.getNews_title());
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }}
