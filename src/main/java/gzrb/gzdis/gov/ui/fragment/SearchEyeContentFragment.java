/*
 * Shows a paged list of search matches fetched with the stored token, keyword and page number. It
 * loads the next page when the list is scrolled to its footer and opens a detail screen on tap.
 * The "EYE_SEARCH_CONTENT" event (for a new keyword) and onResume both go back to page 1, clear
 * the list and footer, and refetch, while onScrollStateChanged increments page and refetches. The
 * loading flag blocks overlapping requests, and noMore stops paging after a short or empty page.
 * Each reply is checked against the key and page it was sent for.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.Event;
import gzrb.gzdis.gov.bean.EyeNumberList;
import gzrb.gzdis.gov.ui.activity.mine.EyeDetailsActivity;
import gzrb.gzdis.gov.ui.adapter.SkyEyeMatrixAdpter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

public class SearchEyeContentFragment extends BaseFragment implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    ListView rvContent;
    LoadingTip loadedTip;
    View llEmpty;
    RelativeLayout rlContent;
    private SkyEyeMatrixAdpter semAdpter;
    private  View footerView;
    private List<EyeNumberList.EyeNumber> datas = new ArrayList<>();
    private String key = "";
    /**
     * page is 1-based; page_size 10 is also the threshold below which a first page ends paging.
     */
    private Integer page = 1;
    private Integer page_size = 10;
    //最后一条数据索引
    private  Integer visibleLastIndex= 0;
    private boolean loading = false;
    private boolean noMore = false;
    private CharSequence footerLoadingText;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        mRxManager.on("EYE_SEARCH_CONTENT", new Action1<Event>() {
            @Override
            public void call(Event msgEvent) {
                if (msgEvent!=null){
                    // A repeat of the current keyword is ignored; only a different keyword clears
                    // the results and starts again from page 1.
                    if (msgEvent.getValue().equals(key)){

                    }else {
                        page=1;
                        datas.clear();
                        semAdpter.notifyDataSetChanged();
                        resetFooter();
                        key=msgEvent.getValue();
                        showLoading(loadedTip);
                        initData();
                    }

                }
            }
        });
        return view;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_search_eye_content;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        showLoading(loadedTip);
        datas = new ArrayList<EyeNumberList.EyeNumber>();
        initData();
        semAdpter = new SkyEyeMatrixAdpter(getContext(), datas);
        rvContent.setAdapter(semAdpter);
        rvContent.setOnScrollListener(this);
        rvContent.setOnItemClickListener(this);
        footerView = SearchEyeContentFragment.this.getLayoutInflater().inflate(R.layout.loading, null);
        // The footer's original text is saved so resetFooter can restore it after loadingCompleted
        // has replaced it.
        footerLoadingText = ((TextView) footerView.findViewById(R.id.textView2)).getText();
        // The footer is added as non-selectable and sits at the position equal to
        // semAdpter.getCount(), which the bottom-of-list check relies on.
        rvContent.addFooterView(footerView, "", false);
    }

    /**
     * key and page are captured when the request is sent, and both callbacks return early if
     * either field has changed since. For example, a page 2 reply that arrives after a new keyword
     * has reset page to 1 is ignored.
     */
    private void initData(){
       String token= (String)SPUtils.get(getActivity(),"token","");
        final String reqKey = key;
        final int reqPage = page;
        loading = true;
        Api.getInstance(getActivity()).getAllEyeInfoList(new Subscriber<ArrayList<EyeNumberList.EyeNumber>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (!reqKey.equals(key) || reqPage != page) {
                    return;
                }
                loading = false;
                stopLoading(loadedTip);
                // A failed later page rolls page back so the next scroll to the bottom asks for
                // the same page again; a failed page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onNext(ArrayList<EyeNumberList.EyeNumber> eyeNumberList) {
                if (!reqKey.equals(key) || reqPage != page) {
                    return;
                }
                loading = false;
                stopLoading(loadedTip);
                if (eyeNumberList != null) {
                    // An empty first page swaps the content area for the empty view, while an
                    // empty later page only ends paging and leaves the shown rows in place.
                    if (eyeNumberList.size() == 0) {
                        // 显示空白页
                        if (page==1){
                            rlContent.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                        }else {
                            loadingCompleted();
                            return;
                        }
                    } else {
                        rlContent.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        if (page==1){
                            // The first page replaces the list object itself, and later pages are
                            // appended to it. A first page of fewer than page_size items, for
                            // example 7 of 10, ends paging at once.
                            datas=eyeNumberList;
                            if (datas.size()<page_size){
                                loadingCompleted();
                            }
                            if (semAdpter==null){
                                semAdpter = new SkyEyeMatrixAdpter(getActivity(), datas);
                            }else {
                                semAdpter.UpdateList(datas);
                            }
                            rvContent.setAdapter(semAdpter);
                        }else {
                            // Later pages are appended and the adapter refreshed; the content area
                            // was already made visible above.
                            datas.addAll(eyeNumberList);
                            semAdpter.notifyDataSetChanged();
                        }
                    }
                }
            }
        },token,key,page,page_size);
    }
    public void loadingCompleted() {
        // Swaps the spinner for the "no more" text. It also stops further page requests.
        noMore = true;
        // The footer's spinner and text are looked up on each call, so footerView must already
        // exist from initView.
        ProgressBar progressBar=(ProgressBar) footerView.findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.GONE);
        TextView footerTextView=(TextView) footerView.findViewById(R.id.textView2);
        footerTextView.setText( "没有更多了~");
    }

    /**
     * Reverses loadingCompleted: it shows the spinner again, restores the saved text and lets
     * paging continue.
     */
    private void resetFooter() {
        noMore = false;
        footerView.findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
        ((TextView) footerView.findViewById(R.id.textView2)).setText(footerLoadingText);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        //到底部自动加载调用
        if(scrollState == SCROLL_STATE_IDLE && !loading && !noMore &&
                semAdpter.getCount() == visibleLastIndex ){
            page++;
            initData();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long eyeId) {
        // The id passed to the detail screen is read from the tapped row's text view rather than
        // from datas.
        TextView tv_tyh_id=(TextView) view.findViewById(R.id.tv_tyh_id);
        String tyhId=tv_tyh_id.getText().toString();
        Intent intent=new Intent(getActivity(), EyeDetailsActivity.class);
        intent.putExtra("tyh_id",tyhId);
        startActivity(intent);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts from page 1 with an empty list and a reset footer, so coming back
        // from the detail screen refetches from the first page.
        page=1;
        datas.clear();
        semAdpter.notifyDataSetChanged();
        resetFooter();
        initData();
    }
}
