/*
 * Fills the publish-time label at the bottom of a news list item. An app-wide flag can hide the
 * label outright. Otherwise the caller decides whether it is visible, and its text is a friendly
 * relative time. The ViewHolderHelper overload only looks up the tv_time view and delegates.
 */
package gzrb.gzdis.gov.utils;

import android.view.View;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.app.AppConstant;

/**
 * gzdis_android
 * 新闻列表项底部标签工具类
 */

public class AppItemNewsBottomLabelsUtils {

    private static final String TAG = "AppItemNewsBottomLabelsUtils";


    /**
     * 显示新闻发表时间文字标签
     *
     * @param tvTimes   需要显示的时间效果的TextView
     * @param isShow    是否显示时间标签
     * @param timestamp 发表时间（秒级时间戳）
     */
    public static void showTimeLabelView(TextView tvTimes, boolean isShow, String timestamp) {
        if (!AppConstant.AppConfigInfo.SHOW_BOTTOM_TIMES_STYLE_FLAG) {
            //如果判断是不需要显示的时间效果，则直接返回
            tvTimes.setVisibility(View.GONE);
            return;
        }
        // The text below is still set when isShow is false, so the label holds current text if it
        // is shown again later.
        tvTimes.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The timestamp is in seconds and is scaled to milliseconds before formatting, so "60"
        // becomes 60000L. A blank value gives empty text. A non-numeric one makes Long.valueOf
        // throw NumberFormatException.
        String time = StringUtils.isNotBlank(timestamp) ? TimeUtil.getfriendlyTime(Long.valueOf(timestamp) * 1000L) : "";
        tvTimes.setText(time);
    }


    public static void showTimeLabelView(ViewHolderHelper holderHelper, boolean isShow, String timestamp) {
        TextView tvTimes = holderHelper.getView(R.id.tv_time);
        showTimeLabelView(tvTimes, isShow, timestamp);
    }


}
