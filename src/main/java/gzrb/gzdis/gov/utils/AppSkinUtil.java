package gzrb.gzdis.gov.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jaydenxiao.common.commonutils.SPUtils;

import java.math.BigDecimal;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppSkinUtil {

    /**
     * Only the dark-font status bar key is cleared.
     */
    public static void clearSkinInfoCache(Context context) {
        SPUtils.remove(context, "APK_SKIN_INFO_STATUS_BAR_IS_DARK_FONT");
    }

    public static void setOnlyKeyGaryOrDefualtTheme(Context context, JSONObject respone) throws JSONException {
    }

    //设置强制设置APP黑白色调
    public static void setOnlyKeyGaryOrDefualtTheme(Context context, Map map) throws Exception {
        //1.variable: is_black  是否黑白  0：彩色 1：黑白
        String is_black = map.get("is_black") == null ? "" : map.get("is_black") + "";
        // compareTo ignores scale, so "1", "1.0" and "1.00" all select gray. A missing value
        // becomes empty and selects the default theme.
        BigDecimal is_black_number = new BigDecimal("1");
        if ((!TextUtils.isEmpty(is_black + "")) && (new BigDecimal(is_black).compareTo(is_black_number) == 0)) {
            SPUtils.put(context, "APP_FORCING_CHANGE_THEME_STYLE", "GRAY_WHITE_THEM");
        } else {
            SPUtils.put(context, "APP_FORCING_CHANGE_THEME_STYLE", "DEFAULT_THEME");
        }
    }

}
