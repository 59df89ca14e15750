/*
 * Binds the news entries of one column into one of two row layouts, chosen by the entry's news
 * type. The type string "4" selects the picture layout and any other value selects the text-only
 * layout; convert then sends the row to the matching binder. Both binders fill the title and
 * details, blanking them when they are empty. Both attach a double-click-guarded listener that
 * passes the entry's fields to OnClickItemNewsUtil. The context given to the constructor must be
 * an Activity, because the click handlers cast it.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jaydenxiao.common.commonutils.GlideRoundTransformUtil;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.MorningNewsInfo;
import gzrb.gzdis.gov.utils.OnClickItemNewsUtil;

import java.util.List;

/**
 * 早晚报adapter
 */

public class MorningAndNightItemAdapter extends MultiItemRecycleViewAdapter<MorningNewsInfo.MorningNewItemInfo.MorningNewInfoEntity> {
    /**
     * Used for the Activity cast in the click handlers and as the Glide request context.
     */
    private Context context;
    /**
     * View-type ids; the big-picture id equals the numeric form of the news type string "4" that
     * selects it.
     */
    public static final int TYPE_BIG_PICTURE_NEW = 4;//大图 4
    public static final int TYPE_SMALL_PICTURE_NEW = 1;//小图1






    public MorningAndNightItemAdapter(final Context context, List<MorningNewsInfo.MorningNewItemInfo.MorningNewInfoEntity> datas) {
        super(context, datas, new MultiItemTypeSupport<MorningNewsInfo.MorningNewItemInfo.MorningNewInfoEntity>() {
            @Override
            public int getItemViewType(int position, MorningNewsInfo.MorningNewItemInfo.MorningNewInfoEntity news) {
                // Compares strings with "4" as the receiver, so a null news type gives false and
                // falls into the small layout instead of throwing.
                if ("4".equals(news.getNews_type())) {
                    return TYPE_BIG_PICTURE_NEW;
                } else {
                    return TYPE_SMALL_PICTURE_NEW;
                }
            }

            @Override
            public int getLayoutId(int itemType) {
                // Each view type maps to exactly one layout, so convert can later recover the type
                // from the holder's layout id.
                if (itemType == TYPE_BIG_PICTURE_NEW) {
                    return R.layout.morning_graphic_item;
                } else {
                    return R.layout.morning_news_item;
                }
            }
        });
        this.context = context;
    }

    @Override
    public void convert(ViewHolderHelper holder, MorningNewsInfo.MorningNewItemInfo.MorningNewInfoEntity news) {
        // Branching on the inflated layout id is equivalent to branching on the view type, because
        // getLayoutId maps the two one to one.
        if (holder.getLayoutId() == R.layout.morning_graphic_item) {
            setBigPictureNews(holder, news, getPosition(holder));
        } else {
            setSmallPictureNews(holder, news, getPosition(holder));
        }
    }

    /**
     * 适配小图（1）
     *
     * @param holder
     * @param morningNewInfoEntity
     * @param position
     */
    private void setSmallPictureNews(ViewHolderHelper holder, final MorningNewsInfo.MorningNewItemInfo.MorningNewInfoEntity morningNewInfoEntity, int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_details = holder.getView(R.id.tv_details);

        // Text is cleared explicitly when it is null or empty, so a recycled holder does not keep
        // the previous entry's title or details.
        if (!TextUtils.isEmpty(morningNewInfoEntity.getNews_title())) {
            tv_title.setText(morningNewInfoEntity.getNews_title());
        } else {
            tv_title.setText("");
        }
        if (!TextUtils.isEmpty(morningNewInfoEntity.getNews_info())) {
            tv_details.setText(morningNewInfoEntity.getNews_info());
        } else {
            tv_details.setText("");
        }

        holder.setOnClickListener(R.id.ll_small_picture_new, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The detail argument falls back to the title when news_info is empty; for
                // example, an entry with title "A" and no info passes "A" twice.
                OnClickItemNewsUtil.onItemNewsClick2ActivityShow(
                        (Activity) context,
                        morningNewInfoEntity.getIs_special(),
                        morningNewInfoEntity.getSpecial_id(),
                        morningNewInfoEntity.getNews_id(),
                        morningNewInfoEntity.getNews_type(),
                        morningNewInfoEntity.getNews_title(),
                        TextUtils.isEmpty(morningNewInfoEntity.getNews_info()) ?
                                morningNewInfoEntity.getNews_title() :
                                morningNewInfoEntity.getNews_info(),
                        morningNewInfoEntity.getAdUrl(),
                        morningNewInfoEntity.getNews_thumb(),
                        morningNewInfoEntity.getShareurl());
            }
        });
    }

    /**
     * 适配大图（4）
     *
     * @param holder
     * @param morningNewInfoEntity
     * @param position
     */
    private void setBigPictureNews(ViewHolderHelper holder, final MorningNewsInfo.MorningNewItemInfo.MorningNewInfoEntity morningNewInfoEntity, int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_details = holder.getView(R.id.tv_details);

        // Only the picture layout has this image view, so it is looked up here and not in the
        // shared path.
        ImageView iv_content = holder.getView(R.id.iv_content);
        if (!TextUtils.isEmpty(morningNewInfoEntity.getNews_title())) {
            tv_title.setText(morningNewInfoEntity.getNews_title());
        } else {
            tv_title.setText("");
        }
        if (!TextUtils.isEmpty(morningNewInfoEntity.getNews_info())) {
            tv_details.setText(morningNewInfoEntity.getNews_info());
        } else {
            tv_details.setText("");
        }
        //加载大图
        if (!TextUtils.isEmpty(morningNewInfoEntity.getNews_thumb())) {

            // Applies CenterCrop first and then the rounding transform. DiskCacheStrategy.ALL
            // caches both the source and the transformed result. The same default drawable serves
            // as placeholder and error image.
            Glide.with(context).load(morningNewInfoEntity.getNews_thumb()).
                    transform(new CenterCrop(context), new GlideRoundTransformUtil(context, 4))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.default9_16).error(R.drawable.default9_16).crossFade().into(iv_content);
        } else {
            // Clearing the request cancels any load still pending for a recycled view, so an
            // earlier entry's image cannot arrive after the default is set.
            Glide.clear(iv_content);
            iv_content.setImageResource(R.drawable.default9_16);
        }

        // The listener is attached to this layout's own container id, which differs from the one
        // used by the small layout.
        holder.setOnClickListener(R.id.ll_big_picture_new, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OnClickItemNewsUtil.onItemNewsClick2ActivityShow(
                        (Activity) context,
                        morningNewInfoEntity.getIs_special(),
                        morningNewInfoEntity.getSpecial_id(),
                        morningNewInfoEntity.getNews_id(),
                        morningNewInfoEntity.getNews_type(),
                        morningNewInfoEntity.getNews_title(),
                        TextUtils.isEmpty(morningNewInfoEntity.getNews_info()) ?
                                morningNewInfoEntity.getNews_title() :
                                morningNewInfoEntity.getNews_info(),
                        morningNewInfoEntity.getAdUrl(),
                        morningNewInfoEntity.getNews_thumb(),
                        morningNewInfoEntity.getShareurl());
            }
        });
    }


}
