/*
 * Shows a politicians page: a row of post tabs, up to two highlighted profile cards, and a grid of
 * the remaining profiles. initView starts a two-step load. getType fetches the posts and builds
 * the tabs, and that response then calls getListInfo to fetch profiles for the post id held in
 * catid. The subscribers and click listeners in this package read and write the package-private
 * fields directly, so those fields are the state they share.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NoScrollGridView;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.PolicianInfo;
import gzrb.gzdis.gov.utils.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class PoliticiansFragment extends BaseFragment {
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_politicians;
    }

    TextView tvJob;
    ImageView ivPhoto;
    TextView tvName;
    NoScrollGridView gvContent;
    ScrollView scrollView;
    LoadingTip loadedTip;
    LinearLayout llTittle;
    ImageView ivPhotos;
    TextView tvJobs;
    TextView tvNames;
    View viewLine;
    RelativeLayout rlHead;
    RelativeLayout rlHeads;
    /**
     * Id of the selected post tab. It is empty until the first type response selects the first
     * post, and it is sent as the filter on every list request.
     */
    String catid = "";
    private List<PolicianInfo.ItemEntity.PoliticiansListEntity> datas = new ArrayList<>();
    CommonAdapter<PolicianInfo.ItemEntity.PoliticiansListEntity> gvAdapter;
    /**
     * Posts from the latest response; tab positions index into this list.
     */
    List<PolicianInfo.ItemEntity.PostListEntity> list = new ArrayList<>();
    List<TextView> tvList = new ArrayList<>();
    /**
     * Id of the post whose name matches the literal checked in TypeListSubscriber; the second
     * profile card appears only while catid equals it.
     */
    String cid = "";
    /**
     * pid and pname identify the header card's profile, and pids and pnames the second card's; the
     * list subscriber sets them and the head click listeners read them.
     */
    String pid;
    String pname;
    String pids;
    String pnames;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        gvContent.setFocusable(false);
        scrollView.smoothScrollTo(0, 0);
        gvAdapter = new PoliticiansGridAdapter(this, getActivity(), datas, R.layout.item_news_politicians);
        gvContent.setAdapter(gvAdapter);
        // Starts the two-step load only when the new adapter has nothing to show.
        if (gvAdapter.getCount() <= 0) {
            showLoading(loadedTip);
            getType();
        }
    }

    /**
     * 获取类型
     */
    private void getType() {
        Api.getInstance(getActivity()).getPolicianList(new TypeListSubscriber(this), catid);
    }

    /**
     * 获取标签列表信息
     */
    final void getListInfo() {
        Api.getInstance(getActivity()).getPolicianList(new PoliticiansListSubscriber(this), catid);
    }

    /**
     * 错误提示页面
     */
    public void showErrorTip() {
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
                @Override
                public void reload() {
                    // Retrying restarts from the post types rather than only the list, so the tabs
                    // are rebuilt as well.
                    getType();
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The fields are filled only after super has produced the view that is returned here.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
