/*
 * Shows a paged list of news the user has collected or liked, read from a local database instead
 * of the network. initView reads the "queryStyle" extra, sets up the refreshable list and loads
 * the first page. Pull-to-refresh, onResume and the "COLLECT_SUCCESS" bus event reset startPage to
 * 1 and put the adapter's page bean in refresh mode, while load-more clears that flag. Every load
 * runs through getLocalDbCollectionList, which queries on the calling thread and hands the rows to
 * returnData. returnData reads the refresh flag to choose between replacing and appending, then
 * advances startPage.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.umeng.analytics.MobclickAgent;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.Event;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.ui.adapter.NewListAdapter;
import gzrb.gzdis.gov.utils.AppNewsDetailCollectionLikeUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 获取本地数据库收藏、点赞新闻列表
 */

public class MyLocalDBCollectActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and set to null on unbind.
     */
    ImageView commonTitleIvBack;

    IRecyclerView rvContent; //可刷新的列表

    LoadingTip loadedTip;//加载错误显示

    TextView commonTitleTvTittle;

    TextView tvEdit;

    RelativeLayout rlDelete;

    private CommonRecycleViewAdapter<NewsInfo.ListEntity> commonAdapter; //新闻适配器

    /**
     * Replaced again in initView just before the adapter is built around it.
     */
    private List<NewsInfo.ListEntity> datas = new ArrayList<>(); //新闻类

    /**
     * One-based page index; returnData increments it after every non-null result, so after page 1
     * loads it holds 2, ready for the next load-more.
     */
    private int startPage = 1;
    private int pageSize = 10;

    /**
     * Only "collection" selects collections; any other value, including null when the extra is
     * absent, selects likes.
     */
    private String queryStyle = "";

    public static boolean isEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void initPresenter() {

        // The edit control in the shared layout is hidden on this screen.
        tvEdit.setVisibility(View.GONE);
    }

    @Override
    public void initView() {

        this.queryStyle = getIntent().getStringExtra("queryStyle");
        datas = new ArrayList<>();
        // A null queryStyle fails the equals test, so the title falls back to the likes text.
        commonTitleTvTittle.setText("collection".equals(queryStyle) ? "我的收藏" : "我的点赞");
        //设置线性管理器
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        showLoading(loadedTip);

        commonAdapter = new NewListAdapter(this, datas, false);
        rvContent.setAdapter(commonAdapter);
        rvContent.setRefreshEnabled(true);    //设置是否可刷新
        rvContent.setLoadMoreEnabled(true);    //设置是否可加载更多
        rvContent.setOnLoadMoreListener(this);  //设置加载更多监听器
        rvContent.setOnRefreshListener(this); //设置刷新监听器

        getLocalDbCollectionList();
    }

    /**
     * 获取本地收藏或点赞列表
     */
    private void getLocalDbCollectionList() {


        List<NewsInfo.ListEntity> listEntityInfos = new ArrayList<>();
        // The last argument is true for likes: "collection" passes false, while null or any other
        // style passes true. The result is returned directly, so the list is already filled when
        // returnData runs.
        listEntityInfos = AppNewsDetailCollectionLikeUtils.queryPageLikeOrCollectionNewsListEntityInfos(this, startPage, pageSize, !"collection".equals(queryStyle)); // 分页查询本地数据库中的点赞或收藏新闻
        // Stopped before returnData so the loading tip clears even when returnData returns early.
        stopLoading(loadedTip);
        returnData(listEntityInfos);
    }



    /**
     * 返回数据
     */
    private void returnData(List<NewsInfo.ListEntity> listEntityInfos) {


        // A null result, or views already unbound, leaves both the list and startPage untouched.
        if (listEntityInfos == null || rvContent == null) return;
        // Advances even when the page is empty, so repeated empty load-mores keep moving past the
        // end.
        startPage++;
        // Refresh mode replaces the whole list and re-enables load-more, clearing any THE_END
        // state left by an earlier scroll to the end.
        if (commonAdapter.getPageBean().isRefresh()) {
            rvContent.setRefreshing(false);
            rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            rvContent.setLoadMoreEnabled(true);//支持上拉加载更多
            rvContent.setLoadMoreScrollEnabled(true);
            commonAdapter.replaceAll(listEntityInfos);
        } else {
            // With pageSize 10, a full page 2 is appended; a short page of 3 is still appended
            // with the footer hidden, and only a later empty page shows THE_END and stops
            // scroll-triggered loading.
            if (listEntityInfos.size() > 0) {//有下一页数据则追加,否则显示没有更多数据
                rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                commonAdapter.addAll(listEntityInfos);
            } else {
                rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                rvContent.setLoadMoreScrollEnabled(false);//不支持上拉加载
            }

        }
        // Checked after the replace or append, so a refresh returning nothing shows the empty tip.
        if (commonAdapter.getItemCount() == 0) {
            showEmptyTip(loadedTip);
        }
    }

    /**
     * 请求失败
     */
    public void showErrorTip() {
        if (rvContent != null) {
            if (commonAdapter.getPageBean().isRefresh()) {
                if (loadedTip != null) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
                        @Override
                        public void reload() {
                            // Reload reuses the current startPage and refresh flag rather than
                            // resetting them.
                            getLocalDbCollectionList();
                        }
                    });
                }
                rvContent.setRefreshing(false);
            } else {
                rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
            }
        }
    }

    /**
     * 上拉加载更多监听器
     */
    @Override
    public void onLoadMore(View loadMoreView) {

        // Set to append mode before the status check, so even a skipped call leaves the adapter
        // out of refresh mode.
        commonAdapter.getPageBean().setRefresh(false);
        // Ignores the call while the footer is LOADING. returnData normally moves it to GONE or
        // THE_END, but a null result leaves it at LOADING.
        if (rvContent != null && rvContent.getLoadMoreFooterView() != null && rvContent.getLoadMoreFooterView() instanceof LoadMoreFooterView && ((LoadMoreFooterView) rvContent.getLoadMoreFooterView()).getStatus() != LoadMoreFooterView.Status.LOADING) {
            rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            getLocalDbCollectionList();
        }
    }

    /**
     * 下拉刷新监听器
     */
    @Override
    public void onRefresh() {
        // Page and mode are reset together so returnData replaces the list with page 1.
        commonAdapter.getPageBean().setRefresh(true);
        startPage = 1;
        if (rvContent != null) {
            rvContent.setRefreshing(true);
            getLocalDbCollectionList();
        }
    }

    @Override
    protected void onResume() {

        MobclickAgent.onResume(this);
        super.onResume();
        // Reloads page 1 each time the screen returns, so items uncollected or unliked elsewhere
        // disappear.
        onRefresh();
    }

    @Override
    protected void onPause() {

        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // Any non-null event reloads page 1 in refresh mode, without the pull-to-refresh spinner
        // that onRefresh shows.
        mRxManager.on("COLLECT_SUCCESS", new Action1<Event>() {
            @Override
            public void call(Event msg) {
                if (msg != null) {
                    commonAdapter.getPageBean().setRefresh(true);
                    startPage = 1;
                    getLocalDbCollectionList();
                }
            }
        });
    }

    /**
     * Passes no "queryStyle" extra, so an activity started this way shows likes.
     */
    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, MyLocalDBCollectActivity.class));
        activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }

    /**
     * Called from the back button wired in the view binder; the exit animation mirrors the entry
     * animation in startAction.
     */
    public void onClick() {
        finish();
        overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);//退出动画
    }
}
