/*
 * Base class for the app's fragments. onCreateView inflates the layout once and reuses that view
 * on later calls. It binds the view with ButterKnife, creates a fresh RxManager, and then calls
 * initPresenter and initView. onDestroyView unbinds the views and clears the RxManager, so RxBus
 * listeners live from view creation until view destruction.
 */
package com.jaydenxiao.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.commonutils.EyesNewsThemeStleUtil;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;

/**
 * des:Fragment基类：布局、ButterKnife与RxBus事件管理
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Kept after the view is destroyed, so a fragment returning from the back stack shows the same
     * view instead of inflating it again.
     */
    protected View rootView;
    public RxManager mRxManager;
    public Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // On later calls the cached view may still sit in its old container, and a view that
            // has a parent cannot be added to another one, so it is detached first.
            rootView = inflater.inflate(getLayoutResource(), container, false);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // A new RxManager on every view creation, because onDestroyView cleared the previous one.
        mRxManager = new RxManager();
        // getActivity() gives the host activity while attached; mContext is refreshed on every
        // view creation.
        mContext = getActivity();
        // Bound again even for a reused rootView, because onDestroyView unbound it.
        ButterKnife.bind(this, rootView);
        initPresenter();
        initView();
        return rootView;
    }

    //获取布局文件
    protected abstract int getLayoutResource();

    //简单页面无需mvp就不用管此方法即可
    public abstract void initPresenter();

    //初始化view
    protected abstract void initView();

    /** 显示加载中 */
    public void showLoading(LoadingTip loadedTip) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
    }

    /** 加载完成，隐藏提示 */
    public void stopLoading(LoadingTip loadedTip) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    /** 无数据 */
    public void showEmptyTip(LoadingTip loadedTip) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
    }

    /** 无数据，显示给定的提示 */
    public void showEmptyTip(LoadingTip loadedTip, String tips) {
        showEmptyTip(loadedTip);
        loadedTip.setTips(tips);
    }

    /**
     * 按当前状态把视图切换为灰白主题，或恢复默认主题
     */
    public void changeAppThemeStyleDefaultOrGrayWhite(View view, Context context) {
        try {
            // Unlike the BaseActivity version, this makes no status-bar change; the context is
            // used only to read the theme status.
            if (EyesNewsThemeStleUtil.getChangeAppThemeStyleForcingNowByStatus(context)) {
                EyesNewsThemeStleUtil.changeGrayWhiteAppTheme(view);
            } else {
                EyesNewsThemeStleUtil.restNormalAppTheme(view);
            }
        } catch (Exception e) {
            LogUtils.loge("BaseFragment", "=====BaseFragment.changeAppThemeStyleDefaultOrGrayWhite Exception" + e.getMessage());
        }
    }

    public static void startAction(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void startAction(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        mRxManager.clear();
    }
}
