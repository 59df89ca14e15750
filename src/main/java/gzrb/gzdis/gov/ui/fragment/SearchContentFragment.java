/*
 * Shows keyword search results as a news list built on a refreshable base fragment, and stops
 * inline video playback when it leaves the screen. A "SEARCH_CONTENT" bus event supplies the
 * keyword: it is stored in key, the loading tip is shown and rereshData is called. loadDataForNet
 * sends key and the base fragment's startPage to the search API. Items go back to the base through
 * returnData, and failures go to showErrorTip.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.Event;
import gzrb.gzdis.gov.bean.SearchInfo;
import gzrb.gzdis.gov.service.LivePlayerPresenter;
import gzrb.gzdis.gov.ui.adapter.NewListAdapter;
import gzrb.gzdis.gov.widget.BaseNormalRefreshFragment;

import rx.Subscriber;
import rx.functions.Action1;

public class SearchContentFragment extends BaseNormalRefreshFragment {
    IRecyclerView rvContent;
    LoadingTip loadedTip;
    private String key = "";
    @Override
    protected void initAdapter() {
        // The adapter shares the base fragment's datas list, so its rows are whatever that list
        // holds.
        commonAdapter = new NewListAdapter(getActivity(), datas);
    }

    @Override
    protected void initListener() {
        rvContent.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Acts only when the player library has a current player, that player is a direct
                // child of the detached row, and it is playing; otherwise nothing is released. The
                // cast assumes every list row is a ViewGroup.
                if (JCVideoPlayerManager.listener() != null){

                    JCVideoPlayer videoPlay = (JCVideoPlayer) JCVideoPlayerManager.listener();
                    ViewGroup viewGroup = (ViewGroup) view;

                    if (viewGroup.indexOfChild(videoPlay) != -1 && videoPlay.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                        JCVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });
    }

    /**
     * 获取新闻列表数据
     */
    @Override
    protected void loadDataForNet() {
        Api.getInstance(getActivity()).getSearchList(new Subscriber<SearchInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The loading tip is stopped on both the failure and the success path before
                // anything else is shown.
                stopLoading(loadedTip);
                showErrorTip();
            }

            @Override
            public void onNext(SearchInfo searchInfo) {
                stopLoading(loadedTip);
                // A null response only stops the loading tip, and nothing is passed to returnData.
                if(searchInfo!=null)
                    returnData(searchInfo.getItem());



            }
        },key, startPage);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_news;
    }
    @Override
    protected void init() {

    }

    @Override
    public void initPresenter() {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        mRxManager.on("SEARCH_CONTENT", new Action1<Event>() {
            @Override
            public void call(Event msgEvent) {
                if (msgEvent!=null){
                    // The keyword is stored before the refresh so the next loadDataForNet request
                    // carries it.
                    key=msgEvent.getValue();
                    showLoading(loadedTip);
                    rereshData();
                }
            }
        });
        return view;
    }
    @Override
    public void onPause() {
        super.onPause();
        // Pausing releases any playing video through the shared player presenter.
        LivePlayerPresenter.getPlayerPresenter().releaseAllVideos();
    }
}
