/*
 * Configures the event tracker. initTrackerApp starts it with the news upload URL, the public key
 * URL and the agreement flag, and onEventWhiteClickView decides for each click whether it is
 * recorded.
 */
package gzrb.gzdis.gov.aspectjx;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.commaop.AopAspectConstant;
import com.jaydenxiao.common.commaop.TrackerApp;
import com.jaydenxiao.common.commaop.TrackerConfiguration;
import com.jaydenxiao.common.commaop.bean.AspectAppNewsBean;

import gzrb.gzdis.gov.app.DomainNameUrlConstant;

/**
 * 埋点的配置：启动TrackerApp，以及点击事件的筛选
 */
public class AspectConfig {
    /** 点击事件照常记录 */
    public static final int CLICK_NORMAL = -1;
    /** 不记录的点击 */
    public static final int CLICK_IGNORE = 404;
    /** 记录页面埋点的页面：本应用自己的Activity */
    public static final String regexActivityAspect = "gzrb\\.gzdis\\.gov\\..*Activity";

    /**
     * 启动埋点：上传地址、公钥地址(正式环境)，以及用户是否已同意协议(同意后才上传)
     */
    public static void initTrackerApp(Context context, boolean agreementRuleFlag) {
        // Always passes the application context, which lives as long as the process, whatever
        // context the caller supplied.
        TrackerApp.getInstance().init(context.getApplicationContext(), new TrackerConfiguration()
                .setUploadNewsUrl(AopAspectConstant.ASPECT_APP_NEWS_URL)
                .setConfigUrl(DomainNameUrlConstant.APP_ASPECTJ_PUBLIC_KEY_PRO_BASE_URL)
                .setAgreementRuleFlag(agreementRuleFlag));
    }

    /**
     * 点击的筛选：没有视图的点击不记录(404)，其余照常记录(-1)
     */
    public static int onEventWhiteClickView(View view, String activityStr, AspectAppNewsBean bean) {
        // Only a null view is ignored. activityStr and bean are not consulted, so every click on a
        // real view is recorded.
        return view == null ? CLICK_IGNORE : CLICK_NORMAL;
    }
}
