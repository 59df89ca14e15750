/*
 * Shows a dialog-styled activity that explains which runtime permissions the app wants and then
 * asks for them. Callers start it with a style string and a back-key flag; initView reads the
 * persisted read-only flag and either closes at once or shows the storage row, the location row,
 * or both. A tap on the confirm control runs checkNeedPermissions, which builds the permission
 * list and tip texts, fades the dialog out and issues a system request. onRequestPermissionsResult
 * updates the shared preference flags and closes the activity, often indirectly by posting the
 * STORE_PERMISSIONS_ALERT_FLAG event that initPresenter subscribed to.
 */
package gzrb.gzdis.gov.ui.activity.comm;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaydenxiao.common.commonutils.CheckDoubleClickUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.runtimepermissions.PermissionsManager;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.app.AppConstant;
import gzrb.gzdis.gov.utils.ConformanceSettingUtil;
import gzrb.gzdis.gov.utils.EyesnewsPermissionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

/**
 * 需要权限的 提示dialogActivity
 */
public class NeedPermissionDialogActivity extends BaseFakeDialogActivity {
    /**
     * This code is sent with every request this activity makes, storage-only requests included, so
     * all results arrive in the same case of onRequestPermissionsResult.
     */
    private static final int LOCATION_REQUEST_CODE = 0x01;

    // 仅仅需要存储权限
    public static String SHOW_STORAGE_PERMISSION_TIP_STYLE = "0";

    // 需要存储+定位权限
    public static String SHOW_STORAGE_AND_LOCATION_PERMISSION_TIP_STYLE = "-1";

    /**
     * Overwritten in initView from the intent; it becomes null if the caller left out the extra.
     */
    String defaultShowStyle = SHOW_STORAGE_PERMISSION_TIP_STYLE;

    /**
     * Passes the style and the back-key flag as intent extras that initView reads back.
     */
    public static void startAction(Activity activity, String defaultSetStyle, boolean canPressedBackFlag) {
        Intent intent = new Intent(activity, NeedPermissionDialogActivity.class);
        intent.putExtra("defaultShowStyle", defaultSetStyle);
        intent.putExtra("canBackPressedFlag", canPressedBackFlag);  // 是否可以按返回键关闭此页面

        activity.startActivity(intent);

    }

    /**
     * Same as the three-argument overload with the back-key flag fixed to false.
     */
    public static void startAction(Activity activity, String defaultSetStyle) {
        Intent intent = new Intent(activity, NeedPermissionDialogActivity.class);
        intent.putExtra("defaultShowStyle", defaultSetStyle);
        intent.putExtra("canBackPressedFlag", false);  // 是否可以按返回键关闭此页面

        activity.startActivity(intent);

    }

