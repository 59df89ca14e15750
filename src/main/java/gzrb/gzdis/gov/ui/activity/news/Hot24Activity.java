/*
 * Shows a ranked list of hot news for one column, framed by a header and a footer image. The
 * launcher passes a column id through startAction; initView reads it, adds the two images sized to
 * the screen width and starts a single request. On success the subscriber loads both images and
 * builds an adapter over the returned list; on failure the loading tip switches to an error state
 * whose reload repeats the same request. Each row shows a rank from its position, a title, stars
 * for its heat, and opens the detail screen when tapped.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.NewList24Top;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.utils.HotSpotUtil;

import java.math.BigDecimal;
import java.util.List;

import rx.Subscriber;

/**
 * 24小时热点
 */
public class Hot24Activity extends BaseActivity {
    /**
     * Both fields are filled by the view binder during onCreate and cleared again on unbind.
     */
    IRecyclerView rvContent;
    LoadingTip loadedTip;

    private ImageView ivHead;
    private ImageView ivButton;
    private View headView;
    private View footerView;
    protected CommonRecycleViewAdapter<NewsInfo.ScrollEntity> commonAdapter;
    private String columnId;
    private boolean flag = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot24;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills rvContent and loadedTip and attaches the back-button listener; initView
        // needs both fields set.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        columnId = getIntent().getStringExtra("columnId");
        showLoading(loadedTip);

        // The header and footer are inflated without a parent, so their image sizes are set
        // afterwards in code.
        headView = getLayoutInflater().inflate(R.layout.item_24_hoth_head, null);
        ivHead = (ImageView) headView.findViewById(R.id.iv_top);
        rvContent.addHeaderView(headView);

        footerView = getLayoutInflater().inflate(R.layout.item_24_hoth_botton, null);
        ivButton = (ImageView) footerView.findViewById(R.id.iv_botton);
        rvContent.addFooterView(footerView);

        // This must follow both inflations, since it sizes ivHead and ivButton.
        setImageViewWH();

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setRefreshEnabled(false);
        rvContent.setLoadMoreEnabled(false);

