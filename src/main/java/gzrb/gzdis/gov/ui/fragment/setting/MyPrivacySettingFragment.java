/*
 * Runs the privacy settings screen: a push switch, status labels for phone-state and storage
 * permissions, and rows that open agreement pages, the app's system settings or a third-party SDK
 * list. Push state is kept in three places at once: the switch, JPush and the "isPush" preference.
 * resumeJPush and stopJPush update all three together. initView sets the starting state. Tapping
 * the push row opens a modal tip whose button either toggles push or sends the user to system
 * notification settings. On return, onActivityResult re-syncs push with the system toggle, and
 * REFRESH_PERMISSIONS_STATUS events re-read the permission labels.
 */
package gzrb.gzdis.gov.ui.fragment.setting;

import android.Manifest.permission;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.yuyh.library.imgsel.utils.LogUtils;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.app.AppApplication;
import gzrb.gzdis.gov.app.AppConstant;
import gzrb.gzdis.gov.ui.activity.WebActivity;
import gzrb.gzdis.gov.ui.activity.WebLoadUrlWithNothingActivity;
import gzrb.gzdis.gov.utils.AppStatusUtils;
import gzrb.gzdis.gov.utils.ConformanceSettingUtil;
import gzrb.gzdis.gov.utils.EyesnewsPermissionUtil;
import gzrb.gzdis.gov.utils.plugin.popwindow.SimpleTooltip;
import gzrb.gzdis.gov.widget.SlideSwitch;

import rx.functions.Action1;

public class MyPrivacySettingFragment extends BaseFragment {
    private static final String TAG = "MyPrivacySettingFragment";
    /**
     * Request code for the system settings screens opened by gotoNotificationSetting;
     * onActivityResult matches it to re-sync push after the user comes back.
     */
    private static final int ACTION_APP_NOTIFICATION_SETTINGS_REQUESTCODE = 9;
    LinearLayout rootLayout;
    TextView commonTitleTvTittle;
    TextView tvPhoneStatus;
    TextView tvStore;
    TextView tvLocationAddr;
    SlideSwitch settingSlideSwitchPush;

    public static final String[] NEED_PHONE_STATUS_PERMISSIONS = new String[]{permission.READ_PHONE_STATE};
    public static final String[] NEED_STORE_PERMISSIONS = new String[]{permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE};
    public static final String[] NEED_LOCATION_PERMISSIONS = new String[]{permission.ACCESS_FINE_LOCATION};

