/*
 * Reacts to push-service callbacks: connection changes are only logged, and a tapped notification
 * becomes a JSON payload that MyJpushUtil uses to decide which screen to open. If building or
 * routing that payload throws, the catch block falls back to opening an app screen directly.
 */
package gzrb.gzdis.gov.service.jpush;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.jaydenxiao.common.commonutils.LogUtils;

import gzrb.gzdis.gov.app.AppApplication;
import gzrb.gzdis.gov.app.AppConstant;
import gzrb.gzdis.gov.ui.activity.MainActivity;
import gzrb.gzdis.gov.ui.activity.WelcomeActivity;
import gzrb.gzdis.gov.ui.activity.jpush.MyJpushUtil;
import gzrb.gzdis.gov.utils.AppStatusUtils;

import org.json.JSONObject;

/**
 * 监听极光推送
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver {

    private final static String TAG = "MyJPushMessageReceiver";

    @Override
    public void onConnected(Context context, boolean isConnect) {
        LogUtils.loge(TAG + " [MyJPushMessageReceiver] 长连接状态回调=====" + " : " + (isConnect ? "正常连接" : "断开连接"));
        super.onConnected(context, isConnect);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        LogUtils.loge(TAG + " [onNotifyMessageOpened] " + message);
        try {
            String n_extras = message.notificationExtras;
            String n_content = message.notificationContent;
            //若是已经同意用户协议且没有初始化相关sdk时,执行初始化SDK
            if (!AppConstant.USE_SDK_INIT_FLAG && AppStatusUtils.hasAgreeAgreementInfoFlag(context)) {
                AppApplication.getInstance().initializeThirdSdkDatas();
            }

            // The extras string must hold a JSON object; anything else throws here and goes to the
            // catch. The notification's own fields are then added to the same object, with the
            // content stored under both n_content and news_title.
            JSONObject extraJson = new JSONObject(n_extras);
            extraJson.put("n_extras", n_extras);
            extraJson.put("msg_id", message.notificationId);
            extraJson.put("n_content", n_content);
            extraJson.put("n_title", message.notificationTitle);
            extraJson.put("rom_type", "-1");
            extraJson.put("news_title", n_content);
            //处理跳转
            MyJpushUtil.handleOpenClickReceiveIsExsitMianActivity(context, extraJson);
        } catch (Throwable e) {
            LogUtils.loge(TAG + "[onNotifyMessageOpened] Throwable .... " + e.getLocalizedMessage());
            // A receiver context has no activity task, so FLAG_ACTIVITY_NEW_TASK is required.
            // MainActivity is chosen when it already exists, otherwise WelcomeActivity.
            context.startActivity(new Intent(context, AppStatusUtils.isExsitMianActivity(context, MainActivity.class) ? MainActivity.class : WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

}
