/*
 * Handles a tap on a news row: it first marks the item as read through OnClickItemNewsUtil, using
 * the row's view holder and news id, and then asks the owning NewListAdapter to open the item's
 * detail screen with the entry's fields. The summary it passes falls back to the title when the
 * news info text is blank.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.jaydenxiao.common.commonutils.StringUtils;

import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.utils.OnClickItemNewsUtil;

//新闻点击：保存已阅读状态并打开详情，摘要为空时使用标题
class NewsItemInfoClickListener implements View.OnClickListener {
    final NewListAdapter adapter;
    final ViewHolderHelper helper;
    final NewsInfo.ListEntity info;

    NewsItemInfoClickListener(NewListAdapter adapter, ViewHolderHelper helper, NewsInfo.ListEntity info) {
        this.adapter = adapter;
        this.helper = helper;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        OnClickItemNewsUtil.changeItemNewsAlreadyReading(adapter.mContext, helper, info.getNews_id());
        // adapter.context is cast to Activity, so the adapter must be built with an Activity
        // context. For example, a news_info of "   " is blank, so the title is passed in the
        // summary position.
        adapter.onClickItemShowActivity((Activity) adapter.context, info.getNews_id(), info.getNews_type(), info.getAdurl(), info.getSpecial_id(), info.getIs_special(), info.getNews_thumb(), info.getShareurl(), info.getNews_title(), StringUtils.isNotBlank(info.getNews_info()) ? info.getNews_info() : info.getNews_title(), info.getIs_ping());
    }
}
