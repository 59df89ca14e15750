/*
 * Builds a paper screen from a tab strip and a non-swipeable ViewPager. Tab 0 holds a
 * GzrbWebviewFragment and every other tab holds the GzdisGovNewsChannelFragment, with tab 1
 * selected first. Two static fields record the selected page and whether the web paper can go
 * back; the static helpers read them so other code can decide how to handle a back press. The
 * attached Context is stored in onAttach and is used wherever getActivity may be null.
 */
package gzrb.gzdis.gov.ui.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.StatusBarCompat;
import com.umeng.analytics.MobclickAgent;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.ui.fragment.paper.GzdisGovNewsChannelFragment;
import gzrb.gzdis.gov.ui.fragment.paper.GzrbWebviewFragment;
import gzrb.gzdis.gov.widget.NoScrollViewpager;
import gzrb.gzdis.gov.widget.myxtab.MyXTabLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Deprecated
public class PaperFragmentNews extends BaseFragment {

    View rootPaperMain;
    LinearLayout ll_paper_tabs;
    View mViewStatusBar;
    MyXTabLayout tabs;
    NoScrollViewpager viewPager;
    LoadingTip loadedTip;

    private Context mContext;
    private BaseFragmentAdapter fragmentAdapter;
    private List<String> channelNames = new ArrayList<>();//顶部tab数据源
    private List<Fragment> mNewsFragmentList = new ArrayList<>();//tab指向的fragment
    /**
     * This flag is static, so it is shared by all instances. Only the RxManager event in
     * initPresenter sets it.
     */
    public static boolean gzrbWebPaperCanBackFlag = false;
    /**
     * Starts at 1 to match showPageFragment(1) in initView, and onPageSelected updates it
     * afterwards.
     */
    public static int setCurrentItem = 1;
    GzrbWebviewFragment webviewFragmentPaper;
    GzdisGovNewsChannelFragment webviewFragmentPaper2;

    /**
     * 获取当前选中的item下标
     */
    public static int getSetCurrentItem() {
        return setCurrentItem;
    }

    /**
     * This is true only when the web paper tab is current and it last reported that it can go
     * back. For example, with setCurrentItem 1 it returns false whatever the flag holds.
     */
    public static boolean gzrbWebPaperCanGoBackFlag() {
        return (setCurrentItem == 0 && gzrbWebPaperCanBackFlag);
    }

    public static Fragment getInstance() {
        PaperFragmentNews sf = new PaperFragmentNews();
        return sf;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_paper_home;
    }

    @Override
    public void initPresenter() {
        // When getActivity is null, the code falls back to the context stored at attach time. The
        // cast assumes that context is an Activity.
        StatusBarCompat.setStatusViewAttr(getActivity() == null ? (Activity) mContext : getActivity(), mViewStatusBar, 0);
        StatusBarCompat.setStatusBarDarkFont(getActivity() == null ? (Activity) mContext : getActivity(), false);
        changeHomeFragmentThemeStyleDefaultOrGrayWhite();

        // A null payload is ignored, so the flag keeps its previous value.
        mRxManager.on(GzrbWebviewFragment.GZRB_WEB_PAPER_UPDATE_HTML_PAPER_CAN_GO_BACK, new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean != null) {
                    gzrbWebPaperCanBackFlag = aBoolean;
                }
            }
        });
    }

    @Override
    public void initView() {
        // The context from onAttach is preferred, and getActivity is used only when no context has
        // been stored.
        mContext = mContext == null ? getActivity() : mContext;
        String[] paperTabNames = mContext.getResources().getStringArray(R.array.paper_tabs_name);
        Bundle bundlePaper = new Bundle();
        bundlePaper.putBoolean("isShowTitleBarFlag", false);
        webviewFragmentPaper = new GzrbWebviewFragment();
        webviewFragmentPaper.setArguments(bundlePaper);

        webviewFragmentPaper2 = new GzdisGovNewsChannelFragment();
        // The lists are cleared first so that a reload through showErrorTip rebuilds the tabs
        // without appending duplicates.
        channelNames.clear();
        mNewsFragmentList.clear();
        for (int i = 0; i < paperTabNames.length; i++) {
            channelNames.add(paperTabNames[i]);
            // For each tab name, index 0 gets the web paper fragment and every later index gets
            // the channel fragment.
            mNewsFragmentList.add(i == 0 ? webviewFragmentPaper : webviewFragmentPaper2);
        }

        fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), mNewsFragmentList, channelNames);
        // Setting the offscreen limit to the page count keeps every page alive. With two tabs, for
        // example, the limit is 2 and neither page is destroyed when the user switches.
        viewPager.setOffscreenPageLimit(mNewsFragmentList.size());
        viewPager.setNoScroll(true);//禁止viewPager滑动
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setCurrentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setAdapter(fragmentAdapter);
        tabs.setTabGravity(1);
        tabs.setupWithViewPager(viewPager);
        // This opens the screen on tab 1. If the pager reports the selection, onPageSelected
        // stores 1 in setCurrentItem.
        showPageFragment(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Umeng page start here and the page end in onPause bracket the time the screen is
        // visible.
        MobclickAgent.onPageStart("PaperFragmentNews");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PaperFragmentNews");
        MobclickAgent.onPause(getActivity());
    }

    public void showErrorTip() {
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
                @Override
                public void reload() {
                    initView();
                }
            });
        }
    }

    /**
     * 切换指定Fragment，主要用来定位位置
     */
    public void showPageFragment(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null, so showErrorTip and similar code only
        // work while the view exists.
        ButterKnife.unbind(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 the context is also stored from this callback. From API 23 onwards only the
        // onAttach(Context) path stores it.
        if (Build.VERSION.SDK_INT < 23) {
            onAttachToContext(activity);
        }
    }

    protected void onAttachToContext(Context context) {
        mContext = context;
    }

    /**
     * 白色UI样式切换
     */
    public void changeHomeFragmentThemeStyleDefaultOrGrayWhite() {
        // A failure while styling is logged and swallowed so that initPresenter can continue and
        // register its event listener.
        try {
            changeAppThemeStyleDefaultOrGrayWhite(ll_paper_tabs, mContext);
        } catch (Exception ee) {
            LogUtils.loge("changeHomeFragmentThemeStyleDefaultOrGrayWhite", "===============" + ee.getMessage());
        }
    }
}
