/*
 * Opens the page for a tapped news item by wrapping the entry and passing it to
 * OnClickItemNewsUtil. The position argument is not used.
 */
package gzrb.gzdis.gov.utils;

import android.app.Activity;

import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.bean.OnClickItemNewsInfo;

/**
 * 点击一条新闻：按类型打开对应页面(由OnClickItemNewsUtil分派)
 */
public class NewsInfoSkipUtils {

    /**
     * @param position 在列表中的位置，不在列表中为-1
     */
    public static void skip(Activity activity, NewsInfo.ListEntity entity, int position) {
        OnClickItemNewsUtil.onItemNewsClick2ActivityShow(activity, new OnClickItemNewsInfo(entity));
    }
}
