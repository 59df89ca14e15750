/*
 * Opens the app from a tapped JPush notification. initView runs handleOpenClick, which takes the
 * payload from the intent's data URI, or from the JMessageExtra extra when the URI is empty. It
 * initializes third-party SDKs when they are still needed and the agreement has been accepted,
 * then clears the badge and parses the JSON payload. The n_extras object, with the notification
 * content added as news_title, goes to MyJpushUtil for routing, and the open is reported to JPush.
 * An empty or unparsable payload falls back to defaultOpenApp.
 */
package gzrb.gzdis.gov.ui.activity.jpush;

import android.content.Intent;
import android.text.TextUtils;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.LogUtils;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.app.AppApplication;
import gzrb.gzdis.gov.app.AppConstant;
import gzrb.gzdis.gov.ui.activity.MainActivity;
import gzrb.gzdis.gov.ui.activity.WelcomeActivity;
import gzrb.gzdis.gov.utils.AppStatusUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushMsgOpenClickActivity extends BaseActivity {
    private static final String TAG = "JpushMsgOpenClickActivity";



    /*=========== start 进行极光推送透传消息字段的解析 ===========*/
    public static final String KEY_MSGID = "msg_id";//		int 开发者填的 msg_id 和 n_extras 下的 JPUSH_NOTIFICATION_ID / ALERT_ID / JPUSH_MSG_ID	如果有此字段则说明是从 JPush 点击打开
    public static final String KEY_WHICH_PUSH_SDK = "rom_type";//	byte 当前使用的是第 SDK  0 是本身 jpush，1 小米，2 华为，3 魅族，4 oppo
    public static final String KEY_TITLE = "n_title";//		String 通知栏的标题
    public static final String KEY_CONTENT = "n_content";//	String 通知栏的内容
    public static final String KEY_EXTRAS = "n_extras";//   Map extra_key 点击打开: JPUSH_NOTIFICATION_ID / JPUSH_ACTION_NOTIFICATION_ID / ALERT_ID / MSG_ID / JPUSH_MSG_ID
    public static final String NOTIFICATION_EXTRA_BUNDLE = "NOTIFICATION_EXTRA_BUNDLE";

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        // Reuses the welcome layout as the backdrop while the activity routes and finishes.
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        handleOpenClick();
    }

    /**
     * 处理通知的点击
     *
     */
    private void handleOpenClick() {
        LogUtils.loge(TAG, "用户点击打开了通知");
        //获取用户点击打开的Data或Extra数据
        String content = null;
        if(getIntent().getData() != null){
            content = getIntent().getData().toString();
        }
        // The extra is consulted only when the data URI gave nothing, so a non-empty URI string
        // takes precedence.
        if (TextUtils.isEmpty(content) && getIntent().getExtras() != null) {
            content = getIntent().getExtras().getString("JMessageExtra");
        }
        if(!AppConstant.USE_SDK_INIT_FLAG && AppStatusUtils.hasAgreeAgreementInfoFlag(this)){
            AppApplication.getInstance().initializeThirdSdkDatas();
        }
        // The badge is cleared before the empty-content check, so it is reset on every tap,
        // including ones that fall back to defaultOpenApp.
        resetBadgeNumber();//进行角标清零操作
        LogUtils.loge("JpushMsgOpenClickActivitymsg content is "+content);
        if (TextUtils.isEmpty(content)) {
            //直接拉起主界面
            defaultOpenApp();
            return;
        }
        try {
            //解析自定义参数内容，判断是哪种类型的消息
            JSONObject contentJson = new JSONObject(content);
            String msgID = contentJson.optString(KEY_MSGID);//应用自己设置的msgID
            // optInt returns 0 for a missing key, which getPushSDKName maps to jpush. The value is
            // narrowed to a byte before the lookup and the report.
            byte pushSDkType = (byte) contentJson.optInt(KEY_WHICH_PUSH_SDK);//当前使用的是第 SDK  0 是本身 jpush，1 小米，2 华为，3 魅族，4 oppo
            String title = contentJson.optString(KEY_TITLE);//通知栏的标题
            String msg = contentJson.optString(KEY_CONTENT);//通知栏的内容
            String extraString = contentJson.optString(KEY_EXTRAS);//点击打开: 自定义属性中的key-value

            String msgIdText = String.valueOf(msgID);
            String titleText = String.valueOf(title);
            String msgText = String.valueOf(msg);
            String extraText = String.valueOf(extraString);
            String platform = getPushSDKName(pushSDkType);
            LogUtils.loge("JpushMsgOpenClickActivity==============" + "msgId:" + msgIdText + "\ntitle:" + titleText
                    + "\ncontent:" + msgText + "\nextras:" + extraText + "\nplatform:" + platform);
            // A missing n_extras gives an empty string from optString, which makes this
            // constructor throw JSONException and sends the user to defaultOpenApp instead.
            JSONObject bundlData = new JSONObject(extraString);
            /*进行新闻标题的设置*/
            bundlData.put("news_title", msg);
            MyJpushUtil.handleOpenClickReceiveIsExsitMianActivity(this, bundlData);
            //点击通知统计 已接受通知并点击打开
            JPushInterface.reportNotificationOpened(this, msgID, pushSDkType);
            finish();
        } catch (JSONException e) {
            LogUtils.loge("JpushMsgOpenClickActivityparse notification JSONException error"+e.getLocalizedMessage());
            defaultOpenApp();
        }
    }
    /**
     * 重置角标
     */
    private void resetBadgeNumber() {
        try {
            JPushInterface.setBadgeNumber(this, 0);
        } catch (Exception e) {
            LogUtils.loge("resetBadgeNumber has exception is "+e.getLocalizedMessage());
        }
    }

    /**
     * 默认 直接打开app
     */
    private void defaultOpenApp() {
        // The window is forced out of fullscreen before the next screen is started.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // Opens MainActivity when AppStatusUtils reports it already exists, and WelcomeActivity
        // otherwise.
        Intent intent = new Intent(JpushMsgOpenClickActivity.this, AppStatusUtils.isExsitMianActivity(this,MainActivity.class)?MainActivity.class:WelcomeActivity.class);
        startActivity(intent);
        this.finish();
    }

    /**
     * 获得当前使用得是哪个SDK
     * @param byteNum rom_type 的值
     * @return 得到当前使用的是哪个厂商的 SDK
     */
    private String getPushSDKName(byte byteNum){
        String pushName = "jpush";
        // Codes 1 to 5 and 8 map to vendor names. Any other value, including 0 and, for example,
        // 6, yields "jpush". The result is only used for logging.
        switch (byteNum){
            case 1:
                pushName = "xiaomi";
                break;
            case 2:
                pushName = "huawei";
                break;
            case 3:
                pushName = "meizu";
                break;
            case 4:
                pushName = "oppo";
                break;
            case 5:
                pushName = "vivo";
                break;
            case 8:
                pushName = "fcm";
                break;
            default:
                pushName = "jpush";
                break;
        }
        LogUtils.loge(TAG, pushName+" ====当前使用第 SDK name====");
        return pushName;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
