/*
 * Binds a list of news audio entries to rows of a multi-type recycler adapter, and tracks which
 * row is highlighted as the one being played. The constructor flag isShowMarkNumLl picks the row
 * layout: view type 98 gives the single-line audio row and 99 gives the normal row. Each bind
 * rebuilds isClicks to the data size, hands the entry to the row's audio view, and attaches a
 * click handler. The bind also colors the title from changTvcolorPosition. A click records the
 * row, redraws the list and then either opens a screen itself or passes the event to the
 * OnItemAudioViewClick listener; selectedPosition lets callers set the highlighted row from
 * outside.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.ui.activity.WebActivity;
import gzrb.gzdis.gov.ui.activity.news.TyAudioContentActivity;
import gzrb.gzdis.gov.widget.ItemNormalAudioView;
import gzrb.gzdis.gov.widget.ItemNormalOnlyLineAudioView;

import java.util.ArrayList;
import java.util.List;

public class NormalAudioNewListAdapter extends MultiItemRecycleViewAdapter<NewsInfo.ListEntity> {
    private Context context;
    /**
     * When true, a row click opens a web page or the audio detail screen; when false, the click
     * goes to onItemAudioViewClick instead.
     */
    boolean isUsedDefaultItemClickFun = true;

    /**
     * Mirrors the constructor flag; row layout choice reads the captured constructor parameter,
     * not this field.
     */
    boolean isShowMarkNumLl = false;
    private OnItemAudioViewClick onItemAudioViewClick;
    /**
     * Set only by the five-argument constructor.
     */
    String isPlayingId = "";
    /**
     * Position of the highlighted row; -1 means no row is highlighted and every title uses the
     * default color.
     */
    int changTvcolorPosition = -1;
    /**
     * One flag per data row, true for the clicked row; replaced with an all-false list of
     * mDatas.size() entries on every bind.
     */
    private List<Boolean> isClicks=new ArrayList<>();

    /**
     * With this form getItemViewType always returns 0, so every row uses item_news_normal_audio.
     */
    public NormalAudioNewListAdapter(final Context context, List<NewsInfo.ListEntity> mDatas) {
        super(context, mDatas, new MultiItemTypeSupport<NewsInfo.ListEntity>() {

            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_news_normal_audio;

            }

            @Override
            public int getItemViewType(int position, NewsInfo.ListEntity entity) {

                return 0;
            }


        });
        this.context = context;
        this.isClicks = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++)
        {
            isClicks.add(false);
        }
        // These two assignments repeat the field initializers, so this form always uses default
        // click handling without the comment count.
        isUsedDefaultItemClickFun = true;
        isShowMarkNumLl = false;
    }

    /**
     * @param context                   必传
     * @param mDatas                    必传
     * @param isPlayingId               正在播放的音频id
     * @param isShowMarkNumLl           是否展示评论数
     * @param isUsedDefaultItemClickFun 是否使用默认条目点击事件
     */
    public NormalAudioNewListAdapter(final Context context, List<NewsInfo.ListEntity> mDatas,
                                     String isPlayingId, final boolean isShowMarkNumLl, boolean isUsedDefaultItemClickFun) {
        // The anonymous type-support object is built inside the super call, before fields exist,
        // so it reads the final parameter isShowMarkNumLl rather than the field.
        super(context, mDatas, new MultiItemTypeSupport<NewsInfo.ListEntity>() {

            @Override
            public int getLayoutId(int itemType) {

                if (itemType == 98) {
                    return R.layout.item_news_normal_only_audio;
                } else {
                    return R.layout.item_news_normal_audio;
                }

            }

            @Override
            public int getItemViewType(int position, NewsInfo.ListEntity entity) {

                // Example: isShowMarkNumLl false gives type 98, which getLayoutId maps to
                // item_news_normal_only_audio; true gives 99 and the normal layout.
                if (!isShowMarkNumLl) {
                    return 98;
                } else {
                    return 99;
                }
            }


        });
        this.context = context;
        this.isShowMarkNumLl = isShowMarkNumLl;
        this.isPlayingId = isPlayingId;
        this.isUsedDefaultItemClickFun = isUsedDefaultItemClickFun;
        this.isClicks = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++)
        {
            isClicks.add(false);
        }
    }

    /**
     * @param context                   必传
     * @param mDatas                    必传
     * @param isShowMarkNumLl           是否展示评论数
     * @param isUsedDefaultItemClickFun 是否使用默认条目点击事件
     */
    public NormalAudioNewListAdapter(final Context context, List<NewsInfo.ListEntity> mDatas,
                                     final boolean isShowMarkNumLl, boolean isUsedDefaultItemClickFun) {
        // Same as the five-argument form without isPlayingId, which keeps its default empty
        // string.
        super(context, mDatas, new MultiItemTypeSupport<NewsInfo.ListEntity>() {

            @Override
            public int getLayoutId(int itemType) {

                if (itemType == 98) {
                    return R.layout.item_news_normal_only_audio;
                } else {
                    return R.layout.item_news_normal_audio;
                }

            }

            @Override
            public int getItemViewType(int position, NewsInfo.ListEntity entity) {

                if (!isShowMarkNumLl) {
                    return 98;
                } else {
                    return 99;
                }
            }


        });
        this.context = context;
        this.isShowMarkNumLl = isShowMarkNumLl;
        this.isUsedDefaultItemClickFun = isUsedDefaultItemClickFun;
        this.isClicks = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++)
        {
            isClicks.add(false);
        }
    }

    @Override
    public void convert(ViewHolderHelper helper, NewsInfo.ListEntity entity) {
        // Runs before the layout switch so that isClicks matches the current data size whenever a
        // row is drawn.
        initSelectItemData(helper, entity, getPosition(helper));
        switch (helper.getLayoutId()) {
            case R.layout.item_news_normal_only_audio:
                setOnyLineAudioValues(helper, entity, getPosition(helper));
                break;
            case R.layout.item_news_normal_audio:
                setAudioValues(helper, entity, getPosition(helper));
                break;
        }
    }

    /**
     * 按当前数据条数重置条目的选中状态
     *
     * @param helper
     * @param entity
     * @param position
     */
    private void initSelectItemData(ViewHolderHelper helper, NewsInfo.ListEntity entity, int position) {
        // An empty or null list leaves isClicks as it was.
        if (mDatas != null && mDatas.size() > 0) {
            setIsClicks(mDatas.size());
        }
    }


    private void setOnyLineAudioValues(ViewHolderHelper helper, NewsInfo.ListEntity entity, int position) {
        ((ItemNormalOnlyLineAudioView) helper.getView(R.id.itemAudioView)).setEntity(entity);
        setPublicAudioValuesDeal(helper, entity, position);

    }

    private void setAudioValues(ViewHolderHelper helper, NewsInfo.ListEntity entity, int position) {
        ((ItemNormalAudioView) helper.getView(R.id.itemAudioView)).setEntity(entity);
        setPublicAudioValuesDeal(helper, entity, position);
    }

    /**
     * 设置条目中，公共的音频的事件，背景色处理，已经跳转播放详情页的处理或开始播放
     *
     * @param helper
     * @param entity
     * @param position
     */
    private void setPublicAudioValuesDeal(final ViewHolderHelper helper, final NewsInfo.ListEntity entity, final int position) {
        // OnNoDoubleClickListener filters rapid repeated taps, so one tap yields one navigation.
        helper.setOnClickListener(R.id.ll_item, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Reads the layout position at click time rather than the bound position, so it
                // matches the row's place after later list changes.
                int posi = helper.getLayoutPosition();
                if (isClicks != null && isClicks.size() > 0) {
                    for (int i = 0; i < isClicks.size(); i++)
                    {
                        isClicks.set(i, false);
                    }
                    // The highlight really comes from changTvcolorPosition, because the redraw
                    // below rebinds rows and convert resets isClicks to all false.
                    changTvcolorPosition = posi;
                    isClicks.set(posi, true);
                    notifyDataSetChanged();
                }
                if (isUsedDefaultItemClickFun) {
                    // An entry with an ad URL opens WebActivity with URL, title, thumbnail and
                    // share URL extras; any other entry opens the audio detail screen for its news
                    // id.
                    if (!TextUtils.isEmpty(entity.getAdurl())) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", entity.getAdurl());
                        intent.putExtra("title", entity.getNews_title());
                        intent.putExtra("image", entity.getNews_thumb());
                        intent.putExtra("shar_url", entity.getShareurl());
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.anim_slider_right_in,R.anim.anim_slider_left_out);
                    } else {
                        // Casts context to Activity, so the adapter must be built with an Activity
                        // context for default click handling.
                        TyAudioContentActivity.startAction((Activity) context, entity.getNews_id(), 1, posi);
                    }
                } else {
                    if (onItemAudioViewClick != null) {
                        onItemAudioViewClick.onItemAudioViewClick(helper, v, entity, posi);
                    }
                }
            }
        });
        //修改音频的颜色
        if (isClicks != null && isClicks.size() > 0) {
            // Example: after clicking row 3, changTvcolorPosition is 3, so only the row bound at
            // position 3 gets tv_audio_playing_color and every other row takes the else branch.
            if (changTvcolorPosition != -1 && changTvcolorPosition <= isClicks.size() && changTvcolorPosition == position) {
                // The title view is looked up inside itemAudioView and may be absent, so it is
                // checked for null before casting.
                if (helper.getView(R.id.itemAudioView).findViewById(R.id.tv_tittle) != null) {
                    ((TextView) helper.getView(R.id.itemAudioView).findViewById(R.id.tv_tittle)).setTextColor(context.getResources().getColor(R.color.tv_audio_playing_color));
                }
            } else {
                if (helper.getView(R.id.itemAudioView).findViewById(R.id.tv_tittle) != null) {
                    ((TextView) helper.getView(R.id.itemAudioView).findViewById(R.id.tv_tittle)).setTextColor(context.getResources().getColor(R.color.bg_black));
                    // Non-highlighted rows also get the static play icon in iv_photo, replacing
                    // whatever image a recycled row showed; the highlighted row's icon is left
                    // untouched here.
                    Glide.with(context).load(R.mipmap.radio_icon_play).
                            diskCacheStrategy(DiskCacheStrategy.SOURCE).
                            crossFade().into((ImageView) helper.getView(R.id.itemAudioView).findViewById(R.id.iv_photo));
                }
            }
        }
    }

    /**
     * Replaces the list rather than clearing it, so a reference taken earlier through getIsClicks
     * no longer tracks the adapter.
     */
    public void setIsClicks(int size) {
        isClicks = new ArrayList<>();
        for (int i = 0; i < size; i++)
        {
            isClicks.add(false);
        }
    }

    /**
     * Highlights a row chosen by outside code and redraws the list. Example: with 5 rows and
     * positionClick 7, the loop adds nothing, the block below is skipped and no row stays
     * highlighted.
     */
    public void selectedPosition(int positionClick) {
        if (mDatas != null) {
            isClicks = new ArrayList<>();
            changTvcolorPosition = -1;
            for (int i = 0; i < mDatas.size() && positionClick <= mDatas.size(); i++)
            {
                isClicks.add(false);
            }

            if (isClicks != null && isClicks.size() > 0) {
                changTvcolorPosition = positionClick;
                isClicks.set(positionClick, true);
                notifyDataSetChanged();
            }
        }
    }
    /**
     * Behaves the same as the single-argument selectedPosition.
     */
    public void selectedPosition(int positionClick,boolean isAnim) {
        if (mDatas != null) {
            isClicks = new ArrayList<>();
            changTvcolorPosition = -1;
            for (int i = 0; i < mDatas.size() && positionClick <= mDatas.size(); i++)
            {
                isClicks.add(false);
            }

            if (isClicks != null && isClicks.size() > 0) {
                changTvcolorPosition = positionClick;
                isClicks.set(positionClick, true);
                notifyDataSetChanged();
            }
        }
    }
    /**
     * 设置播放动图
     *
     * @param helper
     */
    private void setPauselImg(ViewHolderHelper helper) {
        Glide.with(context).load(R.mipmap.autio_gif_playing).
                diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into((ImageView) helper.getView(R.id.itemAudioView).findViewById(R.id.iv_photo));
    }


    /**
     * Returns the adapter's own list object, which the next bind or setIsClicks replaces.
     */
    public List<Boolean> getIsClicks() {
        return isClicks;
    }

    /**
     * The listener is consulted only when isUsedDefaultItemClickFun is false; a null listener
     * makes such clicks do nothing beyond the highlight.
     */
    public void setOnItemAudioViewClick(OnItemAudioViewClick click) {
        this.onItemAudioViewClick = click;
    }

    /**
     * Callback for hosts that handle row clicks themselves; the position passed is the row's
     * layout position at click time.
     */
    public interface OnItemAudioViewClick {
        void onItemAudioViewClick(ViewHolderHelper helper, View v, NewsInfo.ListEntity entity, int position);

        void onItemAudioPlayIconClick(ViewHolderHelper helper, View v, NewsInfo.ListEntity entity, int position);

    }
}
