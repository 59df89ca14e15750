/*
 * Builds the views for a marquee that shows news headlines three at a time. Each page is one
 * inflated layout with three rows, and each row is filled from one NewsInfo.ScrollEntity. A row
 * whose entry is null or has a blank title is made invisible rather than removed, so the three
 * slots keep their positions. Tapping a row passes that entry's fields to OnClickItemNewsUtil,
 * with the Context given at construction used as the Activity. Only the three-item generator
 * builds views; the one- and two-item generators return null.
 */
package gzrb.gzdis.gov.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortavia.marqueelibrary.MarqueeFactory;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.utils.OnClickItemNewsUtil;

/**
 * @describe 3行翻动布局item(三个textview替换组合)
 */

public class MarqueeItemOnPage3View<E extends CharSequence> extends MarqueeFactory<RelativeLayout, NewsInfo.ScrollEntity> {

    private LayoutInflater inflater;
    /**
     * Kept for the Activity cast in setItemOnClickListener, so it must be an Activity.
     */
    private Context context;

    public MarqueeItemOnPage3View(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected RelativeLayout generateMarquee3ItemView(NewsInfo.ScrollEntity data1, NewsInfo.ScrollEntity data2, NewsInfo.ScrollEntity data3) {
        // With a null parent, the root's layout_ attributes from the XML are not applied, and the
        // marquee container decides the page's layout.
        RelativeLayout mView = (RelativeLayout) inflater.inflate(R.layout.item_news_hot_list_item_view, null);
        RelativeLayout rl_itme1 = (RelativeLayout) mView.findViewById(R.id.rl_itme1);
        RelativeLayout rl_itme2 = (RelativeLayout) mView.findViewById(R.id.rl_itme2);
        RelativeLayout rl_itme3 = (RelativeLayout) mView.findViewById(R.id.rl_itme3);
        final TextView mTextView1 = (TextView) mView.findViewById(R.id.tv_new_title1);
        final TextView mTextView2 = (TextView) mView.findViewById(R.id.tv_new_title2);
        final TextView mTextView3 = (TextView) mView.findViewById(R.id.tv_new_title3);

        mTextView1.setText("");
        mTextView2.setText("");
        mTextView3.setText("");

        // Each row's listener captures its own entry, so a tap on row 2 opens data2.
        rl_itme1.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                setItemOnClickListener(data1);
            }
        });
        rl_itme2.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                setItemOnClickListener(data2);
            }
        });
        rl_itme3.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                setItemOnClickListener(data3);
            }
        });


        // A row counts as present only if its entry is non-null and StringUtils.isNotBlank accepts
        // its title. A null data2 gives isHas2 false.
        boolean isHas1 = (data1 != null && StringUtils.isNotBlank(data1.getNews_title()));
        boolean isHas2 = (data2 != null && StringUtils.isNotBlank(data2.getNews_title()));
        boolean isHas3 = (data3 != null && StringUtils.isNotBlank(data3.getNews_title()));
        mTextView1.setText(isHas1 ? data1.getNews_title() : "");
        // INVISIBLE rather than GONE keeps the empty slot's height, so rows 1 and 3 stay in place
        // when row 2 is missing.
        rl_itme1.setVisibility(isHas1 ? View.VISIBLE : View.INVISIBLE);
        mTextView2.setText(isHas2 ? data2.getNews_title() : "");
        rl_itme2.setVisibility(isHas2 ? View.VISIBLE : View.INVISIBLE);
        mTextView3.setText(isHas3 ? data3.getNews_title() : "");
        rl_itme3.setVisibility(isHas3 ? View.VISIBLE : View.INVISIBLE);
        return mView;
    }

    @Override
    protected RelativeLayout generateMarqueeItemView(NewsInfo.ScrollEntity data1, NewsInfo.ScrollEntity data2) {
        // Two-item pages are not built by this factory.
        return null;
    }

    @Override
    protected RelativeLayout generateMarqueeOneItemView(NewsInfo.ScrollEntity data) {
        return null;
    }

    private void setItemOnClickListener(NewsInfo.ScrollEntity data) {
        // The entry's getters are called directly, so data must be non-null. The title is passed
        // in two argument positions.
        OnClickItemNewsUtil.onItemNewsClick2ActivityShow((Activity) context, data.getIs_special(), data.getSpecial_id(), data.getNews_id(), data.getNews_type(), data.getNews_title(), data.getNews_title(), data.getAdurl(), data.getNews_thumb(), data.getShareurl());
    }
}
