/*
 * Builds the pages of a headline marquee, with two news titles per page; tapping a row opens that
 * news item. All three generator methods end in generateMarqueeItemView, which fills rows one and
 * two through bind and always hides row three. The click handler casts the inherited mContext to
 * Activity.
 */
package gzrb.gzdis.gov.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.tortavia.marqueelibrary.MarqueeFactory;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.bean.OnClickItemNewsInfo;
import gzrb.gzdis.gov.utils.OnClickItemNewsUtil;

/**
 * 民生等栏目的跑马灯：每屏两条标题，点击打开该条新闻；用MarqueeItemOnPage3View的条目布局，第三行不用
 */
public class ComplexViewMF<T, E> extends MarqueeFactory<RelativeLayout, NewsInfo.ScrollEntity> {
    private final LayoutInflater inflater;

    public ComplexViewMF(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected RelativeLayout generateMarqueeItemView(NewsInfo.ScrollEntity data1, NewsInfo.ScrollEntity data2) {
        // Inflated with no parent, so the layout's root layout parameters are not applied here.
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.item_news_hot_list_item_view, null);
        bind(view.findViewById(R.id.rl_itme1), (TextView) view.findViewById(R.id.tv_new_title1), data1);
        bind(view.findViewById(R.id.rl_itme2), (TextView) view.findViewById(R.id.tv_new_title2), data2);
        view.findViewById(R.id.rl_itme3).setVisibility(View.GONE);
        return view;
    }

    private void bind(View row, TextView title, final NewsInfo.ScrollEntity data) {
        // INVISIBLE rather than GONE keeps the row's height, so a page with only one headline is
        // as tall as a full page.
        boolean has = data != null && StringUtils.isNotBlank(data.getNews_title());
        row.setVisibility(has ? View.VISIBLE : View.INVISIBLE);
        title.setText(has ? data.getNews_title() : "");
        // Listeners are set on empty rows too. A null item does nothing when clicked, and an
        // invisible row gets no touches.
        row.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (data != null) {
                    // Throws ClassCastException when clicked if the factory was built with a
                    // context that is not an Activity.
                    OnClickItemNewsUtil.onItemNewsClick2ActivityShow((Activity) mContext, new OnClickItemNewsInfo(data));
                }
            }
        });
    }

    @Override
    protected RelativeLayout generateMarqueeOneItemView(NewsInfo.ScrollEntity data) {
        // Passes a null second item, so the second row stays invisible.
        return generateMarqueeItemView(data, null);
    }

    @Override
    protected RelativeLayout generateMarquee3ItemView(NewsInfo.ScrollEntity data1, NewsInfo.ScrollEntity data2, NewsInfo.ScrollEntity data3) {
        // The third item is dropped, because this layout's third row is never shown.
        return generateMarqueeItemView(data1, data2);
    }
}
