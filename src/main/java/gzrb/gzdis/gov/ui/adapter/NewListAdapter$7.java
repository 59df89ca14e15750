/*
 * Handles a tap on a news row: it first marks the item as read through OnClickItemNewsUtil, using
 * the row's view holder and news id, and then asks the owning NewListAdapter to open the item's
 * detail screen.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;

import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.utils.OnClickItemNewsUtil;

//新闻点击：保存已阅读状态并打开详情，摘要使用标题
class NewsItemClickListener implements View.OnClickListener {
    final NewListAdapter adapter;
    final ViewHolderHelper helper;
    final NewsInfo.ListEntity info;

    NewsItemClickListener(NewListAdapter adapter, ViewHolderHelper helper, NewsInfo.ListEntity info) {
        this.adapter = adapter;
        this.helper = helper;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        OnClickItemNewsUtil.changeItemNewsAlreadyReading(adapter.mContext, helper, info.getNews_id());
        // The title is passed in both the title and the summary positions, so news_info is never
        // read here. The Activity cast needs an Activity context.
        adapter.onClickItemShowActivity((Activity) adapter.context, info.getNews_id(), info.getNews_type(), info.getAdurl(), info.getSpecial_id(), info.getIs_special(), info.getNews_thumb(), info.getShareurl(), info.getNews_title(), info.getNews_title(), info.getIs_ping());
    }
}