    /**
     * Holds whether the agreement has been accepted. initView overwrites the default true with the
     * stored answer, and checkNotifySetting does nothing while this is false.
     */
    boolean isOnclickFirstAgreementInfoFlag = true;
    /**
     * Reset to false in initView and set to true when one of the permission rows is tapped.
     */
    boolean isOnclickFirstGpsBntFlag = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_privacy_setting;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(grantResults!=null)
            if(permissions!=null)
                if(permissions.length!=0)
                    if(grantResults.length==0){

                    }
    }


    @Override
    public void initPresenter() {
        // When mRxManager is null the subscription is skipped rather than failing. The same event
        // is posted by the tip's OK button after push is toggled.
        if (mRxManager != null) {
            mRxManager.on("REFRESH_PERMISSIONS_STATUS", new Action1<Boolean>() {
                @Override
                public void call(Boolean integer) {
                    checkPermissionsStatus();
                    // Third-party SDKs are initialised here only when
                    // AppConstant.USE_SDK_INIT_FLAG is false and the agreement has been accepted.
                    if (!AppConstant.USE_SDK_INIT_FLAG) {
                        if (AppStatusUtils.hasAgreeAgreementInfoFlag(getActivity())) {
                            AppApplication.getInstance().initializeThirdSdkDatas();
                        }
                    }

                }
            });
        }
    }

    @Override
    public void initView() {
        commonTitleTvTittle.setText("隐私设置");

        isOnclickFirstGpsBntFlag = false;
        isOnclickFirstAgreementInfoFlag = AppStatusUtils.hasAgreeAgreementInfoFlag(getActivity());
        // The stored preference defaults to true but is forced off until the agreement is
        // accepted, and the result is written back. For example, stored true with no agreement
        // gives false, and the preference stays false afterwards.
        boolean isPush = (boolean) SPUtils.get(getActivity(), "isPush", true);
        isPush = isPush && isOnclickFirstAgreementInfoFlag;

        SPUtils.put(getActivity(), "isPush", isPush);
        settingSlideSwitchPush.setState(isPush);
        // From API 19 on, or before the agreement is accepted, the switch cannot be slid, and on
        // API 19+ push changes through the row tap and tip. Below 19 with the agreement accepted,
        // sliding calls JPush and writes the preference directly.
        if (Build.VERSION.SDK_INT >= 19 || (!isOnclickFirstAgreementInfoFlag)) {
            settingSlideSwitchPush.setSlideable(false);
        } else {
            settingSlideSwitchPush.setSlideListener(new SlideSwitch.SlideListener() {
                @Override
                public void open() {
                    JPushInterface.resumePush(getActivity());
                    SPUtils.put(getActivity(), "isPush", true);
                }

                @Override
                public void close() {
                    JPushInterface.stopPush(getActivity());
                    SPUtils.put(getActivity(), "isPush", false);
                }
            });
        }

        // Applies the computed state to JPush, the switch and the preference in one call, so all
        // three agree from the start.
        if (isPush) {
            resumeJPush();
        } else {
            stopJPush();
        }

        checkPermissionsStatus();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // showFlag true makes push follow the system notification toggle even when JPush is
        // currently stopped.
        if (requestCode == ACTION_APP_NOTIFICATION_SETTINGS_REQUESTCODE) {
            checkNotifySetting(true);
        }
    }

    /**
     * The view binder routes every bound row here; dispatch is by the clicked view's id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commonTitle_iv_back:
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
                break;

            case R.id.rl_push:
                // Below API 19, tapping the push row does nothing.
                if (Build.VERSION.SDK_INT >= 19) {
                    mRxManager.post("DO_NOT_REFRESH_NOTIFICATION_PERMISSIONS_STATUS", true);
                    openPushNotificationTip();
                }
                break;
            case R.id.rl_protocol:
                mRxManager.post("DO_NOT_REFRESH_NOTIFICATION_PERMISSIONS_STATUS", true);
                Intent intentProtocol = new Intent(getActivity(), WebActivity.class);
                intentProtocol.putExtra("title", "用户服务协议");
                // The page address starts with the gzrb.newsapi.base system property, falling back
                // to a fixed base when the property is unset.
                intentProtocol.putExtra("url", System.getProperty("gzrb.newsapi.base", "https://news-api.example/") + "appAPI/service-index-service_type-register_agree.html");
                intentProtocol.putExtra("isDetail", "false");
                startActivity(intentProtocol);
                getActivity().overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
                break;

            case R.id.rl_private:
                mRxManager.post("DO_NOT_REFRESH_NOTIFICATION_PERMISSIONS_STATUS", true);
                Intent intentPolicy = new Intent(getActivity(), WebActivity.class);
                intentPolicy.putExtra("title", "隐私政策");
                intentPolicy.putExtra("url", System.getProperty("gzrb.newsapi.base", "https://news-api.example/") + "appAPI/service-index-service_type-private.html");
                intentPolicy.putExtra("isDetail", "false");
                intentPolicy.putExtra("agreeCancelFlag", false);
                startActivity(intentPolicy);
                getActivity().overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
                break;

            case R.id.rl_phone_status_part:
            case R.id.rl_store_part:
            case R.id.rl_location_addr_part:
                // All three permission rows lead to the same app settings screen. The event posted
                // afterwards carries false, unlike the true posted by the push and agreement rows.
                isOnclickFirstGpsBntFlag = true;
                ConformanceSettingUtil.toSelfSetting(getActivity());

                mRxManager.post("DO_NOT_REFRESH_NOTIFICATION_PERMISSIONS_STATUS", false);

                break;

            case R.id.rl_third_sdk_list:
                Intent intentThirdSdk = new Intent(getActivity(), WebLoadUrlWithNothingActivity.class);
                intentThirdSdk.putExtra("title", "");
                intentThirdSdk.putExtra("isDetail", "false");
                intentThirdSdk.putExtra("url", AppConstant.AppBaseUrlInfo.APP_SERVICE_URL_AGREEMENT_THIRD_SDK_LIST);
                startActivity(intentThirdSdk);
                getActivity().overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
                break;
        }
    }

    private void checkPermissionsStatus() {
        // The label shows go_setting_permission when checkSelfPermissions returns true and
        // need_permission_is_opened otherwise. The storage check below uses the same mapping.
        if (EyesnewsPermissionUtil.checkSelfPermissions(getActivity(), NEED_PHONE_STATUS_PERMISSIONS)) {
            tvPhoneStatus.setText(getString(R.string.go_setting_permission));

        } else {
            tvPhoneStatus.setText(getString(R.string.need_permission_is_opened));
        }

        boolean refreshStorePermissions = false;
        if (EyesnewsPermissionUtil.checkSelfPermissions(getActivity(), NEED_STORE_PERMISSIONS)) {
            tvStore.setText(getString(R.string.go_setting_permission));

        } else {
            tvStore.setText(getString(R.string.need_permission_is_opened));
            // refreshStorePermissions is the inverse of the storage check, so
            // changeAppHomepageSetting ends up storing the check result itself: a check of true
            // gives a refresh of false, which stores true.
            refreshStorePermissions = true;
        }
        changeAppHomepageSetting(refreshStorePermissions, false);

    }

    final void gotoNotificationSetting() {
        Intent localIntent = new Intent();
        try {
            // First tries the app notification settings screen, passing package and uid under both
            // the platform extra keys and the app_package/app_uid keys. If starting it throws, the
            // same intent is retargeted to this package's app details screen. Both paths use the
            // same request code, so onActivityResult runs either way.
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", getActivity().getPackageName());
            localIntent.putExtra("android.provider.extra.CHANNEL_ID", getActivity().getApplicationInfo().uid);
            localIntent.putExtra("app_package", getActivity().getPackageName());
            localIntent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
            startActivityForResult(localIntent, ACTION_APP_NOTIFICATION_SETTINGS_REQUESTCODE);
        } catch (Exception e) {
            LogUtils.e("gotoNotificationSetting", "gotoNotificationSetting  has exception " + e.getLocalizedMessage());
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivityForResult(localIntent, ACTION_APP_NOTIFICATION_SETTINGS_REQUESTCODE);
        }

    }

    private void checkNotifySetting() {
        checkNotifySetting(false);
    }

    private void checkNotifySetting(boolean showFlag) {
        //首次进入应用，禁止通知权限申请逻辑
        if (!isOnclickFirstAgreementInfoFlag) {
            return;
        }

        // Below API 19, push is left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            boolean statusEnabled = getNotificationsEnabled();
            // isPushEnabled holds the result of isPushStopped. When that is true and showFlag is
            // false, push is stopped whatever the system toggle says; otherwise push follows the
            // system notification toggle.
            boolean isPushEnabled = JPushInterface.isPushStopped(getActivity());
            if (showFlag) {
                if (statusEnabled) {
                    resumeJPush();
                } else {
                    stopJPush();
                }
            } else {
                if (!isPushEnabled) {
                    if (statusEnabled) {
                        resumeJPush();
                    } else {
                        stopJPush();
                    }
                } else {
                    stopJPush();
                }
            }
        }
    }

    private boolean getNotificationsEnabled() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(getActivity());
        return manager.areNotificationsEnabled();
    }

    final void stopJPush() {
        // The switch is updated only if it is still bound, while JPush and the "isPush" preference
        // are always updated.
        if (settingSlideSwitchPush != null) {
            settingSlideSwitchPush.setState(false);
            settingSlideSwitchPush.invalidate();
        }

        JPushInterface.stopPush(getActivity());
        SPUtils.put(getActivity(), "isPush", false);
    }

    /**
     * Does the same as stopJPush in reverse, turning push on in all three places.
     */
    final void resumeJPush() {

        if (settingSlideSwitchPush != null) {
            settingSlideSwitchPush.setState(true);
            settingSlideSwitchPush.invalidate();
        }

        JPushInterface.resumePush(getActivity());
        SPUtils.put(getActivity(), "isPush", true);
    }

    /**
     * 推送弹窗提示
     */
    public void openPushNotificationTip() {

        final boolean notificationsEnabled = getNotificationsEnabled();
        final boolean isPush = (boolean) SPUtils.get(getActivity(), "isPush", true);

        String triggerNotificationTitle = "";
        String triggerNotificationText = "";
        String triggerNotificationBtnText = "";
        // The tip offers to turn push off only when system notifications are enabled and the
        // stored preference is on. Every other combination shows the request wording and button.
        if (notificationsEnabled && isPush) {
            triggerNotificationTitle = "关闭推送功能";
            triggerNotificationText = "关推送后，您可能会错过时事热点和重要资讯哦！";
            triggerNotificationBtnText = "关闭推送";
        } else {
            triggerNotificationTitle = "通知权限申请";
            triggerNotificationText = "打开推送第一时间知晓热门资讯和推送消息，快快去开取推送设置吧！";
            triggerNotificationBtnText = "去开通";
        }

        // The tip is three quarters of the screen width; for example, a 1080 px wide screen gives
        // 810 px.
        int widthPixels = this.getResources().getDisplayMetrics().widthPixels;
        // Neither outside nor inside touches dismiss the tip; the OK handler dismisses it
        // explicitly.
        final SimpleTooltip tooltip = new SimpleTooltip.Builder(this.getActivity())
                .anchorView(this.rootLayout)
                .text(triggerNotificationText)
                .showArrow(false)
                .contentView(R.layout.layout_tip_know_popup, R.id.tv_content_text)
                .gravity(Gravity.CENTER)
                .dismissOnOutsideTouch(false)
                .dismissOnInsideTouch(false)
                .setWidth(widthPixels * 3 / 4)
                .modal(true)
                .transparentOverlay(false)
                .highlightShape(2)
                .overlayOffset(0)
                .focusable(true)
                .build();

        TextView tv_title_text = (TextView) tooltip.findViewById(R.id.tv_title_text);
        tv_title_text.setText(triggerNotificationTitle);
        TextView tv_OK = (TextView) tooltip.findViewById(R.id.tv_OK);
        tv_OK.setText(triggerNotificationBtnText);


        TextView tv_content_text = ((TextView) tooltip.findViewById(R.id.tv_content_text));
        tv_content_text.setGravity(Gravity.LEFT);

        tooltip.findViewById(R.id.root_pop_layout).setBackgroundResource(R.drawable.bg_white_tip_border_adius10p);

        tooltip.findViewById(R.id.tv_OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tooltip.dismiss();
                // With notifications allowed, OK flips the stored preference: stored false resumes
                // push and stored true stops it. The REFRESH_PERMISSIONS_STATUS post then reaches
                // the handler set up in initPresenter. With notifications blocked, OK opens system
                // settings instead, and the activity-result path re-syncs push.
                if (notificationsEnabled) {
                    if (!isPush) {
                        resumeJPush();
                    } else {
                        stopJPush();
                    }
                    if (mRxManager != null) {
                        mRxManager.post("REFRESH_PERMISSIONS_STATUS", true);
                    }
                } else {
                    gotoNotificationSetting();
                }
            }
        });

        if (tooltip != null) {
            if (!tooltip.isShowing()) {
                tooltip.show();
            }
        }
    }

    public void changeAppHomepageSetting(final boolean refreshStorePermissions, boolean delayRefresh) {
        // Stores the inverse of refreshStorePermissions under
        // PRIVACY_SETTING_STORE_PERMISSIONS_REQUEST_REFUSE, overwriting the value on every
        // permission check.
        if (!refreshStorePermissions) {
            SPUtils.put(getActivity(), "PRIVACY_SETTING_STORE_PERMISSIONS_REQUEST_REFUSE", true);
        } else {
            SPUtils.put(getActivity(), "PRIVACY_SETTING_STORE_PERMISSIONS_REQUEST_REFUSE", false);
        }
    }

}
