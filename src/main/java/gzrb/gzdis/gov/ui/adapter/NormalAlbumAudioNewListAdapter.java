/*
 * Lists audio news items in one row type, binding each entry into an ItemNormalAudioView and
 * marking one row as selected by colouring its title. The selected row is tracked by
 * changTvcolorPosition together with the isClicks flag list. isClicks is rebuilt as all false on
 * every bind, so the lasting selection is the index alone. A row click records the selection,
 * refreshes the list, then either opens the item (a web page for entries with an ad URL, the audio
 * content screen otherwise) or hands the click to an OnItemAudioViewClick callback.
 * selectedPosition lets callers mark a row from outside, for example when playback moves to
 * another item.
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

import java.util.ArrayList;
import java.util.List;

/**
 * All three constructors register the same single view type and layout, and they differ only in
 * which flags they set.
 */
public class NormalAlbumAudioNewListAdapter extends MultiItemRecycleViewAdapter<NewsInfo.ListEntity> {
    /**
     * When true, a click opens the item's own screen; when false, it goes to onItemAudioViewClick.
     */
    boolean isUsedDefaultItemClickFun = true;
    /**
     * Only set by the four-argument constructor.
     */
    String isPlayingId = "";

    public NormalAlbumAudioNewListAdapter(Context context, List<NewsInfo.ListEntity> datas) {
        super(context, datas, new MultiItemTypeSupport<NewsInfo.ListEntity>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_news_normal_audio;
            }

            @Override
            public int getItemViewType(int i, NewsInfo.ListEntity s) {
                return 0;
            }
        });
        // Assigns the private context field declared further down, which the click handlers and
        // colour lookups use.
        this.context = context;
        // Starts with one false flag per entry, so a click before any bind still finds a flag for
        // each row.
        isClicks = new ArrayList();

        for (int i = 0; i < datas.size(); i++) {
            isClicks.add(false);
        }

        isUsedDefaultItemClickFun = true;
    }

    public NormalAlbumAudioNewListAdapter(Context context, List<NewsInfo.ListEntity> datas, String isPlayingId, boolean isUsedDefaultItemClickFun) {
        super(context, datas, new MultiItemTypeSupport<NewsInfo.ListEntity>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_news_normal_audio;
            }

            @Override
            public int getItemViewType(int i, NewsInfo.ListEntity s) {
                return 0;
            }
        });
        this.context = context;
        this.isPlayingId = isPlayingId;
        this.isUsedDefaultItemClickFun = isUsedDefaultItemClickFun;
        isClicks = new ArrayList();
        for (int i = 0; i < datas.size(); i++) {
            isClicks.add(false);
        }
    }

    public NormalAlbumAudioNewListAdapter(Context context, List<NewsInfo.ListEntity> datas, boolean isUsedDefaultItemClickFun) {
        super(context, datas, new MultiItemTypeSupport<NewsInfo.ListEntity>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_news_normal_audio;
            }

            @Override
            public int getItemViewType(int i, NewsInfo.ListEntity s) {
                return 0;
            }
        });
        this.context = context;
        this.isUsedDefaultItemClickFun = isUsedDefaultItemClickFun;
        isClicks = new ArrayList();
        for (int i = 0; i < datas.size(); i++) {
            isClicks.add(false);
        }
    }

    @Override
    public void convert(final ViewHolderHelper helper, final NewsInfo.ListEntity info) {
        // The adapter position is passed on so the title colour can be compared with the selected
        // index.
        initSelectItemData(helper, info, getPosition(helper));
        setAudioValues(helper, info, getPosition(helper));
    }


    private void initSelectItemData(ViewHolderHelper helper, NewsInfo.ListEntity info, int position) {
        // Replaces isClicks with a fresh all-false list sized to the current data on every bind,
        // which also keeps its size in step after the data grows or shrinks.
        if (mDatas != null && mDatas.size() > 0) {
            setIsClicks(mDatas.size());
        }
    }

    private void setAudioValues(ViewHolderHelper helper, NewsInfo.ListEntity info, int position) {
        ItemNormalAudioView itemAudioView = (ItemNormalAudioView) helper.getView(R.id.itemAudioView);
        itemAudioView.setEntity(info);
        setPublicAudioValuesDeal(helper, info, position);
    }


    private void setPublicAudioValuesDeal(final ViewHolderHelper helper, final NewsInfo.ListEntity info,
                                          final int position) {

        helper.setOnClickListener(R.id.ll_item, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Reads the position at click time rather than the captured one, since rows may
                // have moved since binding.
                int pos = helper.getLayoutPosition();
                if (isClicks != null && isClicks.size() > 0) {
                    for (int i = 0; i < isClicks.size(); i++) {
                        isClicks.set(i, false);
                    }
                    changTvcolorPosition = pos;
                    // Marks only the clicked row and stores it as the coloured index; the full
                    // refresh then rebinds every row with the new colours.
                    isClicks.set(pos, true);
                    notifyDataSetChanged();

                }
                if (isUsedDefaultItemClickFun) {
                    // Entries with an ad URL open in WebActivity with the title, thumbnail and
                    // share URL as extras, using a slide transition; the context must be an
                    // Activity for the cast.
                    if (!TextUtils.isEmpty(info.getAdurl())) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", info.getAdurl());
                        intent.putExtra("title", info.getNews_title());
                        intent.putExtra("image", info.getNews_thumb());
                        intent.putExtra("shar_url", info.getShareurl());
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
                    } else {

                        TyAudioContentActivity.startAction((Activity) context, info.getNews_id(), 1, pos);


                    }

                } else {
                    // Without a callback, clicks in non-default mode only update the selection.
                    if (onItemAudioViewClick != null) {
                        onItemAudioViewClick.onItemAudioViewClick(helper, v, info, pos);
                    }
                }

            }
        });
        // Each bind loads the play icon resource into the item view's photo slot.
        Glide.with(context).load(R.mipmap.radio_icon_play).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into((ImageView) helper.getView(R.id.itemAudioView).findViewById(R.id.iv_photo));
        if (isClicks != null && isClicks.size() > 0) {
            // A row's title gets the playing colour only when it is the selected index; with -1,
            // every title is black. Example: changTvcolorPosition 2 colours row 2 and leaves rows
            // 0, 1, 3 and 4 black.
            if (changTvcolorPosition != -1 && changTvcolorPosition <= isClicks.size() && changTvcolorPosition == position) {
                if (helper.getView(R.id.itemAudioView).findViewById(R.id.tv_tittle) != null) {
                    ((TextView) helper.getView(R.id.itemAudioView).findViewById(R.id.tv_tittle)).setTextColor(context.getResources().getColor(R.color.tv_audio_playing_color));
                }
            } else {
                if (helper.getView(R.id.itemAudioView).findViewById(R.id.tv_tittle) != null) {
                    ((TextView) helper.getView(R.id.itemAudioView).findViewById(R.id.tv_tittle)).setTextColor(context.getResources().getColor(R.color.bg_black));
                }
            }
        }

    }

    private Context context;
    /**
     * -1 means no row is selected.
     */
    int changTvcolorPosition = -1;

    private List<Boolean> isClicks = new ArrayList<>();

    /**
     * Resets the flags to count false values and leaves changTvcolorPosition alone.
     */
    public void setIsClicks(int count) {

        isClicks = new ArrayList();

        for (int i = 0; i < count; i++) {
            isClicks.add(false);
        }
    }

    /**
     * position must be below the data size, or setting the flag throws IndexOutOfBoundsException.
     * Example: with 5 items, selectedPosition(3) gives flags [f, f, f, t, f] and a refresh that
     * colours row 3. With no data, no flag is set and the selection stays -1.
     */
    public void selectedPosition(int position) {

        if (mDatas != null) {
            isClicks = new ArrayList();
            changTvcolorPosition = -1;
            for (int i = 0; i < mDatas.size(); i++) {
                if (position <= mDatas.size()) {
                    isClicks.add(false);
                }
            }
            if (isClicks != null && isClicks.size() > 0) {
                changTvcolorPosition = position;
                isClicks.set(position, true);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the live list, which the next bind replaces with a new one.
     */
    public List<Boolean> getIsClicks() {
        return isClicks;
    }

    private OnItemAudioViewClick onItemAudioViewClick;

    public void setOnItemAudioViewClick(OnItemAudioViewClick onItemAudioViewClick) {
        this.onItemAudioViewClick = onItemAudioViewClick;
    }

    /**
     * onItemAudioViewClick gets row clicks when the default click handling is turned off.
     */
    public interface OnItemAudioViewClick {
        public void onItemAudioViewClick(ViewHolderHelper helper, View view, NewsInfo.ListEntity info, int position);

        public void onItemAudioPlayIconClick(ViewHolderHelper helper, View view, NewsInfo.ListEntity info, int position);
    }

}
