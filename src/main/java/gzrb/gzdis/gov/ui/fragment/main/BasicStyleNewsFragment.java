/*
 * Shows a news tab with a status-bar spacer, a header image and a title, and hosts a child
 * NewsFragment for one fixed category. onCreateView binds the views through the generated
 * ViewBinder. initPresenter applies status-bar styling and resizes the header, and initView sets
 * the title and attaches the child fragment. The child receives a category entity built from
 * CATE_ID under the "info" key. onClick routes taps on the search icon and the "me" tab.
 */
package gzrb.gzdis.gov.ui.fragment.main;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.CheckDoubleClickUtil;
import com.jaydenxiao.common.commonwidget.StatusBarCompat;
import com.umeng.analytics.MobclickAgent;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.NewsChannelInfo;
import gzrb.gzdis.gov.ui.activity.MainActivity;
import gzrb.gzdis.gov.ui.activity.mine.SettingActivity;
import gzrb.gzdis.gov.ui.activity.news.SearchActivity;
import gzrb.gzdis.gov.ui.fragment.NewsFragment;

public class BasicStyleNewsFragment extends BaseFragment {
    public NewsChannelInfo.CategoryListEntity date;
    /**
     * Category id placed in the entity that initChannelEntity hands to the child NewsFragment.
     */
    private static final String CATE_ID = "10834";

    /**
     * These three fields are set by the ViewBinder in onCreateView and set back to null on unbind.
     */
    View mViewStatusBar;
    ImageView headerImg;
    TextView tvTitle;

    private NewsFragment newsFragment;//新闻Fragment

    public void showErrorTip() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_normal_big_header_qlgz;
    }

    @Override
    public void initPresenter() {
        StatusBarCompat.setStatusViewAttr(getActivity(), mViewStatusBar, 0);
        StatusBarCompat.setStatusBarDarkFont(getActivity(), false);
        changeAppThemeStyleDefaultOrGrayWhite(rootView, getActivity());//动态换肤
        // On API 19 and above the header grows by the status bar height so the image also covers
        // the area behind the bar; for example, a 200px header with a 60px bar becomes 260px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = headerImg.getLayoutParams();
            layoutParams.height += StatusBarCompat.getStatusBarHeight(getActivity());
            headerImg.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void initView() {
        tvTitle.setTextColor(getActivity().getResources().getColor(R.color.white));
        tvTitle.setText(getActivity().getResources().getString(R.string.tab5_name));
        initDtae();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * The child is added to body_frame only the first time. Later calls replace its arguments and
     * show the existing instance, so no second NewsFragment is stacked.
     */
    private void initDtae() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (newsFragment == null) {
            newsFragment = new NewsFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", initChannelEntity());
            newsFragment.setArguments(bundle);
            transaction.add(R.id.body_frame, newsFragment);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", initChannelEntity());
            newsFragment.setArguments(bundle);
            transaction.show(newsFragment);
        }
        // Unlike commit, this does not throw if it runs after the host's state is saved, though
        // the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    public void onClick(View view) {
        // Taps that CheckDoubleClickUtil treats as too soon after the previous one are dropped, on
        // top of the binder's debouncing.
        if (CheckDoubleClickUtil.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.iv_search:
                ((MainActivity) getActivity()).startFloatMusicWindowService(false, "");
                startAction(getActivity(), SearchActivity.class);//搜索
                break;
            case R.id.top_tab_ll_me:
                // Sends the "mine_toSettingActivity" event to Umeng analytics before opening
                // settings.
                MobclickAgent.onEvent(getActivity(), "mine_toSettingActivity");
                SettingActivity.startAction(getActivity());
                break;

            default:
                break;
        }
    }


    /**
     * Builds a new entity on each call, using the tab title string as the category name and style
     * "0".
     */
    private NewsChannelInfo.CategoryListEntity initChannelEntity() {
        NewsChannelInfo.CategoryListEntity categoryListEntity = new NewsChannelInfo.CategoryListEntity();
        categoryListEntity.setCate_id(CATE_ID);
        categoryListEntity.setCate_name(getActivity().getResources().getString(R.string.tab5_name));
        categoryListEntity.setCate_style("0");
        return categoryListEntity;
    }


}
