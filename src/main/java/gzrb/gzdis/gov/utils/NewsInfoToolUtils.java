/*
 * Decides whether a news list item shows its description line, and whether a channel's items
 * qualify for that description. Text is shown only for the big-image style and when a resource
 * switch allows it; any other case clears and hides the view.
 */
package gzrb.gzdis.gov.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.StringUtils;

import gzrb.gzdis.gov.R;

public class NewsInfoToolUtils {

    public static void setNewsItemInfoVisibility(Context mContext, TextView tv
            , String des){
        setNewsItemInfoVisibility(mContext,  tv, des, false);
    }

    public static void setNewsItemInfoVisibility(Context mContext, TextView tv
            , String des,boolean isBigImgStyle){
        // Items not in big-image style always end with empty, GONE text, whatever des holds.
        if (!isBigImgStyle) {
            tv.setText("");
            tv.setVisibility(View.GONE);
            return;
        }
        boolean isShow = false;
        isShow = StringUtils.isNotBlank(des);
        tv.setText(isShow?des:"");
        // The integer resource acts as a build switch: 0 allows showing, any other value hides the
        // text even when des is not blank.
        int isShowSwitch = mContext.getResources().getInteger(R.integer.list_item_des_mark_status);
        tv.setVisibility((isShowSwitch == 0 && isShow) ? View.VISIBLE : View.GONE);
    }


    public static boolean filterNewsItemShowDesByType(String theChanelType, String ablum_client_style) {
        // True for channel type "15" in every case, or for channel type "1" when the album style
        // is not "1"; e.g. ("1", "2") gives true and ("1", "1") gives false.
        return ((!("1".equals(ablum_client_style))&&"1".equals(theChanelType))||"15".equals(theChanelType));
    }
}
