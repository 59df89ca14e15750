/*
 * Shows a leader's detail page: a header with photo, job and introduction above a paged news list.
 * startAction passes an id and a name. init reads them and builds the header, and loadDataForNet
 * asks the Api for the id at the current startPage. The header text is filled only from page 1,
 * while every page's news goes through the base class's returnData. Video playback is released
 * when a row holding the active player scrolls away, when the screen pauses, and through the
 * player's own back handling. Tapping the header's bottom area opens PoliticianInfoActivity with
 * the same id and name.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.PolicianDeatail;
import gzrb.gzdis.gov.service.LivePlayerPresenter;
import gzrb.gzdis.gov.ui.adapter.NewListAdapter;
import gzrb.gzdis.gov.utils.DensityUtil;
import gzrb.gzdis.gov.widget.BaseNormalRefreshActivity;

import rx.Subscriber;

/*
 *  描述：领导详情
 */

public class PoliticiansDeatilActivity extends BaseNormalRefreshActivity {

    ImageView commonTitleIvBack;
    IRecyclerView rvContent;
    LoadingTip loadedTip;
    TextView commonTitleTvTittle;

    private View llEmpty;
    private View tvEmptyTips;
    private ImageView ivPhoto;
    private TextView tvJob;
    private TextView tvContent;

    String id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
        // When a row leaves the window, the active JCVideoPlayer is looked up. If that player is a
        // direct child of the detached row and its currentState is 2, all videos are released. The
        // row is cast to ViewGroup, so every row must be one.
        rvContent.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (JCVideoPlayerManager.listener() != null) {
                    JCVideoPlayer jcVideoPlayer = (JCVideoPlayer) JCVideoPlayerManager.listener();
                    if (((ViewGroup) view).indexOfChild(jcVideoPlayer) != -1) {
                        if (jcVideoPlayer.currentState == 2) {
                            JCVideoPlayer.releaseAllVideos();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void init() {
        // The base empty tip is turned off because this screen shows its own llEmpty inside the
        // header instead.
        showEmpty = false;
        id = getIntent().getStringExtra("id");
        commonTitleTvTittle.setText(getIntent().getStringExtra("name"));
        // Must run before any load, since onNext writes to ivPhoto, tvJob, tvContent and llEmpty,
        // which are created here.
        initHeadView();
    }

    @Override
    protected void initAdapter() {
        // The adapter is built over the base class's datas list, which returnData fills page by
        // page.
        commonAdapter = new NewListAdapter(this,datas);
    }

    @Override
    protected void loadDataForNet() {
        Api.getInstance(this).getPolicianDetail(new Subscriber<PolicianDeatail>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                stopLoading(loadedTip);
                showErrorTip();
            }

            @Override
            public void onNext(PolicianDeatail policianDeatail) {
                stopLoading(loadedTip);
                if (policianDeatail != null ){
                    // The header's photo, job and intro come from the first page only; later pages
                    // add news without touching the header.
                    if (startPage == 1) {
                        ImageLoaderUtils.displayRound(mContext, ivPhoto, policianDeatail.getItem().getInfo().getP_image());
                        tvJob.setText(policianDeatail.getItem().getInfo().getPlace_name());
                        tvContent.setText(policianDeatail.getItem().getInfo().getP_intro());
                    }
                    returnData(policianDeatail.getItem().getNews_list());
                    // An empty adapter after returnData shows the in-header empty view and stops
                    // load-more scrolling; otherwise the empty view is hidden.
                    if (commonAdapter.getSize() == 0){
                        llEmpty.setVisibility(View.VISIBLE);
                        rvContent.setLoadMoreScrollEnabled(false);
                    }else{
                        llEmpty.setVisibility(View.GONE);
                    }
                }
            }
        }, id,startPage);
    }

    public static void startAction(Activity activity,String id,String name) {
        Intent intent = new Intent(activity, PoliticiansDeatilActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("name",name);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }

    @Override
    public void initPresenter() {
        defualtChangeThemFlag = false;

    }

    /**
     * Inflates the header and keeps references to its views, then adds it to the list so it
     * scrolls with the news rows.
     */
    private void initHeadView() {
        View inflate = getLayoutInflater().inflate(R.layout.view_politicians_detail_head_view, null);
        llEmpty = inflate.findViewById(R.id.ll_empty);
        tvEmptyTips = inflate.findViewById(R.id.tv_tips);
        ivPhoto = (ImageView) inflate.findViewById(R.id.iv_photo);
        // The photo takes a third of the screen width minus 52dp, at a 2:3 ratio. For example, if
        // the screen is 1080 px wide and dip2px gives 156 for 52dp, the width is (1080-156)/3 =
        // 308 and the height is 308*3/2 = 462.
        int width = (DensityUtil.getScreenMetrics(this).x - DensityUtil.dip2px(this, 52)) / 3;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width * 3 / 2);
        ivPhoto.setLayoutParams(layoutParams);

        tvJob = (TextView) inflate.findViewById(R.id.tv_job);
        tvContent = (TextView) inflate.findViewById(R.id.tv_content);

        inflate.findViewById(R.id.ll_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the resume screen with this screen's own id and name extras.
                PoliticianInfoActivity.startAction(PoliticiansDeatilActivity.this,id,  getIntent().getStringExtra("name"));
            }
        });

        rvContent.addHeaderView(inflate);
    }

    public void onClick() {
        finish();
        overridePendingTransition(R.anim.anim_slider_left_in,R.anim.anim_slider_right_out);
    }

    @Override
    public void onBackPressed() {
        // If the player reports that it handled the back key, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        finish();
        overridePendingTransition(R.anim.anim_slider_left_in,R.anim.anim_slider_right_out);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Videos are released on every pause, so playback does not continue once the screen is
        // left or covered.
        LivePlayerPresenter.getPlayerPresenter(this).releaseAllVideos();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_share;
    }

}
