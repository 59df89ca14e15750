/*
 * Shows an album header built from intent extras, and below it the album's audio items loaded one
 * page at a time. The page counter starts at 1 and advances only after a non-empty page, so a
 * failed request asks for the same page again. The footer status gates loading: only LOAD_MORE
 * lets a scroll send a request, LOADING holds further scrolls off while one is in flight, and
 * THE_END stops paging after an empty page.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.ui.adapter.NormalAlbumAudioNewListAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 音频专辑：专辑封面、名称、简介、集数与收听数，下面是分页加载的专辑音频，点击播放
 */
public class AudioAlbumInfoActivity extends BaseActivity {
    private IRecyclerView rvContent;
    private LoadingTip loadedTip;
    private NormalAlbumAudioNewListAdapter adapter;
    private String albumId;
    private int page = 1;

    /**
     * The keys written here must match those read in initView; count and views are shown as text
     * through a format string.
     */
    public static void startAction(Activity activity, String albumId, String albumName, String cover, String desc,
                                   String shareUrl, String count, String views, String source, String albumType) {
        Intent intent = new Intent(activity, AudioAlbumInfoActivity.class);
        intent.putExtra("album_id", albumId);
        intent.putExtra("album_name", albumName);
        intent.putExtra("cover", cover);
        intent.putExtra("desc", desc);
        intent.putExtra("shareurl", shareUrl);
        intent.putExtra("count", count);
        intent.putExtra("views", views);
        intent.putExtra("source", source);
        intent.putExtra("album_type", albumType);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_album_info;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        albumId = intent.getStringExtra("album_id");
        ((TextView) findViewById(R.id.commonTitle_tv_tittle)).setText(intent.getStringExtra("album_name"));
        findViewById(R.id.commonTitle_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadedTip = (LoadingTip) findViewById(R.id.loadedTip);
        rvContent = (IRecyclerView) findViewById(R.id.rv_content);
        // Inflated with the list as parent but not attached, so it gets layout params suited to
        // the list. addHeaderView then places it above the items.
        View header = LayoutInflater.from(this).inflate(R.layout.layout_audio_album_header, rvContent, false);
        ImageLoaderUtils.displayRound(this, (ImageView) header.findViewById(R.id.iv_album_cover), intent.getStringExtra("cover"));
        ((TextView) header.findViewById(R.id.tv_album_name)).setText(intent.getStringExtra("album_name"));
        ((TextView) header.findViewById(R.id.tv_album_desc)).setText(intent.getStringExtra("desc"));
        ((TextView) header.findViewById(R.id.tv_album_count)).setText(
                getString(R.string.album_count_views, intent.getStringExtra("count"), intent.getStringExtra("views")));
        rvContent.addHeaderView(header);
        adapter = new NormalAlbumAudioNewListAdapter(this, new ArrayList<NewsInfo.ListEntity>());
        rvContent.setAdapter(adapter);
        // Pull-to-refresh is off, so the list only grows through load-more.
        rvContent.setRefreshEnabled(false);
        rvContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                // Requests only from LOAD_MORE, so scroll callbacks while loading, after an error
                // or at the end are ignored.
                if (rvContent.getLoadMoreFooterView() instanceof LoadMoreFooterView
                        && ((LoadMoreFooterView) rvContent.getLoadMoreFooterView()).getStatus() == LoadMoreFooterView.Status.LOAD_MORE) {
                    rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                    loadPage();
                }
            }
        });
        // The full-screen loading tip covers the first request; onNext stops it.
        showLoading(loadedTip);
        loadPage();
    }

    private void loadPage() {
        Api.getInstance(this).getAlbumAudioInfoList(new Subscriber<List<NewsInfo.ListEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The error tip replaces the view only when nothing has loaded yet. With items
                // already shown, only the footer moves to ERROR, and the scroll listener requests
                // again only from LOAD_MORE.
                if (adapter.getSize() == 0) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                }
                rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
            }

            @Override
            public void onNext(List<NewsInfo.ListEntity> list) {
                stopLoading(loadedTip);
                if (list != null && !list.isEmpty()) {
                    adapter.addAll(list);
                    // Example: after pages 1 and 2 both return items, page is 3, which the next
                    // request sends.
                    page++;
                    rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.LOAD_MORE);
                } else {
                    // A null or empty page ends paging. If no items were loaded at all, the empty
                    // tip is shown.
                    rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                    if (adapter.getSize() == 0) {
                        showEmptyTip(loadedTip);
                    }
                }
            }
        }, albumId, page);
    }
}
