/*
 * Binds one business-channel group per row. Each row shows a header icon and title from the
 * group's category, an optional horizontal strip of second-level channels, up to two news items
 * drawn by a nested NewListAdapter, and a see-more link. Tapping a second-level channel or see
 * more opens NewsBusinessChannelActivity with the category, a starting position and the category
 * name. Whether the strip is shown decides how many news items appear below it.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.BusinessChanneItemInfo;
import gzrb.gzdis.gov.bean.NewsChannelInfo;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.ui.activity.news.NewsBusinessChannelActivity;

import java.util.ArrayList;
import java.util.List;

public class NewsBusinessChannelAdapter extends CommonRecycleViewAdapter<BusinessChanneItemInfo> {
    /**
     * Kept so it can be cast to Activity when starting the channel screen, so it must be an
     * Activity.
     */
    Context context;

    public NewsBusinessChannelAdapter(Context context, int LayoutId) {
        super(context, LayoutId);
        this.context=context;
    }

    @Override
    public void convert(ViewHolderHelper helper, BusinessChanneItemInfo info) {
        ImageView imIcon = helper.getView(R.id.im_title_icon);
        // Without a category, the default business icon is shown. With a category, that icon is
        // the loader's placeholder for img_l.
        if (info.getCategory() != null) {
            ImageLoaderUtils.display(mContext,imIcon, info.getCategory().getImg_l(), R.mipmap.icon_business_item_title);
        } else {
            imIcon.setImageResource(R.mipmap.icon_business_item_title);
        }
        TextView titleParent = helper.getView(R.id.tv_group_parent_title);
        RelativeLayout rlSecond = helper.getView(R.id.ll_second_channels);
        RecyclerView rvSecond = helper.getView(R.id.rv_second_channels);
        RecyclerView rvList= helper.getView(R.id.rv_list_content);
        titleParent.setText(info.getCategory() == null ? "" : info.getCategory().getCate_name());
        boolean hasSecond=false;
        // The strip is hidden when there is no category or its class2 list is empty. hasSecond
        // records which case applied, for the news limit further down.
        if (info == null || info.getCategory() == null || CollectionUtils.isNullOrEmpty(info.getCategory().getClass2())) {
            rlSecond.setVisibility(View.GONE);
        } else {
            hasSecond=true;
            rlSecond.setVisibility(View.VISIBLE);
            ImageView imgLeft = helper.getView(R.id.img_left);
            ImageView imgRight = helper.getView(R.id.img_right);
            // bringToFront moves the arrow images to the end of their parent's drawing order, so
            // they draw above the horizontal list.
            imgLeft.bringToFront();
            imgRight.bringToFront();
            LinearLayoutManager secondlayoutManager = new LinearLayoutManager(context);
            secondlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvSecond.setLayoutManager(secondlayoutManager);
            // A new adapter and layout manager are created on every bind, so a recycled row never
            // keeps the previous group's channels.
            NewsSecondAdapterNew adapterSecond = new NewsSecondAdapterNew(context, R.layout.item_news_second_new, 13, true,R.mipmap.icon_business_item_second_channel);
            rvSecond.setAdapter(adapterSecond);
            adapterSecond.replaceAll(info.getCategory().getClass2());
            adapterSecond.setOnItemClickListener(new NewsSecondAdapterNew.OnItemClickListener() {
                @Override
                public void onItemClick(View view, NewsChannelInfo.CategoryListEntity.Class2Entity class2Entity, int pos) {
                    // The index of the tapped channel is passed on as the position the channel
                    // screen starts at.
                    NewsBusinessChannelActivity.startAction((Activity) context,info.getCategory(),pos,info.getCategory().getCate_name());
                }
            });
        }

        //有二级频道时只显示一条新闻，否则最多两条
        int listSize=hasSecond?1:2;
        // With five items and no strip, items 0 and 1 are shown. With a strip, only item 0 is
        // shown. With a single item, one is shown either way.
        if (info == null || CollectionUtils.isNullOrEmpty(info.getList())) {
            rvList.setVisibility(View.GONE);
        } else {
            List<NewsInfo.ListEntity> list = new ArrayList<>();
            list.add(info.getList().get(0));
            if (listSize==2 && info.getList().size()>=2) {
                list.add(info.getList().get(1));
            }
            rvList.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvList.setLayoutManager(layoutManager);
            // Each bind attaches a fresh nested adapter over the trimmed copy, so the group's own
            // list is never changed.
            rvList.setAdapter(new NewListAdapter(context, list,context.getResources().getColor(R.color.bg_white_gray)));
        }

        TextView tvSeeMore=helper.getView(R.id.tv_see_more);
        tvSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start position is -1 when the category has no class2 entries and 0
                // otherwise, which opens the first second-level channel.
                NewsBusinessChannelActivity.startAction((Activity) context,info.getCategory(),CollectionUtils.isNullOrEmpty(info.getCategory().getClass2())?-1:0,info.getCategory().getCate_name());
            }
        });
    }


}
