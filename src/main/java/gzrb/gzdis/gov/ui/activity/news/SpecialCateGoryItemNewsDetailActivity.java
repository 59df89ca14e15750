/*
 * Shows one special category's news as a refreshable list whose pages come from the network, with
 * a titled header and back navigation. startAction passes the category id and title as intent
 * extras, and init reads them back. loadDataForNet sends that id with the current startPage to Api
 * and feeds each returned list to the inherited paging logic. Video playback is stopped when its
 * list row scrolls off and when the screen pauses, and back handling first lets the video player
 * consume the press.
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
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.service.LivePlayerPresenter;
import gzrb.gzdis.gov.ui.activity.MainActivity;
import gzrb.gzdis.gov.ui.adapter.NewListAdapter;
import gzrb.gzdis.gov.widget.BaseNormalRefreshActivity;

import rx.Subscriber;

/**
 * <p>描述：新闻详情页<br>
 * <p>
 */
public class SpecialCateGoryItemNewsDetailActivity extends BaseNormalRefreshActivity {

    ImageView commonTitleIvBack;
    IRecyclerView rvContent;
    LoadingTip loadedTip;
    TextView commonTitleTvTittle;
    RelativeLayout mainRelativeLayout;

    private View llEmpty;
    private String specialCategoryTitle;
    private String id;

    /**
     * The extra keys here must match the ones init reads; the slide animation is reversed when the
     * screen closes.
     */
    public static void startAction(Activity mContext, String id, String specialCategoryTitle) {
        Intent intent = new Intent(mContext, SpecialCateGoryItemNewsDetailActivity.class);
        intent.putExtra("category_id", id);
        intent.putExtra("tittle", specialCategoryTitle);
        mContext.startActivity(intent);
        mContext.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through the generated binder once super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        showEmpty = false;
        // Reads back the two extras written by startAction; getStringExtra yields null for a key
        // that is absent.
        id = getIntent().getStringExtra("category_id");
        specialCategoryTitle=getIntent().getStringExtra("tittle");

        commonTitleTvTittle.setText(specialCategoryTitle);
        // Raises the header layout above its siblings in drawing order.
        mainRelativeLayout.bringToFront();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_special;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initAdapter() {
        // The category title is handed to the adapter together with the inherited data list.
        commonAdapter = new NewListAdapter(SpecialCateGoryItemNewsDetailActivity.this, datas, true, specialCategoryTitle);
    }

    @Override
    protected void initListener() {
        rvContent.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // With no active player listener there is nothing to release.
                if (JCVideoPlayerManager.listener() == null) {
                    return;
                }
                JCVideoPlayer localVideoPlayer = (JCVideoPlayer) JCVideoPlayerManager.listener();
                // Releases every video only when the detached row contains the current player and
                // that player's state is 2; any other detached row leaves playback alone.
                if ((((ViewGroup) view).indexOfChild(localVideoPlayer) != -1) && (localVideoPlayer.currentState == 2))
                    JCVideoPlayer.releaseAllVideos();
            }
        });
    }

    @Override
    protected void loadDataForNet() {
        Api.getInstance(this).getSpecialCategoryDetailMoreList(new Subscriber<NewsInfo>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An error only stops the loading tip and shows the inherited error tip, leaving
                // the list as it was.
                stopLoading(loadedTip);
                showErrorTip();
            }

            @Override
            public void onNext(NewsInfo newsInfo) {
                stopLoading(loadedTip);
                if (newsInfo != null) {
                    // A non-empty page is appended via returnData. An empty list marks the footer
                    // as the end and stops further load-more scrolling.
                    if (!CollectionUtils.isNullOrEmpty(newsInfo.getList())) {
                        returnData(newsInfo.getList());
                        if (startPage == 1) {//第一页时根据数据决定是否显示空布局

                            // On the first page, an adapter still at size zero shows the empty
                            // view, if one is set, and disables load-more; otherwise the empty
                            // view is hidden.
                            if (commonAdapter.getSize() == 0) {
                                if (llEmpty != null) {
                                    llEmpty.setVisibility(View.VISIBLE);
                                }
                                rvContent.setLoadMoreScrollEnabled(false);
                            }else if (llEmpty != null) {
                                llEmpty.setVisibility(View.GONE);
                            }

                        }
                    } else {
                        rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                        rvContent.setLoadMoreScrollEnabled(false);
                    }
                }
            }
        }, id, startPage);

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commonTitle_iv_back:
                // Starts MainActivity first when AppManager reports it is not registered, then
                // finishes with the slide-back animation.
                if (!AppManager.getAppManager().isAddActivity(MainActivity.class)) {
                    MainActivity.startAction(SpecialCateGoryItemNewsDetailActivity.this);
                }
                finish();
                overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // If the video player handles the press, the screen stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        // Follows the same exit path as the back button in onClick.
        if (!AppManager.getAppManager().isAddActivity(MainActivity.class)) {
            MainActivity.startAction(SpecialCateGoryItemNewsDetailActivity.this);
        }
        finish();
        overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the screen releases all videos through LivePlayerPresenter.
        LivePlayerPresenter.getPlayerPresenter(SpecialCateGoryItemNewsDetailActivity.this).releaseAllVideos();
    }
}
