/*
 * Shows a web page in the notice_frame child container, under a status bar styled with the title
 * color and with the title row hidden. initView adds the web child fragment on its first run and
 * shows it again on later runs. initDtae2 is a second path that requests the channel list and puts
 * a NewsFragment in the same frame for the first category. On a failure, showErrorTip sets the
 * loading tip to its error state, and tapping reload runs the web path again.
 */
package gzrb.gzdis.gov.ui.fragment.main;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.StatusBarCompat;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.NewsChannelInfo;
import gzrb.gzdis.gov.ui.fragment.NewsFragment;
import gzrb.gzdis.gov.ui.fragment.WebviewFragment;
import gzrb.gzdis.gov.utils.AppStatusUtils;

import rx.Subscriber;

public class NoticeNewsFragment extends BaseFragment {
    /**
     * These four views are filled by NoticeNewsFragment$$ViewBinder during ButterKnife.bind.
     */
    View mViewStatusBar;
    RelativeLayout titleRl;
    RelativeLayout rlBody;
    /**
     * Holds the first category from the latest successful channel response, and is passed to
     * NewsFragment as "info".
     */
    public NewsChannelInfo.CategoryListEntity date;
    LoadingTip loadedTip;

    /**
     * Sent to getChanel together with the app version number to choose which channel list comes
     * back.
     */
    private static final String CATE_ID = "10795";
    /**
     * 此标签下显示的fragment，可能为网页，可能为新闻列表
     */
    private NewsFragment newsFragment;
    private WebviewFragment mWebviewFragment;

    @Override
    public void initPresenter() {
        StatusBarCompat.setStatusViewAttr(getActivity(), mViewStatusBar, getActivity().getResources().getColor(R.color.report_12388_title_color));
        StatusBarCompat.setStatusBarDarkFont(getActivity(), false);
        changeAppThemeStyleDefaultOrGrayWhite(rootView, getActivity());
        // The replacement params are LinearLayout params, so rlBody is expected to sit directly
        // inside a LinearLayout. It fills its parent with all margins set to zero.
        LinearLayout.LayoutParams linearParams_rl_progress = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        linearParams_rl_progress.topMargin = 0;
        linearParams_rl_progress.leftMargin = 0;
        linearParams_rl_progress.rightMargin = 0;
        rlBody.setLayoutParams(linearParams_rl_progress);
    }

    @Override
    protected void initView() {
        noDateNewFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_notice_news;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super.onCreateView so that the inflated view exists to search.
        ButterKnife.bind(this, view);
        return view;
    }

    private void noDateNewFragment() {
        // The loading tip is shown here and stopped inside initDtae in the same call, because the
        // web fragment is added without waiting on the network.
        showLoading(loadedTip);
        titleRl.setVisibility(View.GONE);
        initDtae();
    }

    private void initDtae() {
        // A repeat call keeps the existing WebviewFragment and merges the same arguments into its
        // current bundle with putAll instead of replacing the bundle. The URL comes from the
        // system property "gzrb.12388.base" and falls back to a built-in default when the property
        // is unset.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (mWebviewFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShowTitleBarFlag", false);
            bundle.putString("url", System.getProperty("gzrb.12388.base", "https://m.12388.gov.cn/"));
            mWebviewFragment = new WebviewFragment();
            mWebviewFragment.setArguments(bundle);
            transaction.add(R.id.notice_frame, mWebviewFragment);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShowTitleBarFlag", false);
            bundle.putString("url", System.getProperty("gzrb.12388.base", "https://m.12388.gov.cn/"));
            mWebviewFragment.getArguments().putAll(bundle);
            transaction.show(mWebviewFragment);
        }
        stopLoading(loadedTip);
        // commitAllowingStateLoss still commits after the host state has been saved, but the
        // change may be lost if the state is later restored.
        transaction.commitAllowingStateLoss();
    }

    private void initDtae2() {
        // The callbacks run on the subscriber. onError and an empty response both end in the error
        // tip, and a non-empty list shows a NewsFragment for its first category.
        Api.getInstance(getActivity()).getChanel(new Subscriber<NewsChannelInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                stopLoading(loadedTip);
                showErrorTip();
            }

            @Override
            public void onNext(NewsChannelInfo newsChannelInfo) {
                stopLoading(loadedTip);
                // A null response or a null or empty category list counts as a failure, the same
                // as onError.
                if (newsChannelInfo != null && !CollectionUtils.isNullOrEmpty(newsChannelInfo.getCategory_list())) {
                    date = newsChannelInfo.getCategory_list().get(0);
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    if (newsFragment == null) {
                        newsFragment = new NewsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", date);
                        newsFragment.setArguments(bundle);
                        transaction.add(R.id.notice_frame, newsFragment);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", date);
                        newsFragment.setArguments(bundle);
                        transaction.show(newsFragment);
                    }
                    transaction.commitAllowingStateLoss();
                } else {
                    stopLoading(loadedTip);
                    showErrorTip();
                }
            }
        }, AppStatusUtils.getVersionNum(), CATE_ID);
    }

    /**
     * This does nothing while loadedTip is null, for example after the views are unbound.
     */
    public void showErrorTip() {
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
                @Override
                public void reload() {
                    noDateNewFragment();
                }
            });
        }
    }

}
