/*
 * Shows one morning or evening edition: a header with the date, a cover figure, an optional
 * advertisement and a featured topic, above a list of news items. startAction puts the edition id,
 * and optionally share data, into the intent. initView reads these, builds the header and calls
 * loadDataForNet, whose onNext fills the header, sets the adapter and wires the topic click. The
 * share fields start with defaults, may be replaced by intent extras and then by the response, and
 * are read by showSharePop when the share icon is tapped. A successful share reported to
 * umShareListener calls shareSuccess, which reports it to the server with the stored token.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.GlideRoundTransformUtil;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.MorningNewsInfo;
import gzrb.gzdis.gov.ui.activity.MainActivity;
import gzrb.gzdis.gov.ui.adapter.MorningAndNightColumnAdapter;
import gzrb.gzdis.gov.utils.AppStatusUtils;
import gzrb.gzdis.gov.utils.DensityUtil;
import gzrb.gzdis.gov.utils.LoadingDialogShow;
import gzrb.gzdis.gov.utils.OnClickItemNewsUtil;
import gzrb.gzdis.gov.utils.ToastUtil;
import gzrb.gzdis.gov.utils.UMengShareUtils;
import gzrb.gzdis.gov.utils.WxQqWboThirdPartyUtil;
import gzrb.gzdis.gov.widget.MusicRoundImageView;

import rx.Subscriber;

public class MorningPostActivity extends BaseActivity {

    IRecyclerView rvContent;
    LoadingTip loadedTip;
    TextView commonTitleTvTittle;
    ImageView commonTitleIvSetting;
    ImageView commonTitleIvBack;
    private View headView;
    private TextView tvNewTitle;
    private TextView tvDay;
    private TextView tvWeek;
    private TextView tvDate;
    private ImageView ivPostFigure;
    private TextView tvTitle;
    private TextView tvDetails;
    private ImageView ivTitleContent;
    /**
     * Edition id from the intent; it is sent both with the list request and with the share report.
     */
    private String me_news_id;
    /**
     * Created anew on each non-empty response, so a retry replaces the previous adapter.
     */
    private MorningAndNightColumnAdapter morningAndNightColumnAdapter;
    /**
     * Assigned in the instance initializer further down, so it is already set when the activity is
     * constructed.
     */
    private UMShareListener umShareListener;

    // 跳转到早晚报界面
    public static void startAction(Activity activity, String meNewsId) {
        // Opens the edition with only its id; the share fields keep their defaults until the
        // response replaces them.
        Intent intent = new Intent(activity, MorningPostActivity.class);
        intent.putExtra("me_news_id", meNewsId);
        activity.startActivity(intent);
        // This slide pair is reversed when onClick handles the back icon, so the screen leaves the
        // way it came in.
        activity.overridePendingTransition(
                R.anim.anim_slider_right_in,
                R.anim.anim_slider_left_out);
    }

    // 跳转到早晚报界面
    public static void startAction(Activity activity, String meNewsId, String newsThumb, String shareurl, String productName, String desc) {
        // Also carries the share data, so sharing works with these values even before the response
        // arrives.
        Intent intent = new Intent(activity, MorningPostActivity.class);
        intent.putExtra("me_news_id", meNewsId);
        intent.putExtra("news_thumb", newsThumb);
        intent.putExtra("share_url", shareurl);
        intent.putExtra("product_name", productName);
        intent.putExtra("desc", desc);
        activity.startActivity(intent);
        activity.overridePendingTransition(
                R.anim.anim_slider_right_in,
                R.anim.anim_slider_left_out);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fills rvContent, loadedTip and the three title views through the generated binder and
        // attaches the click forwarding to onClick.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id the binder requires and the root id
        // activity_morning_post that showSharePop anchors on.
        return R.layout.activity_morning_post;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Each extra below replaces its field's default only when present and non-empty, so an
        // empty string keeps the default.
        me_news_id = getIntent().getStringExtra("me_news_id");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("news_thumb"))) {
            coverImgUrl = getIntent().getStringExtra("news_thumb");
            image = new UMImage(this, coverImgUrl);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("share_url"))) {
            share_url = getIntent().getStringExtra("share_url");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("product_name"))) {
            product_name = getIntent().getStringExtra("product_name");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("desc"))) {
            desc = getIntent().getStringExtra("desc");
        }
        // The setting icon is reused as the share button; its click reaches showSharePop through
        // onClick.
        commonTitleIvSetting.setImageResource(R.mipmap.icon_share_special);
        // 判断是否屏蔽第三方的分享
        WxQqWboThirdPartyUtil.checkedUseThirdPartySharPopWin(this, commonTitleIvSetting, null, null);
        commonTitleTvTittle.setVisibility(View.GONE);
        // The header is inflated without a parent and becomes the list's first row through
        // addHeaderView below; the response later fills the views found inside it.
        headView = getLayoutInflater().inflate(R.layout.activity_morning_post_top, null);
        tvNewTitle = (TextView) headView.findViewById(R.id.tv_new_title);
        // 早晚报的日期（例如：04标签）
        tvDay = (TextView) headView.findViewById(R.id.tv_day);
        // 早晚报的日期对应的星期（例如：星期二标签）
        tvWeek = (TextView) headView.findViewById(R.id.tv_week);
        // 例如2017.09标签
        tvDate = (TextView) headView.findViewById(R.id.tv_date);
        ivPostFigure = (ImageView) headView.findViewById(R.id.iv_post_figure);
        // 专题标签
        tvTitle = (TextView) headView.findViewById(R.id.tv_title);
        // 专题描述标签（例如：中秋节秋老虎来袭，大暴雨之后紧接着40度...）
        tvDetails = (TextView) headView.findViewById(R.id.tv_details);
        // 专题图片
        ivTitleContent = (ImageView) headView.findViewById(R.id.iv_title_content);
        adsAddressLl = (RelativeLayout) headView.findViewById(R.id.ads_address_ll);
        adsAddressImg = (MusicRoundImageView) headView.findViewById(R.id.ads_address_img);
        // The advertisement block starts hidden and is shown only when the response carries an ad
        // address.
        adsAddressLl.setVisibility(View.GONE);

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        loadDataForNet();
        showLoading(loadedTip);
        rvContent.addHeaderView(headView);
        // Refresh and load-more are both off, since the whole edition arrives in one response and
        // the list is never extended.
        rvContent.setRefreshEnabled(false);
        rvContent.setLoadMoreEnabled(false);
    }

    /**
     * 获取头数据
     */
    protected void loadDataForNet() {
        // me_news_id, passed as the last argument, selects the edition; the anonymous subscriber
        // receives the result.
        Api.getInstance(this).getMorningAndNightList(new Subscriber<MorningNewsInfo>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Any request failure switches the tip to its error state with a retry hook.
                showErrorTip();
            }

            @Override
            public void onNext(MorningNewsInfo morningNewsInfo) {
                // Each text below is set only when non-empty, so a missing value leaves the
                // layout's own text in place.
                if (morningNewsInfo != null) {
                    // 显示早晚版新闻o
                    if (!TextUtils.isEmpty(morningNewsInfo.getNews_title())){
                        tvNewTitle.setText(morningNewsInfo.getNews_title());
                    }
                    // 日
                    if (!TextUtils.isEmpty(morningNewsInfo.getD())){
                        tvDay.setText(morningNewsInfo.getD());
                    }
                    // 周
                    if (!TextUtils.isEmpty(morningNewsInfo.getW())){
                        tvWeek.setText(morningNewsInfo.getW());
                    }
                    // 年月
                    if (!TextUtils.isEmpty(morningNewsInfo.getYm())){
                        tvDate.setText(morningNewsInfo.getYm());
                    }
                    // The edition title becomes both the share title and the share description,
                    // overriding any extras from the intent.
                    if (!TextUtils.isEmpty(morningNewsInfo.getNews_title())) {
                        product_name = morningNewsInfo.getNews_title();
                        desc = morningNewsInfo.getNews_title();
                    }
                    if (!TextUtils.isEmpty(morningNewsInfo.getShareurl())) {
                        share_url = morningNewsInfo.getShareurl();
                    }
                    // 广告
                    if (!TextUtils.isEmpty(morningNewsInfo.getAds_address())){
                        adsAddressLl.setVisibility(View.VISIBLE);
                        // The ad spans the screen width less 26dp and is one third as tall; on a
                        // 1080-pixel-wide screen with 26dp at 78 pixels this gives 1002 by 334
                        // pixels.
                        int width = DensityUtil.getScreenMetrics(MorningPostActivity.this).x-DensityUtil.dip2px(MorningPostActivity.this,26);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width*1/3);
                        adsAddressImg.setLayoutParams(params);
                        Glide.with(MorningPostActivity.this)
                                .load(morningNewsInfo.getAds_address())
                                .transform(new CenterCrop(MorningPostActivity.this), new GlideRoundTransformUtil(MorningPostActivity.this, 3))
                                .diskCacheStrategy( DiskCacheStrategy.ALL )
                                .placeholder(R.drawable.default9_16)
                                .error(R.drawable.default9_16)
                                .crossFade()
                                .into(adsAddressImg);
                    }else {
                        // An empty address hides the block, which also undoes an earlier
                        // response's ad after a retry.
                        adsAddressLl.setVisibility(View.GONE);
                    }
                    // 封面图片
                    if (!TextUtils.isEmpty(morningNewsInfo.getNews_thumb())) {
                        // A cover from the response replaces the share image built from the
                        // news_thumb extra.
                        image = new UMImage(MorningPostActivity.this, morningNewsInfo.getNews_thumb());
                    }
                    // 专题
                    if (!TextUtils.isEmpty(morningNewsInfo.getTop().getTop_image_url())){
                        // The top figure takes the full screen width and 4/3 of it as height, a
                        // 3:4 frame like its default3_4 placeholder; 1080 pixels wide gives about
                        // 1440 tall.
                        int with = getResources().getDisplayMetrics().widthPixels;
                        int height = (int) (1.33333333f*with);
                        RelativeLayout.LayoutParams relativeLayoutParams1 = new RelativeLayout.LayoutParams(with, height);
                        ivPostFigure.setLayoutParams(relativeLayoutParams1);
                        Glide.with(MorningPostActivity.this)
                                .load(morningNewsInfo.getTop().getTop_image_url())
                                .diskCacheStrategy( DiskCacheStrategy.ALL )
                                .placeholder(R.drawable.default3_4)
                                .error(R.drawable.default3_4)
                                .crossFade()
                                .into(ivPostFigure);
                    }
                    if (!TextUtils.isEmpty(morningNewsInfo.getTop().getNews_title())){
                        tvTitle.setText(morningNewsInfo.getTop().getNews_title());
                    }
                    // The description row is shown only when the topic has info, so an empty topic
                    // leaves no blank gap.
                    if (!TextUtils.isEmpty(morningNewsInfo.getTop().getNews_info())){
                        tvDetails.setText(morningNewsInfo.getTop().getNews_info());
                        tvDetails.setVisibility(View.VISIBLE);
                    }else {
                        tvDetails.setVisibility(View.GONE);
                    }
                    // 隐藏加载的界面
                    stopLoading(loadedTip);

                    // 解析数据和显示
                    if (morningNewsInfo.getNews_list() != null && morningNewsInfo.getNews_list().size() > 0) {
                        // An adapter is set only for a non-empty list; otherwise the list shows
                        // just the header.
                        morningAndNightColumnAdapter = new MorningAndNightColumnAdapter(MorningPostActivity.this, R.layout.itme_morning_column, morningNewsInfo.getNews_list());
                        rvContent.setAdapter(morningAndNightColumnAdapter);
                        morningAndNightColumnAdapter.notifyDataSetChanged();
                    }
                    // 专题内容对应的图片
                    ivTitleContent.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            // The topic opens through the shared item-click helper with the
                            // topic's own fields; when its info is empty the title doubles as the
                            // description.
                            OnClickItemNewsUtil.onItemNewsClick2ActivityShow(MorningPostActivity.this,
                                    morningNewsInfo.getTop().getIs_special(),
                                    morningNewsInfo.getTop().getSpecial_id(),
                                    morningNewsInfo.getTop().getNews_id(),
                                    morningNewsInfo.getTop().getNews_type(),
                                    morningNewsInfo.getTop().getNews_title(),
                                    TextUtils.isEmpty(morningNewsInfo.getTop().getNews_info()) ? morningNewsInfo.getTop().getNews_title() : morningNewsInfo.getTop().getNews_info(),
                                    morningNewsInfo.getTop().getAdUrl(),
                                    morningNewsInfo.getTop().getNews_thumb(),
                                    morningNewsInfo.getTop().getShareurl());
                        }
                    });
                }else {
                    // 隐藏加载的界面
                    stopLoading(loadedTip);
                    // A null response ends loading and marks the list footer as finished with
                    // scroll-triggered loading turned off.
                    rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                    rvContent.setLoadMoreScrollEnabled(false);
                }
            }
        }, me_news_id);
    }

    public void showErrorTip() {
        // loadedTip is null after the binder's unbind, so a failure arriving then changes nothing.
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {

                @Override
                public void reload() {
                    // Retry repeats the same request for me_news_id; a success then overwrites the
                    // header values and the adapter.
                    loadDataForNet();
                }
            });
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commonTitle_iv_back:
                // When AppManager does not report MainActivity as added, it is started first so
                // that finishing this screen still leaves the main screen behind it.
                if (!AppManager.getAppManager().isAddActivity(MainActivity.class)) {
                    MainActivity.startAction(this);
                }
                finish();
                overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
                break;
            case R.id.commonTitle_iv_setting:
                // Share opens with whatever share fields are current at the moment of the tap.
                showSharePop();
                break;
            default:
                break;
        }
    }

    /**
     * Share defaults, used until an intent extra or the response replaces them.
     */
    private String share_url = "http://a.app.qq.com/o/simple.jsp?pkgname=gzrb.gzdis.gov";
    private String product_name = AppStatusUtils.getAppName();
    private String desc = AppStatusUtils.getAppName();
    private UMImage image;
    private String coverImgUrl = "";
    private MusicRoundImageView adsAddressImg;
    private RelativeLayout adsAddressLl;

    private void showSharePop() {
        // Without a cover from the intent or the response, a bundled drawable serves as the share
        // image.
        if (image == null) {
            image = new UMImage(this, R.drawable.sahreogo);
        }
        // The share panel is anchored on the root view and reports its outcome through
        // umShareListener.
        UMengShareUtils.showSharePop(this, product_name, desc, share_url, image, findViewById(R.id.activity_morning_post), umShareListener);
    }



    /*
     * 描述：友盟分享界面回调监听器
     */
    {
        // Runs as an instance initializer at construction; only a successful result reaches the
        // server, while failure and cancel just log and show a toast.
        umShareListener = new UMShareListener() {
            /**
             * @param platform 平台类型
             * @descrption 分享开始的回调
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            /**
             * @param platform 平台类型
             * @descrption 分享成功的回调
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                LogUtils.loge("分享成功");
                shareSuccess();
            }

            /**
             * @param platform 平台类型
             * @param t        错误原因
             * @descrption 分享失败的回调
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                LogUtils.loge("分享失败：" + t.toString());
                Toast.makeText(MorningPostActivity.this, "分享失败", Toast.LENGTH_LONG).show();
            }

            /**
             * @param platform 平台类型
             * @descrption 分享取消的回调
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                LogUtils.loge("分享取消");
                Toast.makeText(MorningPostActivity.this, "分享取消了", Toast.LENGTH_LONG).show();
            }
        };
    }

    // 分享成功的回调
    private void shareSuccess() {
        // The token defaults to an empty string when none is stored and is sent as it is.
        String token = (String) SPUtils.get(this, "token", "");
        Api.getInstance(this).share(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed report only hides the loading dialog; no message is shown.
                LoadingDialogShow.hideLoading();
            }

            @Override
            public void onNext(Object object) {
                if (object != null) {
                    // The toast text is read from the stored msg preference, falling back to 分享成功
                    // when that key is absent.
                    ToastUtil.getInstance().showToast(MorningPostActivity.this, (String) SPUtils.get(MorningPostActivity.this, "msg", "分享成功"));
                }
            }
        }, token, me_news_id);
    }

}
