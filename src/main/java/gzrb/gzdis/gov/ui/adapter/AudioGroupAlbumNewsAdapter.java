/*
 * Binds each audio module as a titled group whose albums appear in a nested three-column grid.
 * Every convert call builds a fresh AlbumAudioItemNewsAdapter, fills it with the module's album
 * list and registers a click handler that opens AudioAlbumInfoActivity for the tapped album. The
 * three fields are overwritten on every bind, so they only refer to the most recently bound row.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.ui.activity.news.AudioAlbumInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频专辑分组列表
 */

public class AudioGroupAlbumNewsAdapter extends CommonRecycleViewAdapter<NewsInfo.ModuleAdioEntity> {

    private List<NewsInfo.ModuleAdioEntity.AlbumAudioEntity> mAudioGroupDatas = new ArrayList<>();
    private Context context;
    private RecyclerView mRecyclerView;
    private AlbumAudioItemNewsAdapter mAlbumAudioItemNewsAdapter;

    public AudioGroupAlbumNewsAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolderHelper holder, NewsInfo.ModuleAdioEntity info) {
        mAudioGroupDatas = info.getList();
        // String concatenation turns a null package name into the text "null" instead of throwing.
        holder.setText(R.id.album_group_home_item_name, "" + info.getPackage_name());
        mRecyclerView = holder.getView(R.id.rv_album_group);
        GridLayoutManager manager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // A new child adapter on each bind replaces any adapter left on a recycled row's grid.
        mAlbumAudioItemNewsAdapter = new AlbumAudioItemNewsAdapter(context, R.layout.item_news_album_audio_view);
        mRecyclerView.setAdapter(mAlbumAudioItemNewsAdapter);
        mAlbumAudioItemNewsAdapter.replaceAll(mAudioGroupDatas);
        mAlbumAudioItemNewsAdapter.setOnItemClickListener(new AlbumAudioItemNewsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, NewsInfo.ModuleAdioEntity.AlbumAudioEntity audioEntity, int position) {
                // The adapter's context must be an Activity, or the cast fails on tap. The id sent
                // is ext_id when source equals "2" and album_id otherwise, including when source
                // is null, since "2".equals(null) is false.
                AudioAlbumInfoActivity.startAction((Activity) context, "2".equals(audioEntity.getSource()) ? audioEntity.getExt_id() : audioEntity.getAlbum_id(), audioEntity.getAlbum_name(), audioEntity.getCover_square_thumb(), audioEntity.getAlbum_desc(),
                        audioEntity.getShareurl(), audioEntity.getCount(), audioEntity.getViews(), audioEntity.getSource(), audioEntity.getAlbum_type());
            }
        });
    }

}
