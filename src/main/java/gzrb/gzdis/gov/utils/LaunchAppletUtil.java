/*
 * Opens a WeChat mini program described by query parameters in a url. The url is decoded and split
 * into a map with lowercased keys, and the user name and optional path are read from that map. A
 * WXLaunchMiniProgram request is then sent through the WeChat SDK, but only when WeChat is
 * installed. Parse and launch errors are logged, never thrown to the caller.
 */
package gzrb.gzdis.gov.utils;

import android.content.Context;

import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class LaunchAppletUtil {

    /**
     *打开微信小程序
     * @param url  带有小程序参数的地址
     */
    public static void go2WXAppletProcess(Context mContext, String url) {
        // The limit of 2 keeps only the first two &-separated pieces, so the user name and path
        // must be the first two parameters; e.g. "p?WXAppletUserName=abc&WXAppletPath=pages/a"
        // gives abc and pages/a.
        Map<String, Object> paramaterMap = getParameterKeysToLowerCase(url, 2);
        if (paramaterMap != null) {
            // Keys were lowercased during parsing, so lookups use the lowercased names; a missing
            // key becomes "" and any value is turned into a String.
            String rawAppletUserName = paramaterMap.get("WXAppletUserName".toLowerCase()) == null ? "" : "" + paramaterMap.get("WXAppletUserName".toLowerCase());
            String rawAppletPath = paramaterMap.get("WXAppletPath".toLowerCase()) == null ? "" : "" + paramaterMap.get("WXAppletPath".toLowerCase());
            // Without a user name nothing is launched; a blank path is passed as null, which
            // leaves req.path unset.
            if (StringUtils.isNotBlank(rawAppletUserName)) {
                //指定了Path
                if (StringUtils.isNotBlank(rawAppletPath)) {
                    goToWXLaunchApplet(mContext, rawAppletUserName, rawAppletPath);
                } else {
                    //未指定Path
                    goToWXLaunchApplet(mContext, rawAppletUserName, null);
                }
            }
        }
    }

    /**
     * 打开小程序首页或指定页面
     */
    public static void goToWXLaunchApplet(Context appContext, String mWXAppletUserName,String mPath) {
        try {
            //判断当前手机是否安装微信 如果没安装则return
            if (!AppMarketUtil.isWxAppInstalled(appContext)) {
                return;
            }
            //通过WXAPIFactory工厂，获取IWXAPI的实例
            IWXAPI wxapi = WXAPIFactory.createWXAPI(appContext, "YOUR_WECHAT_APP_ID");
            //设置小程序的原始ID
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = mWXAppletUserName;
            //设置小程序需要打开的路径
            if (StringUtils.isNotBlank(mPath)) {
                req.path = mPath;
            }
            //设置小程序的版本类型  有RELEASE，TEST，PREVIEW
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            //发送req给微信
            wxapi.sendReq(req);
        } catch (Exception e) {
            LogUtils.loge("goToWXLaunchApplet", "goToWXLaunchApplet has exception is " + e.getLocalizedMessage());
        }
    }
    /**
     * 获得一个url中参数
     *
     * @param param 参数个数限制
     */
    public static Map<String, Object> getParameterKeysToLowerCase(String url, int param) {
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            // Decoding comes before splitting, so an encoded %26 inside a value becomes a real &
            // and splits it. A malformed escape throws, is logged below, and the map comes back
            // empty.
            url = URLDecoder.decode(url, "utf-8");
            if (url.indexOf('?') != -1) {
                String contents = url.substring(url.indexOf('?') + 1);
                //根据param解析url
                String[] keyValues = null;
                // A param of 2 or more caps the number of pieces, and the last piece keeps the
                // rest of the string: for "a=1&b=2&c=3" with param 2, b maps to "2&c=3". Smaller
                // values split on every &.
                if (param - 2 >= 0) {
                    keyValues = contents.split("&", param);
                } else {
                    keyValues = contents.split("&");
                }
                for (String keyValue : keyValues) {
                    // Pieces with no = are skipped; the key stops at the first =, so "k=a=b" gives
                    // k mapped to "a=b".
                    if (keyValue.indexOf("=") == -1) {
                        continue;
                    }
                    String key = keyValue.substring(0, keyValue.indexOf("="));
                    String value = keyValue.substring(keyValue.indexOf("=") + 1);
                    // Lowercased keys make lookups case-insensitive; a repeated key keeps its last
                    // value.
                    result.put(key.toLowerCase(), value);
                }
            }
        } catch (Exception e) {
            LogUtils.loge("getParameter", " getParameter has exception is " + e.getLocalizedMessage());
        }
        // Never null: a url with no ? gives an empty map.
        return result;
    }
}
