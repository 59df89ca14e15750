/*
 * Shows the signed-in user's profile screen and routes taps to account pages. Sign-in state is the
 * "token" entry in SPUtils storage. getUserInfo fetches the profile with it, fills the header
 * views, and writes nickname, member_id and name back to storage; logout clears cookies and those
 * same keys. initView, onResume, onHiddenChanged and an avatar-upload event all call getUserInfo,
 * so the header refreshes whenever the screen returns. Views come from the generated binder in
 * onCreateView and are released in onDestroyView, so the network callback checks that a view is
 * still bound before writing to it.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.CheckDoubleClickUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonwidget.IosAlertDialog;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.jaydenxiao.common.commonwidget.StatusBarCompat;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.CommeApi;
import gzrb.gzdis.gov.bean.Event;
import gzrb.gzdis.gov.bean.UserCenterInfo;
import gzrb.gzdis.gov.ui.activity.MainActivity;
import gzrb.gzdis.gov.ui.activity.login.LoginActivity;
import gzrb.gzdis.gov.ui.activity.mine.FeedbackActivity;
import gzrb.gzdis.gov.ui.activity.mine.MineActivity;
import gzrb.gzdis.gov.ui.activity.mine.MyCollectActivity;
import gzrb.gzdis.gov.ui.activity.mine.MyCommentActivity;
import gzrb.gzdis.gov.ui.activity.mine.MyHistoryActivity;
import gzrb.gzdis.gov.ui.activity.mine.MyPraiseActivity;
import gzrb.gzdis.gov.ui.activity.mine.SettingActivity;

import rx.Subscriber;
import rx.functions.Action1;

public class MineFragmentNew extends BaseFragment {
    /**
     * A single field reused by every login navigation in onClick, rather than a new local each
     * time.
     */
    private Intent intent;
    ImageView ivBack2;
    TextView commonTitleTvTittle;
    TextView tvMobile;
    ImageView ivHead;
    View mViewStatusBar;
    TextView tvLogout;
    RelativeLayout rlManuscript;
    //整体ll布局
    LinearLayout mMineFragmentLl;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initPresenter() {
        // Uses the bound status bar spacer, so the binder must have filled mViewStatusBar before
        // this runs.
        StatusBarCompat.setStatusViewAttr(getActivity(), mViewStatusBar, 0);
        StatusBarCompat
                .setStatusBarDarkFont(getActivity(), true);
        //上传头像成功,获取用户信息
        mRxManager.on("UPLOAD_HEADER_IMG_SUCCEES", new Action1<Event>() {
            @Override
            public void call(Event event) {
                // Null events are ignored. The refresh runs 200 ms later on a Handler tied to the
                // current thread's looper, after this callback has returned.
                if (event != null) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //execute the task
                            getUserInfo();
                        }
                    }, 200);
                }
            }
        });
    }

    @Override
    public void initView() {
        // Logout stays hidden until onNext or onResume confirms that a token exists.
        tvLogout.setVisibility(View.GONE);
        // A view holds one click listener, so this replaces the binder's debounced listener for
        // iv_back2. Both paths end in back2MainActivityShowTab1.
        ivBack2.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                back2MainActivityShowTab1();
            }
        });

        getUserInfo();

    }
    public void getUserInfo() {
        //服务器请求数据
        String token = ((String) SPUtils.get(getActivity(), "token", ""));
        // Without a token no request is made, and the views keep whatever they last showed.
        if (StringUtils.isBlank(token)) return;
        Subscriber<UserCenterInfo> subscriber = new Subscriber<UserCenterInfo>() {
            @Override
            public void onCompleted() {
            }
            // Failures are swallowed, so the header stays as it was.
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onNext(UserCenterInfo loginInfo) {

                // The view check skips a reply that arrives after onDestroyView has unbound the
                // fields.
                if (loginInfo != null && commonTitleTvTittle != null) {
                    SPUtils.put(getActivity(), "nickname", loginInfo.getNickname());
                    SPUtils.put(getActivity(), "member_id", loginInfo.getUid());
                    commonTitleTvTittle.setText(loginInfo.getNickname());
                    tvMobile.setText(loginInfo.getMobile());
                    ImageLoaderUtils.displayCircle(getActivity(), ivHead, loginInfo.getAvatar());
                    SPUtils.put(getActivity(), "name", loginInfo.getNickname());
                    // Only a non-blank member type other than "1" shows the manuscript row. For
                    // example, "2" shows it, while "1", null or "" hide it.
                    if (StringUtils.isNotBlank(loginInfo.getMember_type()) && !"1".equals(loginInfo.getMember_type())) {
                        rlManuscript.setVisibility(View.VISIBLE);
                    } else {
                        rlManuscript.setVisibility(View.GONE);
                    }
                    tvLogout.setVisibility(View.VISIBLE);
                }
            }
        };
        CommeApi.getInstance(getActivity()).getUserCenterlInfo(subscriber, token);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after the base class inflates the layout fills every field and listener from the
        // binder.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MineFragment");//手动统计页面

        MobclickAgent.onResume(getActivity());

        // A stored token triggers a fresh fetch. No token resets the header to the default avatar
        // and the login prompt, which a tap on rl_head then acts on.
        String token = (String) SPUtils.get(getActivity(), "token", "");
        if (!TextUtils.isEmpty(token)) {
            getUserInfo();
            tvLogout.setVisibility(View.VISIBLE);
        } else {
            ImageLoaderUtils.displayCircle(getActivity(), ivHead, R.drawable.defaulthead);
            commonTitleTvTittle.setText("点击登录");
            tvMobile.setText("");
            tvLogout.setVisibility(View.GONE);
        }

        // Only a MainActivity host gets startFloatMusicWindowService(false, ""); other hosts skip
        // it.
        if (getActivity() != null && getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).startFloatMusicWindowService(false, "");
        changeAppThemeStyleDefaultOrGrayWhite(mMineFragmentLl, getActivity());

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Clicks arrive through the view binder. The global fast-double-click check adds to the
     * binder's own debouncing. rl_head opens login when signed out; rl_manuscript is bound too
     * but reaches default and does nothing here.
     */
    public void onClick(View view) {
       // A second tap in quick succession is dropped before the token is read.
       if(CheckDoubleClickUtil.isFastDoubleClick()){
           return;
       }
        // The token is read once per click. An empty value sends each sign-in-only item to
        // LoginActivity instead of its own page.
        String token = ((String) SPUtils.get(getActivity(), "token", ""));
        switch (view.getId()) {
            case R.id.iv_back2:
                back2MainActivityShowTab1();
                break;
            case R.id.rl_head:// 点击登录
                if (TextUtils.isEmpty(token)) {
                    MobclickAgent.onEvent(getActivity(), "toLoginActivity");
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_comment:// 我的评论
                if (TextUtils.isEmpty(token)) {
                    MobclickAgent.onEvent(getActivity(), "toLoginActivity");
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    MobclickAgent.onEvent(getActivity(), "mine_toMyCommentActivity");
                    MyCommentActivity.startAction(getActivity());
                }
                break;
            case R.id.ll_history:// 历史记录
                if (TextUtils.isEmpty(token)) {
                    MobclickAgent.onEvent(getActivity(), "toLoginActivity");
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {// 下边为跳转我的历史记录界面
                    MobclickAgent.onEvent(getActivity(), "mine_toMyHistoryActivity");
                    MyHistoryActivity.startAction(getActivity());
                }
                break;
            case R.id.ll_praise:// 我的点赞
                if (TextUtils.isEmpty(token)) {
                    MobclickAgent.onEvent(getActivity(), "toLoginActivity");
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    MobclickAgent.onEvent(getActivity(), "mine_toMyPraiseActivity");
                    MyPraiseActivity.startAction(getActivity());
                }
                break;
            case R.id.ll_save:// 我的收藏
                if (TextUtils.isEmpty(token)) {
                    MobclickAgent.onEvent(getActivity(), "toLoginActivity");
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {// 下面为跳转我的收藏界面
                    MobclickAgent.onEvent(getActivity(), "mine_toMyCollectActivity");
                    MyCollectActivity.startAction(getActivity());
                }
                break;
            // Settings is the one list entry that opens without a token.
            case R.id.rl_system_settings:// 系统设置
                MobclickAgent.onEvent(getActivity(), "mine_toSettingActivity");
                SettingActivity.startAction(getActivity());
                break;
            case R.id.rl_feedback:// 意见反馈
                if (TextUtils.isEmpty(token)) {
                    MobclickAgent.onEvent(getActivity(), "toLoginActivity");
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    MobclickAgent.onEvent(getActivity(), "mine_toFeedbackActivity");
                    FeedbackActivity.startAction(getActivity());
                }

                break;
            case R.id.tv_logout:
                MobclickAgent.onEvent(getActivity(), "Setting_btu_tv_logout");
                logout();
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible refreshes both the profile and the theme; hiding does nothing. A
        // signed-out header is not reset here, because getUserInfo returns early without a token.
        if (!isHidden()) {
            getUserInfo();
            changeAppThemeStyleDefaultOrGrayWhite(mMineFragmentLl, getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance for the host activity when the fragment is destroyed.
        UMShareAPI.get(getActivity()).release();

    }

    private void back2MainActivityShowTab1() {
        // The transition override applies to the finish just requested, so it has to come after
        // it.
        AppManager.getAppManager().finishActivity();
        getActivity().overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
    }

    /**
     * 注销当前账号
     */
    private void logout() {
        // Nothing is cleared until the positive button is tapped. The negative button's listener
        // is empty.
        new IosAlertDialog(getActivity()).builder().setMsg(
                "是否退出当前账号？").setPositiveButton(
                "确认", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Cookies are cleared first, then the stored profile keys, and then
                        // MineActivity opens with the user signed out.
                        clearWebViewCache();
                        clearUserInfo();
                        Intent intent = new Intent(getActivity(), MineActivity.class);
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }
    /**
     * 清除WebView的Cookie
     */
    public void clearWebViewCache() {
        // From Lollipop on, removeAllCookies runs asynchronously with no callback, and flush
        // persists the store. Older versions need a CookieSyncManager created before the
        // CookieManager is used, plus an explicit sync.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.createInstance(getActivity());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            CookieSyncManager.getInstance().sync();
            CookieSyncManager.getInstance().startSync();
        }
    }

    private void clearUserInfo() {
        // Removes the token and the three keys getUserInfo writes, so the next onResume finds no
        // token and resets the header.
        SPUtils.remove(getActivity(), "token");
        SPUtils.remove(getActivity(), "nickname");
        SPUtils.remove(getActivity(), "member_id");
        SPUtils.remove(getActivity(), "name");
    }
}
