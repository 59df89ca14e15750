/*
 * Routes a tapped news item, or a push-notification payload, to the matching screen and tracks
 * which items have been read. The three onItemNewsClick2ActivityShow overloads form one chain: the
 * ten-argument form adds an empty specialMode, the eleven-argument form packs the values into an
 * OnClickItemNewsInfo, runs the navigation and then hands a join point to NewsItemOnclickAspect,
 * and the two-argument form picks the target. actionNotificationOppend applies a similar but
 * separate mapping to push JSON and returns an Intent instead of starting one, except for type
 * "10". The read-state helpers share SPUtils keys made of the news id plus "READ_FLAG".
 */
package gzrb.gzdis.gov.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.jaydenxiao.common.commonutils.FileUtils;
import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.aspectjx.NewsItemOnclickAspect;
import gzrb.gzdis.gov.bean.OnClickItemNewsInfo;
import gzrb.gzdis.gov.ui.activity.WebActivity;
import gzrb.gzdis.gov.ui.activity.news.Hot24Activity;
import gzrb.gzdis.gov.ui.activity.news.LiveDetailActivity;
import gzrb.gzdis.gov.ui.activity.news.MorningPostActivity;
import gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity;
import gzrb.gzdis.gov.ui.activity.news.NewsPhotoDetailActivity;
import gzrb.gzdis.gov.ui.activity.news.SpecialActivity;
import gzrb.gzdis.gov.ui.activity.news.SpecialCateGoryItemNewsDetailActivity;
import gzrb.gzdis.gov.ui.activity.news.TyAudioContentActivity;
import gzrb.gzdis.gov.ui.activity.viewpdf.PdfViewActivity;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 说明：点击新闻子条目跳转工具类
 */
public class OnClickItemNewsUtil {

    // 新闻点击切面的连接点
    private static JoinPoint.StaticPart newsClickJoinPoint;

    static {
        // Runs once at class load, so the static part exists before any eleven-argument call
        // passes it to Factory.makeJP.
        initJoinPoints();
    }

