/*
 * Lists live broadcasts on top of a shared refresh/load-more base, which owns startPage,
 * commonAdapter and the loading helpers. Each row shows a 16:9 thumbnail, the title, the view
 * count, a time label and a play-state tag. Paging splits in two. Page 1 comes from the refresh
 * endpoint as a NewsInfo whose list is extracted, and later pages come from the load-more endpoint
 * as a bare list for startPage. Both paths hand their items to the inherited returnData. Tapping a
 * row opens the live detail screen with its news id. Views are bound after the base inflates the
 * layout and unbound in onDestroyView.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.app.AppConstant;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.ui.activity.news.LiveDetailActivity;
import gzrb.gzdis.gov.utils.AppItemNewsBottomLabelsUtils;
import gzrb.gzdis.gov.utils.DensityUtil;
import gzrb.gzdis.gov.widget.BaseNormalRefreshFragment;

import java.util.List;

import rx.Subscriber;

public class LiveFragment extends BaseNormalRefreshFragment {

    LoadingTip loadedTip;
    RelativeLayout rlSearch;
    IRecyclerView rvContent;

    @Override
    protected void initAdapter() {
        commonAdapter=new CommonRecycleViewAdapter<NewsInfo.ListEntity>(getActivity(), R.layout.item_news_live) {
            @Override
            public void convert(ViewHolderHelper holder, final NewsInfo.ListEntity item) {
                ImageView videoplayer=holder.getView(R.id.videoplayer);
                int screenWidth = DensityUtil.getScreenMetrics(getActivity()).x;
                // The thumbnail height is derived from the screen width in integer arithmetic,
                // e.g. 1080 px wide gives 1080*9/16 = 607 px.
                RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenWidth*9/16);
                videoplayer.setLayoutParams(linearParams);

                holder.setBigImageUrl(R.id.videoplayer, item.getNews_thumb());
                // An empty or null view count is shown as "0".
                holder.setText(R.id.tv_title, item.getNews_title())
                        .setText(R.id.tv_num, TextUtils.isEmpty(item.getViews()) ? "0" : item.getViews());
                // 添加底部的时间显示widget方法
                AppItemNewsBottomLabelsUtils.showTimeLabelView(holder,(AppConstant.AppConfigInfo.SHOW_BOTTOM_TIMES_SPECAIL_STYLE_FLAG && "1".equals(item.getIs_special()))  || !"1".equals(item.getIs_special()), item.getNews_addtime());//根据标签显示底部信息
                // Play states 1, 2 and 3 map to live, replay and preview. Any other value clears
                // the state text.
                if ("1".equals(item.getPlaystate())) {
                    holder.setText(R.id.tv_state,"直播");
                } else if("2".equals(item.getPlaystate())) {
                    holder.setText(R.id.tv_state,"回播");
                }else if("3".equals(item.getPlaystate())) {
                    holder.setText(R.id.tv_state,"预告");
                } else {
                    holder.setText(R.id.tv_state,"");
                }
            }
        };
    }

    @Override
    protected void initListener() {
        commonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup itemView, View item, Object data, int position) {
                // Subtracts 2 from the recycler position to reach the adapter's data index, so
                // position 2 maps to the first live item.
                NewsInfo.ListEntity result = (NewsInfo.ListEntity) commonAdapter.get(position-2);
                LiveDetailActivity.startAction(getActivity(),result.getNews_id());

            }

            @Override
            public boolean onItemLongClick(ViewGroup itemView, View item, Object data, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

    }

    @Override
    protected void init() {

    }

    @Override
    public void initPresenter() {

    }



    @Override
    public void onDestroyView() {
        // Unbinding after super clears the three bound views, matching the bind in onCreateView.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live;
    }

    /**
     * 加载网络数据
     */
    protected void loadDataForNet() {
        // startPage 1 means a fresh load, which uses the refresh endpoint; any higher page uses
        // the load-more endpoint.
        if (startPage == 1) {
            Api.getInstance(getActivity()).getLiveRefreshList(new Subscriber<NewsInfo>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // On failure the loading tip is stopped first, then the error tip is shown, on
                    // both paging paths.
                    stopLoading(loadedTip);
                    showErrorTip();
                }

                @Override
                public void onNext(NewsInfo newsInfo) {
                    stopLoading(loadedTip);
                    // A null response still stops the loading tip but adds nothing to the list.
                    if (newsInfo != null) {
                        returnData(newsInfo.getList());
                    }
                }
            });
        } else {
            // The load-more endpoint takes the page number and returns the items directly, without
            // a NewsInfo wrapper.
            Api.getInstance(getActivity()).getLiveMoreList(new Subscriber<List<NewsInfo.ListEntity>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    stopLoading(loadedTip);
                    showErrorTip();
                }

                @Override
                public void onNext(List<NewsInfo.ListEntity> newsInfo) {
                    stopLoading(loadedTip);
                    if (newsInfo != null) {
                        returnData(newsInfo);
                    }
                }
            }, startPage);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds against the view the base class inflated, so the fields exist once
        // this returns.
        View view= super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
}
