/*
 * Fragment counterpart of the paged pull-to-refresh list base, with the same setup, refresh,
 * load-more and result handling, but with views looked up in the inherited rootView. Alongside
 * startPage it keeps a string last_id that every refresh resets to "-1". ButterKnife is bound to
 * the view returned by onCreateView and unbound in onDestroyView. After a successful refresh or a
 * non-empty page, the footer is hidden with GONE instead of showing LOAD_MORE.
 */
package gzrb.gzdis.gov.widget;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNormalRefreshFragment<T> extends BaseFragment implements OnLoadMoreListener,  OnRefreshListener {
    protected int startPage=1;
    protected IRecyclerView rvContent;
    protected LoadingTip loadedTip;
    protected CommonRecycleViewAdapter<T> commonAdapter;
    protected List<T> datas ;

    protected boolean showEmpty=true;
    protected String emptyTip="还没有数据哦~";
    /**
     * Reset to "-1" together with startPage in rereshData and onRefresh. Nothing in this class
     * advances it, and load-more leaves it unchanged.
     */
    protected String last_id="-1";

    @Override
    public void initView() {
        // Runs the setup once. initAdapter must assign commonAdapter before setAdapter and
        // replaceAll use it.
        if (commonAdapter==null){
            // rootView must already be set when initView runs, or these lookups cannot find the
            // views.
            rvContent = (IRecyclerView) rootView.findViewById(R.id.rv_content);
            loadedTip = (LoadingTip) rootView.findViewById(R.id.loadedTip);
            datas = new ArrayList<>();
            rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvContent.setRefreshEnabled(true);
            rvContent.setLoadMoreEnabled(true);
            rvContent.setOnRefreshListener((OnRefreshListener) this);
            rvContent.setOnLoadMoreListener((OnLoadMoreListener) this);
            init();
            initAdapter();
            initListener();
            rvContent.setAdapter(commonAdapter);
            commonAdapter.replaceAll(datas);
            showLoading(loadedTip);
            loadDataForNet();
        }
    }

    /**
     * 刷新
     */
    public void rereshData() {
        commonAdapter.getPageBean().setRefresh(true);
        startPage = 1;
        // Both paging markers return to their start values before the fetch, so the request asks
        // for the first page.
        last_id="-1";
        loadDataForNet();
    }

    /**
     * 显示加载失败提示
     */
    public void showErrorTip() {
        if (rvContent != null) {
            // The refresh flag selects where the failure shows: in the tip view with a reload hook
            // for a first load or refresh, or as the footer's ERROR status for a load-more.
            if (commonAdapter.getPageBean().isRefresh()) {
                if (loadedTip != null) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
                        @Override
                        public void reload() {
                            loadDataForNet();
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
     * 此方法在下拉刷新的时候回调
     */
    @Override
    public void onRefresh() {
        // Unlike onLoadMore, this tolerates a missing adapter; the page markers are reset either
        // way.
        if (commonAdapter!=null)
            commonAdapter.getPageBean().setRefresh(true);
        startPage = 1;
        last_id="-1";
        if (rvContent != null) {
            rvContent.setRefreshing(true);
            loadDataForNet();
        }

    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Cleared before the guards, so the flag stays false even when the method returns without
        // loading.
        commonAdapter.getPageBean().setRefresh(false);
        if (rvContent != null) {
            // Returns while a page is already LOADING, so scroll callbacks do not stack requests.
            // It also returns when the footer is not a LoadMoreFooterView.
            if (rvContent.getLoadMoreFooterView() != null && rvContent.getLoadMoreFooterView() instanceof LoadMoreFooterView) {
                if (((LoadMoreFooterView) rvContent.getLoadMoreFooterView()).getStatus() == LoadMoreFooterView.Status.LOADING) {
                    return;
                }
            } else {
                return;
            }
            rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            loadDataForNet();
        }
    }

    public void returnData(List<T> list) {
        // A null list changes nothing, not even startPage or the refresh spinner.
        if (list==null)return;
        if (rvContent != null) {
            startPage++;
            if (commonAdapter.getPageBean().isRefresh()) {
                rvContent.setRefreshing(false);
                // The footer is hidden here rather than set to LOAD_MORE, and scroll-triggered
                // load-more is re-enabled after an earlier THE_END.
                rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                rvContent.setLoadMoreEnabled(true);
                rvContent.setLoadMoreScrollEnabled(true);
                commonAdapter.replaceAll(list);
            } else {
                if (list.size()> 0) {
                    rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    // Strips entries equal to ones the adapter already has out of the caller's
                    // list before appending. For example, adapter [a,b] and page [b,c] add only c.
                    list.removeAll(commonAdapter.getAll());
                    commonAdapter.addAll(list);
                } else {
                    // An empty page marks the end and stops scroll-triggered load-more until the
                    // next refresh.
                    rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                    rvContent.setLoadMoreScrollEnabled(false);
                }
            }
            // Checked after either branch, so an empty refresh and a list emptied by deduplication
            // both show emptyTip when showEmpty is true.
            if (showEmpty&&commonAdapter.getSize() == 0)
                showEmptyTip(loadedTip, emptyTip);
        }
    }



    protected abstract void init();
    protected abstract void initAdapter();
    protected abstract void initListener();
    protected abstract void loadDataForNet();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= super.onCreateView(inflater, container, savedInstanceState);
        // Binds annotated fields against the view this fragment created, so the lookups resolve
        // inside its own layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bindings once the view is gone, so the fragment does not hold references to
        // destroyed views.
        ButterKnife.unbind(this);
    }
}