    /**
     * 通过 AspectJ Factory 初始化 JoinPoint.StaticPart
     */
    private static void initJoinPoints() {
        // Together with makeSJP, describes a call to the two-argument overload taking (Activity,
        // OnClickItemNewsInfo) and returning void; this is the signature that
        // NewsItemOnclickAspect receives through the join point.
        Factory factory = new Factory("OnClickItemNewsUtil.java", OnClickItemNewsUtil.class);

        newsClickJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                        "onItemNewsClick2ActivityShow",
                        "gzrb.gzdis.gov.utils.OnClickItemNewsUtil",
                        "android.app.Activity:gzrb.gzdis.gov.bean.OnClickItemNewsInfo",
                        "context:info",
                        "",
                        "void"),
                130);
    }


    public static void onItemNewsClick2ActivityShow(Activity context,
                                                    String isSpecial,
                                                    String specialId,
                                                    String newsId,
                                                    String newsType,
                                                    String title,
                                                    String desc,
                                                    String adUrl,
                                                    String thumb,
                                                    String shareUrl) {
        // Passing "" as specialMode keeps this entry point on the same path, so the aspect advice
        // still runs.
        onItemNewsClick2ActivityShow(context, isSpecial, specialId, newsId, newsType, title,
                desc, adUrl, thumb, shareUrl, "");
    }

    public static void onItemNewsClick2ActivityShow(Activity context,
                                                    String isSpecial,
                                                    String specialId,
                                                    String newsId,
                                                    String newsType,
                                                    String title,
                                                    String desc,
                                                    String adUrl,
                                                    String thumb,
                                                    String shareUrl,
                                                    String specialMode) {

        // The two trailing constructor values are always empty strings on this path.
        OnClickItemNewsInfo info = new OnClickItemNewsInfo(isSpecial, specialId, newsId, newsType, title,
                desc, adUrl, thumb, shareUrl, specialMode, "", "");
        // The join point has null this and target, and carries context and info as its arguments.
        JoinPoint jp = Factory.makeJP(newsClickJoinPoint, null, null, context, info);

        onItemNewsClick2ActivityShow(context, info);

        // The advice runs only after navigation returns, so it sees the screen already launched;
        // if navigation throws, the advice is skipped.
        NewsItemOnclickAspect.aspectOf().onItemNewAdvice(jp, context, info);
    }

    /**
     * 首页新闻点击跳转页面
     *
     * @param context
     * @param info
     */
    public static void onItemNewsClick2ActivityShow(Activity context,
                                                    OnClickItemNewsInfo info) {
        // Checked first, so any item with an adUrl opens a web or PDF page even when it is a
        // special or has a known type; type "20" also lands here with an empty adUrl.
        if (!TextUtils.isEmpty(info.getAdUrl()) || "20".equals(info.getNewsType())) {

            Class<?> classz;
            String fileExtension = FileUtils.getFileExtension(info.getAdUrl());
            // Locale.ROOT keeps the lowercasing independent of the device language, so an
            // extension reported as "PDF" or "Pdf" still selects PdfViewActivity.
            if ("pdf".equals(fileExtension.toLowerCase(Locale.ROOT))) {
                classz = PdfViewActivity.class;
            } else {
                classz = WebActivity.class;
            }
            Intent intent = new Intent(context, classz);
            intent.putExtra("url", info.getAdUrl());
            intent.putExtra("title", info.getTitle());
            intent.putExtra("image", info.getThumb());
            intent.putExtra("shar_url", info.getShareUrl());
            //自定义图文直播
            if ("20".equals(info.getNewsType())) {
                // Set only for type "20"; for other web links the extra is absent.
                intent.putExtra("isImgTextLiveFlag", true);
            }
            context.startActivity(intent);
            // The slide animation is applied only on this branch; the other branches rely on each
            // activity's startAction.
            context.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);

        } else {

            // Tested before isSpecial, so a "9999" item never opens SpecialActivity, and only its
            // id and title are passed.
            if ("9999".equals(info.getNewsType())) {
                SpecialCateGoryItemNewsDetailActivity.startAction(context, info.getNewsId(), info.getTitle());
            } else {
                //是否是专题
                if ("1".equals(info.getIsSpecial())) {
                    // The only branch that uses specialId; newsId is passed as well.
                    SpecialActivity.startAction(context, info.getSpecialId(), info.getTitle(), info.getThumb(),
                            info.getShareUrl(), info.getNewsId());
                } else {

                    if ("2".equals(info.getNewsType())) {//图集2
                        NewsPhotoDetailActivity.startAction(context, info.getNewsId());
                    } else if ("6".equals(info.getNewsType())) {//音频6
                        // The audio screen always starts with both numeric arguments set to 0.
                        TyAudioContentActivity.startAction(context, info.getNewsId(), 0, 0);
                    } else if ("8".equals(info.getNewsType()) || "5".equals(info.getNewsType())) {
                        //视频或直播

                        String token = (String) SPUtils.get(context, "token", "");
                        // The points request is sent only when a token is stored;
                        // LiveDetailActivity opens in every case and does not wait for the
                        // response.
                        if (!TextUtils.isEmpty(token)) {

                            // The request kind is "video" for type "5" and "live" for type "8";
                            // the toast below uses the same choice.
                            Api.getInstance(context).getVideoParameters(new Subscriber<Object>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // An error only hides the loading dialog, because the detail
                                    // screen has already been started.
                                    LoadingDialogShow.hideLoading();
                                }

                                @Override
                                public void onNext(Object model) {
                                    // Any non-null response counts as success; the content of the
                                    // model is not checked.
                                    if (model != null) {
                                        ToastUtil.getInstance().showToast(context, "观看" + ("5".equals(info.getNewsType()) ? "视频" : "直播") + "，积分加1");
                                    }
                                }
                            }, token, info.getNewsId(), "5".equals(info.getNewsType()) ? "video" : "live");
                        }
                        LiveDetailActivity.startAction(context, info.getNewsId());
                    } else if ("12".equals(info.getNewsType()) || "13".equals(info.getNewsType())) {
                        //晨报12 晚报13

                        MorningPostActivity.startAction(context, info.getNewsId(), info.getThumb(), info.getShareUrl(),
                                info.getTitle(), info.getDesc());
                    } else if ("11".equals(info.getNewsType())) {//24小时实时新闻11

                        Hot24Activity.startAction(context, info.getNewsId());
                    } else {
                        // The fallback for every other type, including "10" and any unknown value.
                        NewsDetailActivity.startAction(context, info.getNewsId(),
                                info.getThumb(), info.getShareUrl(),
                                info.getTitle(), info.getDesc());
                    }
                }
            }
        }
    }

    /**
     * 通知栏推送跳转Activity
     *
     * @param context
     * @param custom_parameters 通知栏推送携带的参数
     */
    public static Intent actionNotificationOppend(Context context, JSONObject custom_parameters) throws JSONException {

        // Builds, rather than starts, the Intent for a notification tap; the caller must start it
        // and must accept null for type "10".
        Intent intent;
        String adurl;
        String newsType, id, isSpecial, specialId, title, newsThumb, share_url;
        // optString without a default returns "" for a missing key, so none of these values is
        // null; is_special defaults to "0", which means not a special.
        newsType = custom_parameters.optString("news_type");
        id = custom_parameters.optString("news_id");
        adurl = custom_parameters.optString("adurl");

        isSpecial = custom_parameters.optString("is_special", "0");
        specialId = custom_parameters.optString("special_id", "");
        title = custom_parameters.optString("news_title", "");
        custom_parameters.optString("is_ping", "");
        newsThumb = custom_parameters.optString("news_thumb");
        share_url = custom_parameters.optString("shareurl");

        custom_parameters.optString("special_mode", "");
        custom_parameters.optString("is_allow_like", "");

        //url包不为空,说明是跳转到H5页面
        if (!TextUtils.isEmpty(adurl) || "20".equals(newsType)) {
            intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", adurl);
            if (title != null && !"".equals(title)) {
                intent.putExtra("title", title);
            } else {
                // title is never null at this point because optString was used, so this branch
                // only covers an empty title.
                intent.putExtra("title", "");
            }

            //自定义图文直播
            if ("20".equals(newsType)) {
                intent.putExtra("isImgTextLiveFlag", true);
                // Image and share URL are attached only for type "20".
                intent.putExtra("image", newsThumb);
                intent.putExtra("share_url", share_url);
            }
            return intent;

        } else if ("1".equals(isSpecial)) {
            //判断是跳转专题
            intent = new Intent(context, SpecialActivity.class);
            //专题id
            intent.putExtra("id", specialId);
            //新闻id
            intent.putExtra("newId", id);
            intent.putExtra("tittle", title);
            intent.putExtra("img", newsThumb);
            intent.putExtra("url", share_url);

        } else if ("2".equals(newsType) || "4".equals(newsType)) {//图集2

            //判断是跳转图片文章
            intent = new Intent(context, NewsPhotoDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("newsThumb", newsThumb);
            intent.putExtra("share_url", share_url);
            intent.putExtra("product_name", title);
            // desc reuses the title because the payload is not read for a separate description.
            intent.putExtra("desc", title);

        } else if ("5".equals(newsType)
                || "8".equals(newsType)) {

            //判断是直播或视频跳转视频
            intent = new Intent(context, LiveDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("newsThumb", newsThumb);
            intent.putExtra("share_url", share_url);
            intent.putExtra("product_name", title);
            intent.putExtra("desc", title);

        } else if ("6".equals(newsType)) {//音频6

            intent = new Intent(context, TyAudioContentActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("staue", 0);
            intent.putExtra("position", 0);

        } else if ("10".equals(newsType)) {

            // context must be an Activity here or the cast throws; the item is opened at once
            // through the click path, which also triggers the aspect, so there is no Intent to
            // return.
            onItemNewsClick2ActivityShow((Activity) context, isSpecial, specialId, id, newsType, title, title,
                    adurl, newsThumb, share_url);
            return null;
        } else if ("12".equals(newsType) || "13".equals(newsType)) {
            //晨报12 晚报13

            intent = new Intent(context, MorningPostActivity.class);
            intent.putExtra("me_news_id", id);
            intent.putExtra("news_thumb", newsThumb);
            intent.putExtra("share_url", share_url);
            intent.putExtra("product_name", title);
            intent.putExtra("desc", title);

        } else {

            //判断是文章跳转文章
            intent = new Intent(context, NewsDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("newsThumb", newsThumb);
            intent.putExtra("share_url", share_url);
            intent.putExtra("product_name", title);
            intent.putExtra("desc", title);
        }

        // Applied to every Intent that reaches this line, that is, all branches except the web one
        // and type "10".
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return intent;
    }


    public static void checkItemNewsReadStatus(Context context, TextView viewById, String newsId) {
        // A news id that was never marked reads as false, that is, unread.
        boolean isReaded = (boolean) SPUtils.get(context, newsId + "READ_FLAG", false);
        if (viewById != null) {
            if (isReaded) {
                // Grey for read, near-black for unread.
                viewById.setTextColor(0xff999999);
            } else {
                viewById.setTextColor(0xff1a1a1a);
            }
        }
    }

    public static void changeItemNewsAlreadyReading(Context context, ViewHolderHelper helper, String newsId) {
        // Item layouts use either id; the second is tried only when the first is absent, and
        // nothing happens if neither exists.
        TextView tv_title = helper.getView(R.id.tv_title);
        if (tv_title == null) {
            tv_title = helper.getView(R.id.tv_tittle);
        }
        if (tv_title != null) {
            changeItemNewsReadStatus(context, tv_title, newsId, true);
        }
    }

    /**
     * 设置阅读过TextView标题颜色
     *
     * @param mContext
     * @param mTv
     * @param newsId
     * @param isUpdateStatue
     */
    public static void changeItemNewsReadStatus(Context mContext, TextView mTv, String newsId, boolean isUpdateStatue) {
        if (mTv != null) {
            // The grey colour is applied even when the flag is not stored.
            mTv.setTextColor(0xff999999);
        }
        if (isUpdateStatue) {
            boolean isReadFlag = (boolean) SPUtils.get(mContext, newsId + "READ_FLAG", false);
            if (isReadFlag) {
                // Skips a repeated write when the item is already marked read.
                return;
            }
            SPUtils.put(mContext, newsId + "READ_FLAG", true);
        }
    }
}
