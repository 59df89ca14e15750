/*
 * Binds short-video items in a RecyclerView, each with a cover image, title, like icon and three
 * counts. The cover is sized from the RecyclerView's current width. Each holder saves its layout's
 * default count texts and sizes when created, so every bind resets them before applying the item's
 * values. This way a reused holder does not keep an earlier item's count or 11sp size. addData and
 * the update methods change only the stored items and call no notify method.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.utils.SmallVideoUtils;
import gzrb.gzdis.gov.widget.SmallVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 小视频适配器
 */
public class SmallVideoAdapter extends RecyclerView.Adapter<SmallVideoAdapter.VideoViewHolder> {
    /**
     * The adapter keeps its own ArrayList. The constructor and addData copy item references into
     * it, so the item objects are shared with the caller.
     */
    private List<NewsInfo.ListEntity> dates = new ArrayList<>();

    private Context context;
    /**
     * Used only for its width and height in fitVideoScaleType. Before layout both are 0, which
     * gives a cover height of 0.
     */
    private RecyclerView recyclerView;

    public SmallVideoAdapter(List<NewsInfo.ListEntity> list, Context context, RecyclerView recyclerView) {
        this.dates.clear();
        this.dates.addAll(list);
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_small_video, parent, false);
        VideoViewHolder holder = new VideoViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        NewsInfo.ListEntity data = dates.get(position);
        fitVideoScaleType(holder, data);
        // With an empty thumbnail URL no load starts. A failed load shows bg_4dp_radius_black.
        if (!TextUtils.isEmpty(data.getNews_thumb())) {
            Glide.with(context).load(data.getNews_thumb())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.bg_4dp_radius_black)
                    .crossFade().into(holder.sdvCover);
        }
        if (!TextUtils.isEmpty(data.getNews_title())) {
            holder.tvTitle.setText(data.getNews_title());
        }

        // 1 picks small_no_video_like, and any other value picks small_video_like.
        if (data.getIs_like() == 1) {
            holder.ivLike.setImageDrawable(context.getResources().getDrawable(R.mipmap.small_no_video_like));
        } else {
            holder.ivLike.setImageDrawable(context.getResources().getDrawable(R.mipmap.small_video_like));
        }

        // Counts arrive as strings. An empty value or "0" shows the layout's text. Five or more
        // characters, such as "12345", switch the text to 11sp so the number fits.
        holder.tvLike.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.likeSize);
        holder.tvLike.setText(holder.likeText);
        if (!TextUtils.isEmpty(data.getLike_sum()) && !"0".equals(data.getLike_sum())) {
            if (data.getLike_sum().length() > 4) {
                holder.tvLike.setTextSize(11);
            }
            holder.tvLike.setText(data.getLike_sum());
        }

        // The share count on tvPartake follows the same reset-then-apply steps as the like count.
        holder.tvPartake.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.partakeSize);
        holder.tvPartake.setText(holder.partakeText);
        if (!TextUtils.isEmpty(data.getShare_sum()) && !"0".equals(data.getShare_sum())) {
            if (data.getShare_sum().length() > 4) {
                holder.tvPartake.setTextSize(11);
            }
            holder.tvPartake.setText(data.getShare_sum());
        }
        // The comment count on tvComment follows the same steps.
        holder.tvComment.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.commentSize);
        holder.tvComment.setText(holder.commentText);
        if (!TextUtils.isEmpty(data.getCmt_num()) && !"0".equals(data.getCmt_num())) {
            if (data.getCmt_num().length() > 4) {
                holder.tvComment.setTextSize(11);
            }
            holder.tvComment.setText(data.getCmt_num());
        }
    }

    /**
     * 根据列表宽高调整预览图片尺寸和缩放方式
     */
    private void fitVideoScaleType(VideoViewHolder holder, NewsInfo.ListEntity data) {
        int rvWidth = recyclerView.getWidth();
        int rvHeight = recyclerView.getHeight();
        //固定宽高为16：9
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.sdvCover.getLayoutParams();
        // Integer math rounds down. For example, a width of 1080 gives 1080*9/16 = 9720/16 = 607.
        layoutParams.height = rvWidth * 9 / 16;
        holder.sdvCover.setLayoutParams(layoutParams);
        // Both pairs hold the RecyclerView's own width and height, so the result depends only on
        // the list's size, not on the item. A type other than the two checked leaves the scale
        // type unchanged.
        SmallVideoUtils.ScaleType scaleType = SmallVideoUtils.getImageCropType(new Pair<>(rvWidth, rvHeight), new Pair<>(rvWidth, rvHeight));
        if (scaleType == SmallVideoUtils.ScaleType.CENTER_CROP) {
            holder.sdvCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (scaleType == SmallVideoUtils.ScaleType.FIT_CENTER) {
            holder.sdvCover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public SmallVideoView smallVideoView;
        public ImageView sdvCover;
        public TextView tvTitle;
        public ImageView back;
        public LinearLayout llSmallComment;
        public LinearLayout llSmallPartake;
        public LinearLayout llSmallLike;
        public TextView tvComment;
        public TextView tvPartake;
        public TextView tvLike;
        public ImageView ivLike;
        public ProgressBar loading;
        public ImageView ivPause;
        public SeekBar sbSchedule;
        /**
         * Read from the freshly inflated layout before any bind. onBindViewHolder restores them
         * first on every bind.
         */
        private final CharSequence likeText, partakeText, commentText;
        private final float likeSize, partakeSize, commentSize;


        public VideoViewHolder(View view) {
            super(view);

            smallVideoView = ((SmallVideoView) view.findViewById(R.id.videoView));
            sdvCover = ((ImageView) view.findViewById(R.id.sdv_cover));
            sbSchedule = ((SeekBar) view.findViewById(R.id.sb_schedule));
            ivPause = (ImageView) view.findViewById(R.id.iv_pause);
            back = ((ImageView) view.findViewById(R.id.back));
            loading = (ProgressBar) view.findViewById(R.id.loading);
            tvTitle = ((TextView) view.findViewById(R.id.tv_title));
            llSmallComment = ((LinearLayout) view.findViewById(R.id.ll_small_comment));
            llSmallPartake = ((LinearLayout) view.findViewById(R.id.ll_small_partake));
            llSmallLike = ((LinearLayout) view.findViewById(R.id.ll_small_like));
            tvPartake = ((TextView) view.findViewById(R.id.tv_partake));
            tvComment = ((TextView) view.findViewById(R.id.tv_comment));
            tvLike = ((TextView) view.findViewById(R.id.tv_like));
            ivLike = ((ImageView) view.findViewById(R.id.iv_like));
            likeText = tvLike.getText();
            partakeText = tvPartake.getText();
            commentText = tvComment.getText();
            // These sizes are in pixels, matching the COMPLEX_UNIT_PX reset in onBindViewHolder.
            likeSize = tvLike.getTextSize();
            partakeSize = tvPartake.getTextSize();
            commentSize = tvComment.getTextSize();

            // The share row is made visible whatever the layout sets, and the like row is drawn
            // above its siblings.
            llSmallPartake.setVisibility(View.VISIBLE);
            llSmallLike.bringToFront();
        }

    }

    /**
     * The new items are appended after the existing ones. The RecyclerView shows them only after
     * the caller notifies the adapter.
     */
    public void addData(List<NewsInfo.ListEntity> list) {
        dates.addAll(list);

    }

    /**
     * Throws IndexOutOfBoundsException when the position is outside the stored items.
     */
    public NewsInfo.ListEntity getDataByPosition(int position) {
        return dates.get(position);
    }


    /**
     * Changes the stored item only; the row keeps its look until it is bound again.
     */
    public void updateIsCollect(int position, int is_collect) {
        dates.get(position).setIs_collect(is_collect);
    }

    public void updateIsLike(int position, int is_like) {
        dates.get(position).setIs_like(is_like);
    }

    /**
     * Stored as a decimal string. For example, 12 becomes "12" and is shown on the next bind,
     * while 0 becomes "0" and shows the layout's default text.
     */
    public void updateLikeDate(int position, int like_sum) {
        dates.get(position).setLike_sum(String.valueOf(like_sum));
    }


}
