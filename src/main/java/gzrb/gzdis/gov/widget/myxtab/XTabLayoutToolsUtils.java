/*
 * Static helpers for tab layouts: a lookup from a tab name's character count to a width used to
 * size icon tabs, and a routine that posts channel entries to a Handler one message each.
 */
package gzrb.gzdis.gov.widget.myxtab;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.jaydenxiao.common.commonutils.CollectionUtils;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.NewsChannelInfo;

import java.util.List;

public class XTabLayoutToolsUtils {

    /**
     * Public and non-final, so changing it alters the fallback width for all later calls.
     */
    public static int MAX_WIDTH_PX = 200;//px


    /**
     * Returns at once when imgResLst is null or empty, and does nothing unless the layout has at
     * least as many tabs as imgResLst has entries. It then sends one message per index below
     * imgResLst.size(). customTabitemList must therefore hold at least that many entries, and the
     * handler must be non-null. A single inflated view is reused for every index, so its TextView
     * ends up with the last entry's cate_id.
     */
    public static void updateTabItemNameTextShowImage(Context ccontext, XTabLayout tabLayout, List<Integer> imgResLst, List<NewsChannelInfo.CategoryListEntity> customTabitemList,
                                                      Handler tabbarItemImgHander) {

        if (CollectionUtils.isNullOrEmpty(imgResLst) || imgResLst.size() < 1) {
            return;
        }
        if (tabLayout != null && tabLayout.getTabCount() >= imgResLst.size()) {
            int size = imgResLst.size();
            final View view = LayoutInflater.from(ccontext).inflate(R.layout.icon_xtab_layout, null);
            final LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_tab_item);
            final ImageView imageView = (ImageView) view.findViewById(R.id.icon);
            final TextView tv = (TextView) view.findViewById(R.id.text1);

            for (int i = 0; i < size; i++) {
                tv.setText(customTabitemList.get(i).getCate_id());

                // hand each tab item to the handler
                Message msg = Message.obtain();
                msg.obj = customTabitemList.get(i);
                tabbarItemImgHander.sendMessage(msg);
            }
        }
    }


    public static int getMeasureTextLength2px(String editText) {
        // A null name throws here, inside calculateLength.
        long length = calculateLength(editText);
        // The count picks a bucket: 2 characters give 70, 6 give 85, 12 give 150. Counts of 0, 1
        // or above 14 fall to MAX_WIDTH_PX, which is 200 unless reassigned.
        switch ((int) length) {
            case 2:
            case 3:
            case 4:
                return 70;
            case 5:
            case 6:
                return 85;
            case 7:
            case 8:
                return 100;
            case 9:
            case 10:
                return 120;
            case 11:
            case 12:
            case 13:
            case 14:
                return 150;
            default:
                return MAX_WIDTH_PX;
        }
    }

    /**
     * Both branches add one, so the result equals c.length() for any input. Characters are counted
     * as UTF-16 units, so a character outside the Basic Multilingual Plane counts as 2. Math.round
     * only converts the whole-number double back to a long.
     */
    public static long calculateLength(CharSequence c) {
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0) {
                len++;
            } else {
                len++;
            }
        }
        return Math.round(len);
    }


}
