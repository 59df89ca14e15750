/*
 * Binds second-level news channel entries to list items. Each image is sized to a third of the
 * screen width less spacing, and tapping an item opens that channel's news list.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.NewsChannelInfo;
import gzrb.gzdis.gov.ui.activity.news.NewsSecondActivity;
import gzrb.gzdis.gov.utils.DensityUtil;

public class NewsSecondAdapter extends CommonRecycleViewAdapter<NewsChannelInfo.CategoryListEntity.Class2Entity> {

    private Context context;

    public NewsSecondAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolderHelper helper, final NewsChannelInfo.CategoryListEntity.Class2Entity newsChannelInfo) {
        helper.setImageUrl(R.id.iv_photo, newsChannelInfo.getImg_l());
        ImageView imageView = helper.getView(R.id.iv_photo);
        // Width is (screen width - 98dp)/3 and height is 3/4 of that. On a 1080 px screen at
        // density 3, 98dp is 294 px, so width is 262 px and height 196 px.
        int width = (DensityUtil.getScreenMetrics(context).x - DensityUtil.dip2px(context,98))/3;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width*3/4);
        // Only the first item gets a 16dp left margin; every item has 8dp on the other sides.
        if (helper.getPosition() == 0) {
            layoutParams.setMargins(DensityUtil.dip2px(context, 16), DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 8));
        } else {
            layoutParams.setMargins(0,  DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 8),  DensityUtil.dip2px(context, 8));
        }
        imageView.setLayoutParams(layoutParams);
        helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity, so the adapter must be built with an Activity
                // context.
                NewsSecondActivity.startAction((Activity) context, newsChannelInfo.getCate_id(), newsChannelInfo.getCate_name());
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
