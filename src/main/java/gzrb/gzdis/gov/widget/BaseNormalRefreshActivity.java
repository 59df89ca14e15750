/*
 * Generic base activity for a paged, pull-to-refresh list of T shown in an IRecyclerView. initView
 * finds the list and tip views, registers this activity as refresh and load-more listener, lets
 * the subclass build the adapter, then starts the first fetch through loadDataForNet. The subclass
 * requests page startPage and reports back through returnData or showErrorTip. Both branch on the
 * adapter page bean's refresh flag to decide between replacing the list and appending to it.
 * onRefresh and rereshData set that flag, and onLoadMore clears it.
 */
package gzrb.gzdis.gov.widget;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseNormalRefreshActivity<T> extends BaseActivity implements OnLoadMoreListener,  OnRefreshListener {
    /**
     * Page number for the next request. Refresh paths reset it to 1 and returnData increments it
     * after each non-null reply, so the first load asks for 1 and the first load-more asks for 2.
     */
    protected int startPage=1;
    protected IRecyclerView rvContent;
    protected LoadingTip loadedTip;
    protected CommonRecycleViewAdapter<T> commonAdapter;
    protected List<T> datas ;

    /**
     * When true, returnData shows emptyTip in loadedTip whenever the adapter holds no items after
     * an update.
     */
    protected boolean showEmpty=true;
    protected String emptyTip="还没有数据哦~";
    @Override
    public void initView() {
        // Keeps setup from running twice. initAdapter must assign commonAdapter, because
        // setAdapter and replaceAll below use it immediately.
        if (commonAdapter==null){
            rvContent = (IRecyclerView) findViewById(R.id.rv_content);
            loadedTip = (LoadingTip) findViewById(R.id.loadedTip);
            datas = new ArrayList<>();
            rvContent.setLayoutManager(new LinearLayoutManager(this));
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 刷新
     */
    public void rereshData() {
        // Same reset as onRefresh but without turning on the pull-down spinner, for refreshing
        // from code.
        commonAdapter.getPageBean().setRefresh(true);
        startPage = 1;
        loadDataForNet();
    }

    /**
     * 显示加载失败提示
     */
    public void showErrorTip() {
        if (rvContent != null) {
            // A failed first load or refresh shows the error in the tip view, where reload
            // re-requests without touching startPage. A failed load-more marks the footer as ERROR
            // instead.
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
        commonAdapter.getPageBean().setRefresh(true);
        startPage = 1;
        if (rvContent != null) {
            rvContent.setRefreshing(true);
            loadDataForNet();
        }

    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // The flag is cleared before the guards below, so it stays false even when the method
        // returns early.
        commonAdapter.getPageBean().setRefresh(false);
        if (rvContent != null) {
            // Skips the request while the footer already shows LOADING, so repeated scroll
            // callbacks do not start duplicate page loads. It also returns when the footer is not
            // a LoadMoreFooterView.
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
        // A null list leaves everything untouched, including startPage and the spinner or footer
        // state.
        if (list==null)return;
        if (rvContent != null) {
            // Counts every non-null reply, including an empty one.
            startPage++;
            if (commonAdapter.getPageBean().isRefresh()) {
                rvContent.setRefreshing(false);
                rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.LOAD_MORE);
                rvContent.setLoadMoreEnabled(true);
                rvContent.setLoadMoreScrollEnabled(true);
                // Replaces the whole list and turns scroll-triggered load-more back on, undoing a
                // THE_END state left by an earlier page.
                commonAdapter.replaceAll(list);
            } else {
                if (list.size()> 0) {
                    rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.LOAD_MORE);
                    // Removes items the adapter already holds from the passed list itself,
                    // compared with equals. For example, adapter [a,b] and page [b,c] appends only
                    // c.
                    list.removeAll(commonAdapter.getAll());
                    commonAdapter.addAll(list);
                } else {
                    // An empty page ends paging: the footer shows THE_END and scrolling stops
                    // triggering onLoadMore until a refresh re-enables it.
                    rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                    rvContent.setLoadMoreScrollEnabled(false);
                }
            }
            if (showEmpty&&commonAdapter.getSize() == 0)
                showEmptyTip(loadedTip, emptyTip);
        }
    }



    protected abstract void init();
    protected abstract void initAdapter();
    protected abstract void initListener();
    protected abstract void loadDataForNet();
    /**
     * Returns a new list of the elements of original that are not in toRemove, keeping their
     * order; neither input is modified. Membership is tested through a HashSet, so it relies on
     * hashCode and equals. Example: original [a,b,c,b] and toRemove [b] give [a,c].
     */
    public List<T> removeAll(List<T> original, List<T> toRemove) {
        LinkedList<T> result = new LinkedList<T>(original);
        HashSet<T> toRemoveSet = new HashSet<T>(toRemove);
        Iterator<T> iter = result.iterator();
        while(iter.hasNext()) {
            if(toRemoveSet.contains(iter.next())) {
                iter.remove();
            }
        }
        return result;
    }
}