    @Override
    public void initPresenter() {

        // Any post of true to this event, including this activity's own posts after a permission
        // result, closes the activity; a false value is ignored.
        mRxManager.on("STORE_PERMISSIONS_ALERT_FLAG", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    normalFinish();
                }
            }
        });


    }

    @Override
    public void initView() {
        // The persisted flag defaults to true, so with nothing stored the activity finishes
        // without ever showing the dialog.
        AppConstant.CURR_IS_READ_ONLY_FLAG = (boolean) SPUtils.get(this, AppConstant.PER_IS_READ_ONLY_FLAG, true);
        if (AppConstant.CURR_IS_READ_ONLY_FLAG) {
            setRootDialogViewVisibility(View.GONE);

            normalFinish();
            return;
        } else {
            tvIGet.setVisibility(View.GONE);
            setRootDialogViewVisibility(View.VISIBLE);
        }

        // The extras are read only on the non-read-only path, because the other path has already
        // returned.
        defaultShowStyle = this.getIntent().getStringExtra("defaultShowStyle");
        canBackPressedFlag = this.getIntent().getBooleanExtra("canBackPressedFlag", canBackPressedFlag);

        // Style "0" shows storage only, "1" location only and "-1" both; any other value, null
        // included, leaves both rows hidden.
        rlPermissionStorage.setVisibility("0".equals(defaultShowStyle) ? View.VISIBLE : View.GONE);
        rlPermissionLocation.setVisibility("1".equals(defaultShowStyle) ? View.VISIBLE : View.GONE);
        if ("-1".equals(defaultShowStyle)) {
            rlPermissionStorage.setVisibility(View.VISIBLE);  // 显示存储
            rlPermissionLocation.setVisibility(View.VISIBLE);
        }

        initDialogWH(rootDialogView);

    }


    public void onclick(View view) {
        // This second guard drops rapid repeat taps on top of the binder's debouncing listener.
        if (CheckDoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.cancel_btn:
                view.performClick();
                normalFinish();
                break;
            // tv_i_get was hidden in initView, so in practice next_btn is the control that reaches
            // this case.
            case R.id.next_btn:
            case R.id.tv_i_get:
                checkNeedPermissions();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The results are forwarded before the request code is checked, so any code waiting on
        // PermissionsManager sees them whatever the code is.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults); // 告诉Request请求权限的那边最终结果
        switch (requestCode) {
            case LOCATION_REQUEST_CODE:  // 申请权限
                // 首次
                boolean goOneTimesadvice = (boolean) SPUtils.get(this, "STORE_PERMISSIONS_ALERT_FLAG", false);
                // After any result the flag is stored as true, which makes later calls to
                // checkNeedPermissions finish instead of asking again.
                SPUtils.put(this, "STORE_PERMISSIONS_ALERT_FLAG", true);

                // 拒绝过初次 存储权限警告(停止提醒过)
                boolean refuseStorePermissionWarning = (boolean) SPUtils.get(this, "STORE_PERMISSIONS_ALERT_WARNING_FLAG", false);
                // 申请存储+定位权限:
                if (grantResults.length >= 1 && StringUtils.containsKey(Manifest.permission.ACCESS_FINE_LOCATION, permissions)
                        && StringUtils.containsKey(Manifest.permission.ACCESS_COARSE_LOCATION, permissions)) {

                    // This branch handles the combined request, taken only when both location
                    // permissions were in the requested list.
                    int fineIndex = Arrays.asList(permissions).indexOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            coarseIndex = Arrays.asList(permissions).indexOf(Manifest.permission.ACCESS_COARSE_LOCATION);

                    // With two or more results, each permission reads its own slot; e.g.
                    // permissions [FINE, COARSE, WRITE] with results [0, -1, 0] gives fine granted
                    // and coarse denied. With a single result, both read slot 0.
                    boolean isTrueGPSPermssion = (-1 != fineIndex && (grantResults.length >= 2 ? grantResults[fineIndex] == 0 : grantResults[0] == 0)),  // 对应的是 ACCESS_FINE_LOCATION 申请权限 返回的结果 √
                            isCoarseLocationPermssion = (-1 != coarseIndex && (grantResults.length >= 2 ? grantResults[coarseIndex] == 0 : grantResults[0] == 0));  // 对应的是 ACCESS_COARSE_LOCATION 申请权限 返回的结果 √

                    if (grantResults.length >= 1 && StringUtils.containsKey(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissions)) {
                        // Storage success is judged by the result at write storage's own index
                        // in permissions.
                        int storageIndex = Arrays.asList(permissions).indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        // The bounds check keeps the lookup inside grantResults; a grant clears
                        // the stored refusal flag and closes the dialog.
                        if (storageIndex >= 0 && storageIndex < grantResults.length && grantResults[storageIndex] == PackageManager.PERMISSION_GRANTED  // 对应的是 WRITE_EXTERNAL_STORAGE 申请权限 返回的结果
                                && StringUtils.containsKey(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissions)) {

                            // 存储权限已授予 => 则取消 PRIVACY_SETTING_STORE_PERMISSIONS_REQUEST_REFUSE
                            SPUtils.put(this, "PRIVACY_SETTING_STORE_PERMISSIONS_REQUEST_REFUSE", false);
                            normalFinish();
                        } else {
                            // Denied storage here only raises the warning alert; the activity is
                            // closed by the location handling that follows.
                            if (!refuseStorePermissionWarning)
                                ConformanceSettingUtil.refuseStorePermissionWarningAlert(NeedPermissionDialogActivity.this, mRxManager);
                        }
                    }

                    // Either location grant is enough; both paths set
                    // LOCATION_PERMISSION_ALERT_FLAG and post the closing event, but only a grant
                    // posts LOCATION_PERMISSION_OK_REFRESH.
                    if (isTrueGPSPermssion || isCoarseLocationPermssion) {  // 有一个为TRUE 而不为FALSE则
                        mRxManager.post("LOCATION_PERMISSION_OK_REFRESH", true);
                        SPUtils.put(this, "LOCATION_PERMISSION_ALERT_FLAG", true);
                        mRxManager.post("STORE_PERMISSIONS_ALERT_FLAG", true);
                    } else {
                        SPUtils.put(this, "LOCATION_PERMISSION_ALERT_FLAG", true);

                        mRxManager.post("STORE_PERMISSIONS_ALERT_FLAG", true);
                    }
                    // 申请存储权限
                } else if (grantResults.length >= 1 && StringUtils.containsKey(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissions)) {

                    // In the storage-only request the result in slot 0 is taken as the storage
                    // result rather than being looked up by index.
                    if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && StringUtils.containsKey(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissions)) {
                        // 存储权限已授予 => 则取消 PRIVACY_SETTING_STORE_PERMISSIONS_REQUEST_REFUSE
                        SPUtils.put(this, "PRIVACY_SETTING_STORE_PERMISSIONS_REQUEST_REFUSE", false);
                        mRxManager.post("STORE_PERMISSIONS_ALERT_FLAG", true);
                    } else {
                        // On the first denial the warning alert is shown; after that the activity
                        // shows a toast when storage is still missing, then closes.
                        if (!refuseStorePermissionWarning) {
                            ConformanceSettingUtil.refuseStorePermissionWarningAlert(NeedPermissionDialogActivity.this, mRxManager);
                        } else {
                            if (EyesnewsPermissionUtil.checkSelfPermissions(mContext, EyesnewsPermissionUtil.APP_STORAGE_NEED_PERMISSIONS)) {  // 如果 没有允许存储 开启权限
                                Toast.makeText(this, "您已拒绝开通储存权限，相关功能可能会受到影响，建议您开通(步骤：我的-->隐私设置-->获取储存权限-->开通储存权限)", Toast.LENGTH_LONG).show();
                            }
                            normalFinish();
                        }
                    }

                } else {
                    // Results for any other permission set just close the activity through the
                    // subscribed event.
                    mRxManager.post("STORE_PERMISSIONS_ALERT_FLAG", true);
                }
                break;
        }
    }

    private void checkNeedPermissions() { // 检查调用 判断 用户拒绝掉的权限 (初次首页弹出框)
        // A stored earlier location refusal shrinks the combined request by one slot.
        boolean locationRequestFirstRefuse = (boolean) SPUtils.get(NeedPermissionDialogActivity.this, "ACCESS_FINE_LOCATION_REQUEST_FIRST_REFUSE", false);
        // Starts as an array of nulls the length of the home-page list; in the combined style
        // without a refusal it keeps that length, so the full home-page list is used below.
        String[] permissions = new String[EyesnewsPermissionUtil.HOME_PAGE_NEED_PERMISSIONS.length];
        // The storage style takes the storage list as it is, whatever the refusal flag.
        if (SHOW_STORAGE_PERMISSION_TIP_STYLE.equals(defaultShowStyle)) {
            permissions = EyesnewsPermissionUtil.APP_STORAGE_NEED_PERMISSIONS;
        } else {
            if (locationRequestFirstRefuse) {
                permissions = new String[permissions.length - 1];
            }
        }
        // 首次拒绝过的存储权限:
        boolean refuseStorePermissionFlag = (boolean) SPUtils.get(NeedPermissionDialogActivity.this, "PRIVACY_SETTING_STORE_PERMISSIONS_REQUEST_REFUSE", false);
        // An empty list means there is nothing to request: the user may be sent to settings, and
        // the dialog is closed through the event.
        if (permissions.length == 0) {
            if (EyesnewsPermissionUtil.checkSelfPermissions(NeedPermissionDialogActivity.this, EyesnewsPermissionUtil.APP_STORAGE_NEED_PERMISSIONS)) { // 没有存储权限
                if (refuseStorePermissionFlag) {  // 首次申请拒绝过
                    SPUtils.put(NeedPermissionDialogActivity.this, "STORE_PERMISSIONS_ALERT_FLAG", true);
                    // 去个人设置吧
                    ConformanceSettingUtil.toSelfSetting(NeedPermissionDialogActivity.this);
                }
            }

            // The closing event is posted whether or not the user was sent to settings.
            if (null != mRxManager)
                mRxManager.post("STORE_PERMISSIONS_ALERT_FLAG", true);
        } else {
            String[] permissionsTipTexts = new String[permissions.length];

            // Exactly two tip texts are written, so this path needs the storage list to hold at
            // least two entries or the write at index 1 fails.
            if (SHOW_STORAGE_PERMISSION_TIP_STYLE.equals(defaultShowStyle)) {
                permissions = EyesnewsPermissionUtil.APP_STORAGE_NEED_PERMISSIONS;
                permissionsTipTexts = new String[permissions.length];

                permissionsTipTexts[0] = "为了保证应用数据正常使用，我们需要获取您的写入存储权限";

                permissionsTipTexts[1] = "为了保证应用数据正常使用，我们需要获取您的读取存储权限";
            } else {
                // A full-length list uses the shared home-page permissions and their matching
                // texts as they are.
                if (permissions.length == EyesnewsPermissionUtil.HOME_PAGE_NEED_PERMISSIONS.length) {
                    permissions = EyesnewsPermissionUtil.HOME_PAGE_NEED_PERMISSIONS;
                    permissionsTipTexts = EyesnewsPermissionUtil.HOME_PAGE_NEED_PERMISSIONS_TEXTS;
                } else {
                    // With one slot fewer, only entry 2 is filled (location refused before),
                    // or entries 0 and 1. Slots left unfilled stay null and are dropped below.
                    if (locationRequestFirstRefuse) {  // 直接申请用户是否同意 权限
                        // 单靠手机存储权限
                        permissions[0] = EyesnewsPermissionUtil.HOME_PAGE_NEED_PERMISSIONS[2];
                        permissionsTipTexts[0] = EyesnewsPermissionUtil.HOME_PAGE_NEED_PERMISSIONS_TEXTS[2];
                    } else {
                        permissions[0] = EyesnewsPermissionUtil.HOME_PAGE_NEED_PERMISSIONS[0];
                        permissionsTipTexts[0] = EyesnewsPermissionUtil.HOME_PAGE_NEED_PERMISSIONS_TEXTS[0];
                        if (permissions.length > 1) {
                            permissions[1] = EyesnewsPermissionUtil.HOME_PAGE_NEED_PERMISSIONS[1];
                            permissionsTipTexts[1] = EyesnewsPermissionUtil.HOME_PAGE_NEED_PERMISSIONS_TEXTS[1];
                        }
                    }
                }

                // Slots left null are removed from both lists together so permissions and texts
                // stay aligned by index; e.g. [HOME[2], null] shrinks to a single entry.
                if (null != permissions && permissions.length > 0) {
                    List<String> strListA = new ArrayList<>(Arrays.asList(permissions));
                    List<String> strListB = new ArrayList<>(Arrays.asList(permissionsTipTexts));
                    for (int i = 0; i < strListA.size(); i++) {
                        if (TextUtils.isEmpty(permissions[i])) {
                            strListA.remove(i);
                            strListB.remove(i);
                        }
                    }
                    permissions = strListA.toArray(new String[strListA.size()]);
                    permissionsTipTexts = strListB.toArray(new String[strListB.size()]);
                }
            }

            // Only when checkSelfPermissions returns true does the system request go out;
            // otherwise at most a location refresh is posted.
            if (EyesnewsPermissionUtil.checkSelfPermissions(NeedPermissionDialogActivity.this, permissions)) {
                boolean goOneTimesadvice = (boolean) SPUtils.get(NeedPermissionDialogActivity.this, "STORE_PERMISSIONS_ALERT_FLAG", false);
                // The stored flag lets the system request run once; a later tap finds it set and
                // closes the dialog instead.
                if (!goOneTimesadvice) {
                    SPUtils.put(NeedPermissionDialogActivity.this, "STORE_PERMISSIONS_ALERT_FLAG", true);

                    if (SHOW_STORAGE_AND_LOCATION_PERMISSION_TIP_STYLE.equals(defaultShowStyle))
                        SPUtils.put(NeedPermissionDialogActivity.this, "LOCATION_PERMISSION_ALERT_FLAG", true);

                    // The dialog fades out so only the system permission prompt is visible while
                    // it is open.
                    setRootDialogViewVisibility(View.INVISIBLE);
                    EyesnewsPermissionUtil.doMyAppRequestPermissions(NeedPermissionDialogActivity.this, permissions, permissionsTipTexts, LOCATION_REQUEST_CODE);
                } else {
                    normalFinish();
                }

            } else {
                // With no earlier location refusal, listeners are told to refresh
                // location-dependent content.
                if (!locationRequestFirstRefuse) {  // 首次允许 定位权限:
                    mRxManager.post("LOCATION_PERMISSION_OK_REFRESH", true);
                }
            }
        }
    }

    public void setRootDialogViewVisibility(int visibility) {
        // INVISIBLE runs a 200 ms fade and then sets GONE when it ends; any other value is applied
        // at once with no animation.
        if (View.INVISIBLE == visibility) {
            final AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(200);
            rootDialogView.startAnimation(alphaAnimation);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rootDialogView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            rootDialogView.setVisibility(visibility);
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id the view binder looks up.
        return R.layout.layout_tip_know_need_permission_pop;
    }


    /**
     * This field and the ones below are filled by the view binder and set to null again on unbind.
     */
    RelativeLayout rootDialogView;

    RelativeLayout rlPermissionStorage;

    RelativeLayout rlPermissionLocation;

    TextView tvIGet;

    LinearLayout llCancelOkParent;

    TextView tvCancelBtn;

    TextView tvOkBtn;
}
