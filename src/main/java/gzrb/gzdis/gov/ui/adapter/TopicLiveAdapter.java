/*
 * Shows live-video topic entries with one layout and one view type for every item. Each bind sizes
 * the thumbnail from the screen width, loads it, shows the summary or the title, and sets a row
 * tap. That tap opens a web page or the live detail screen, depending on whether the entry carries
 * an ad URL. The context given to the constructor is cast to Activity on tap, so it must be one.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.ui.activity.WebActivity;
import gzrb.gzdis.gov.ui.activity.news.LiveDetailActivity;
import gzrb.gzdis.gov.utils.DensityUtil;

import java.util.List;

/**
 * 视频直播栏目 adapter
 */

public class TopicLiveAdapter extends MultiItemRecycleViewAdapter<NewsInfo.ListEntity> {
    Context context;

    public TopicLiveAdapter(Context context, List<NewsInfo.ListEntity> data) {
        super(context,data ,new MultiItemTypeSupport<NewsInfo.ListEntity>() {

            @Override
            public int getLayoutId(int itemType) {
                return R.layout.topic_live_item;
            }

            @Override
            public int getItemViewType(int postion, NewsInfo.ListEntity data) {
                return 0;
            }
        });
        this.context = context;
    }

    @Override
    public void convert(ViewHolderHelper holder, final NewsInfo.ListEntity data) {

        ImageView image = (ImageView)holder.getView(R.id.iv_live_item);
        int w_screen = DensityUtil.getScreenMetrics(context).x -DensityUtil.dip2px(context, 48);
        // The width left after 48dp is split in three, and the height is three quarters of that,
        // in integer steps. For example, at 1080px with 48dp being 144px: 936/3 = 312 wide, and
        // 312*3/4 = 234 high.
        image.setLayoutParams(new RelativeLayout.LayoutParams(w_screen / 3, w_screen / 3 * 3 / 4));
        holder.setImageUrl(R.id.iv_live_item, data.getNews_thumb());
        // A null or empty summary falls back to the title.
        if (data.getNews_info() == null || "".equals(data.getNews_info())) {
            holder.setText(R.id.tv_live_item, data.getNews_title());
        } else {
            holder.setText(R.id.tv_live_item, data.getNews_info());
        }

        holder.setOnClickListener(R.id.rl_item_live, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty ad URL opens WebActivity with url, title and image extras and a
                // right-in/left-out slide; otherwise the live detail screen starts for the entry's
                // news id, with true as its flag.
                if(!TextUtils.isEmpty(data.getAdurl())){
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", data.getAdurl());
                    intent.putExtra("title", data.getNews_title());
                    intent.putExtra("image", data.getNews_thumb());
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
                }else{
                    new LiveDetailActivity();
                    LiveDetailActivity.startAction((Activity) context, data.getNews_id(), true);
                }
            }
        });
    }
}