        loadDataForNet();
    }

    /**
     * Receives clicks from the view binder; only the back view is handled, closing the screen with
     * a slide-out that mirrors the slide-in used by startAction.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_hot24_back:
                finish();
                overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
                break;
        }
    }

    /**
     * 动态设置图片的大小
     */
    private void setImageViewWH() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The height keeps a fixed ratio to the width, for example 1080 px wide gives 1080 ×
        // 0.5638889 ≈ 609 px tall; the same params object is applied to both images.
        int height = (int) (screenWidth * 0.5638889F);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, height);
        ivHead.setLayoutParams(params);
        ivButton.setLayoutParams(params);

    }

    /**
     * 初始化数据
     *
     * @param list
     */
    protected void initAdapter(List<NewsInfo.ScrollEntity> list) {
        commonAdapter = new CommonRecycleViewAdapter<NewsInfo.ScrollEntity>(this, R.layout.itme_hot24_list, list) {
            @Override
            public void convert(ViewHolderHelper helper, final NewsInfo.ScrollEntity entity) {
                TextView tvTitle = helper.getView(R.id.tv_new_title);
                TextView tvRanking = helper.getView(R.id.tv_ranking);
                View vTip = helper.getView(R.id.v_ranking);

                // The rank is the layout position minus one, so rows before the data shift the
                // numbering; a row at layout position 2 shows rank 1.
                int ranking = helper.getLayoutPosition() - 1;
                // Both branches set typeface, text, colour and marker visibility because row
                // holders are reused, and a value left unset would carry over from the previous
                // row.
                if (ranking == 1 || ranking == 2 || ranking == 3) {
                    tvRanking.setTypeface(Typeface.create(tvRanking.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                    tvRanking.setText("" + ranking);  //字体数字
                    tvRanking.setTextColor(getResources().getColor(R.color.bg_red_ranking)); //字体颜色
                    vTip.setVisibility(View.VISIBLE); //前三的下标显示
                } else {
                    tvRanking.setTypeface(tvRanking.getTypeface(), Typeface.ITALIC);
                    tvRanking.setText("" + ranking);  //字体数字
                    tvRanking.setTextColor(getResources().getColor(R.color.bg_red_ranking_two)); //字体颜色
                    vTip.setVisibility(View.GONE); //前三的下标显示
                }

                if (!TextUtils.isEmpty(entity.getNews_title())) {
                    tvTitle.setText(entity.getNews_title());
                }

                LinearLayout llNum = helper.getView(R.id.ll_num);
                BigDecimal bigDecimal = new BigDecimal("0");
                // Heat is parsed as a decimal and truncated for display, so "3.7" gives 3 stars;
                // an empty or negative value gives 0, and a non-numeric string makes the
                // BigDecimal constructor throw NumberFormatException.
                if (!TextUtils.isEmpty(entity.getHeat()) && new BigDecimal(entity.getHeat()).compareTo(bigDecimal) >= 0) {
                    HotSpotUtil.setStarImageView(Hot24Activity.this, llNum, new BigDecimal(entity.getHeat()).intValue());
                } else {
                    HotSpotUtil.setStarImageView(Hot24Activity.this, llNum, 0);
                }

                helper.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsDetailActivity.startAction(Hot24Activity.this, entity.getNews_id(),
                                entity.getNews_thumb(), entity.getShareurl(), entity.getNews_title(),
                                entity.getNews_title());
                    }
                });

            }
        };
    }

    /**
     * 加载数据失败,显示重新装载界面
     */
    public void showErrorTip() {
        // The reload listener restarts the whole request, and a later success replaces the
        // adapter.
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
                @Override
                public void reload() {
                    loadDataForNet();
                }
            });
        }
    }

    /**
     * 请求网络获取服务呢
     */
    protected void loadDataForNet() {
        // The request is scoped by the column id read in initView.
        Api.getInstance(this).getHot24List(new Subscriber<NewList24Top>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                stopLoading(loadedTip);
                showErrorTip();

            }

            @Override
            public void onNext(NewList24Top newList24Top) {
                stopLoading(loadedTip);
                // A null result marks the footer as finished and stops load-more scrolling,
                // leaving an empty screen without the error tip.
                if (newList24Top != null) {
                    if (!TextUtils.isEmpty(newList24Top.getTop_image())) {
                        Glide.with(Hot24Activity.this).load(newList24Top.getTop_image()).diskCacheStrategy(DiskCacheStrategy.ALL)//缓存
                                .placeholder(R.drawable.defaultcorner1_3).error(R.drawable.defaultcorner1_3).crossFade().into(ivHead);

                    }
                    if (!TextUtils.isEmpty(newList24Top.getEnd_image())) {
                        Glide.with(Hot24Activity.this).load(newList24Top.getEnd_image()).diskCacheStrategy(DiskCacheStrategy.ALL)//缓存
                                .placeholder(R.drawable.defaultcorner1_3).error(R.drawable.defaultcorner1_3).crossFade().into(ivButton);

                    }
                    stopLoading(loadedTip);
                    // An empty list sets no adapter, so the list shows no rows.
                    if (newList24Top.getList().size() > 0) {
                        // initAdapter assigns commonAdapter, so it must run before setAdapter.
                        initAdapter(newList24Top.getList());
                        rvContent.setAdapter(commonAdapter);
                    }
                } else {
                    stopLoading(loadedTip);
                    rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                    rvContent.setLoadMoreScrollEnabled(false);
                }
            }
        }, columnId);
    }

    /**
     * 页面跳转
     *
     * @param activity
     */
    public static void startAction(Activity activity, String columnId) {
        // The columnId extra written here is the one initView reads back.
        Intent intent = new Intent(activity, Hot24Activity.class);
        intent.putExtra("columnId", columnId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);

    }

}
