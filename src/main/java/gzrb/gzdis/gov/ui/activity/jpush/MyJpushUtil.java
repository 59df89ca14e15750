/*
 * Routes a notification payload to its target after passing it to AppOpenByJpushOrH5JumpAspect. A
 * non-blank applets_id launches a mini-program; otherwise OnClickItemNewsUtil builds the news
 * intent, which is started alone or stacked above a fresh MainActivity.
 */
package gzrb.gzdis.gov.ui.activity.jpush;

import android.content.Context;
import android.content.Intent;

import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.StringUtils;

import gzrb.gzdis.gov.aspectjx.common.AppOpenByJpushOrH5JumpAspect;
import gzrb.gzdis.gov.ui.activity.MainActivity;
import gzrb.gzdis.gov.utils.LaunchAppletUtil;
import gzrb.gzdis.gov.utils.OnClickItemNewsUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJpushUtil {
    /**
     * Declares JSONException for its callers. JpushMsgOpenClickActivity catches it and falls back
     * to opening the app normally.
     */
    public static void handleOpenClickReceiveIsExsitMianActivity(Context context, JSONObject bundData) throws JSONException {
        // The aspect sees the payload before any branch is taken, so it runs for applet and news
        // targets alike.
        AppOpenByJpushOrH5JumpAspect.aspectOf().jpushMsgOpenClickActivityAspect(context, bundData);
        String appletsId = bundData.optString("applets_id", "");
        String appletsLink = bundData.optString("applets_url", "");
        if(StringUtils.isNotBlank(appletsId)){
            // A blank applets_url is passed as null rather than as an empty string.
            LaunchAppletUtil.goToWXLaunchApplet(context, appletsId, StringUtils.isNotBlank(appletsLink)?appletsLink:null);
        }else {
            // Presence of MainActivity in the AppManager stack decides whether the news screen can
            // open on top of the existing task.
            if (AppManager.getAppManager().isAddActivity(MainActivity.class)) {
                Intent intent = OnClickItemNewsUtil.actionNotificationOppend(context, bundData);
                // NEW_TASK is needed because the context may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }else {//进程未存活
                LogUtils.loge("MyJpushUtil", "===app进程是否存活 the app process is alive");
                Intent mainIntent = new Intent(context, MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //进行新闻数据的解析
                Intent newsIntent = OnClickItemNewsUtil.actionNotificationOppend(context, bundData);
                // MainActivity is started first, so leaving the news screen returns to it rather
                // than closing the app.
                context.startActivities(new Intent[]{mainIntent, newsIntent});
            }

        }
    }
}
