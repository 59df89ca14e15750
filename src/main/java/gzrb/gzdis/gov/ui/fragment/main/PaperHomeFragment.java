/*
 * Shows a newspaper home screen in one of two states held in the static shaowPage. State 0 shows
 * cover images for channel 10815, and also for 10816 when SHOW_GZJJ_GOV_PAPER_FLAG is set. State 1
 * shows a two-column grid of other papers from channel list 10814. initView dispatches on
 * shaowPage, while onClick and the CHANGE_PAPER_INDEX event change it. Any failed load shows a
 * LoadingTip whose reload calls initView again. getNewsFirstPage adapts the news-list request to a
 * success/error listener, used both for the covers and for opening a grid item.
 */
package gzrb.gzdis.gov.ui.fragment.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.CheckDoubleClickUtil;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.FileUtils;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.jaydenxiao.common.commonwidget.StatusBarCompat;
import com.umeng.analytics.MobclickAgent;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.NewsChannelInfo;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.bean.OnClickItemNewsInfo;
import gzrb.gzdis.gov.ui.activity.news.BodyInnerFragmentActivity;
import gzrb.gzdis.gov.utils.AppStatusUtils;
import gzrb.gzdis.gov.utils.DisplayUtil;
import gzrb.gzdis.gov.utils.OnClickItemNewsUtil;
import gzrb.gzdis.gov.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

public class PaperHomeFragment extends BaseFragment {

    /**
     * Static, so every instance shares it. It chooses the layout, whether the second paper tab and
     * cover appear, and which placeholder the first cover uses.
     */
    public static boolean SHOW_GZJJ_GOV_PAPER_FLAG = false;
    View rootPaperMain;
    ImageView ivBack;

    LinearLayout ll_paper_tabs;

    View mViewStatusBar;

    /**
     * Slot 0 holds the cover source for channel 10815 and slot 1 the one for 10816. A slot holds a
     * remote URL or a cached local path, and it is reset to an empty string when a load returns no
     * list.
     */
    String page01Imgs[] = {"", ""};
    RelativeLayout rlPage01;
    ImageView gzrbNewestImg;
    ImageView gzjjjcNewestImg;

    RelativeLayout rlPage02;
    IRecyclerView rvContent;

    LoadingTip loadedTip;

    LinearLayout llGzjjPaperPart;

    LinearLayout llGZRBPaperPart;

    /**
     * -1 means no grid item is highlighted. Otherwise it holds the adapter position minus 2 of the
     * last tapped item.
     */
    int selectedItemIndex = -1;
    /**
     * Filled from the first category's class2 list, minus the two cover channels. It is cleared
     * and refilled on each grid load.
     */
    List<NewsChannelInfo.CategoryListEntity.Class2Entity> paper02Datas = new ArrayList<>();
    protected CommonRecycleViewAdapter<NewsChannelInfo.CategoryListEntity.Class2Entity> commonAdapter;

    public void onClick(View view) {
        // The page is reset to 0 before the double-click check, so even a click that is dropped as
        // too fast leaves state 0 recorded.
        shaowPage = 0;
        if (CheckDoubleClickUtil.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.commonTitle_iv_back:
                shaowPage0();
                break;
            case R.id.paper_tabs_left:
                // The tab index passed (0 left, 1 right) tells the opened activity which paper to
                // show.
                BodyInnerFragmentActivity.startAction(getActivity(), 0);
                break;
            case R.id.paper_tabs_right:
                BodyInnerFragmentActivity.startAction(getActivity(), 1);
                break;
            case R.id.tv_other_paper:
                // Only this branch sets state 1, so a later initView or reload returns to the
                // grid.
                shaowPage = 1;
                initMoreThanOtherPaper();
                break;
        }
    }

    /**
     * Returns from the grid to the covers without re-requesting them, since the cover images are
     * still on the hidden page.
     */
    public void shaowPage0() {
        shaowPage = 0;
        stopLoading(loadedTip);
        rlPage01.setVisibility(View.VISIBLE);
        rlPage02.setVisibility(View.GONE);
        ivBack.setVisibility(shaowPage == 0 ? View.GONE : View.VISIBLE);
    }

    public static Fragment getInstance() {
        // Resets the shared page so a newly created fragment opens on the covers.
        shaowPage = 0;
        PaperHomeFragment sf = new PaperHomeFragment();
        return sf;
    }

    /**
     * Static, so it survives recreation of the fragment. Only the value 1 selects the grid in
     * initView; every other value loads the covers.
     */
    static int shaowPage = 0;

    @Override
    protected int getLayoutResource() {
        return SHOW_GZJJ_GOV_PAPER_FLAG
                ? R.layout.fragment_paper_home_new : R.layout.fragment_paper_home_new_only_gzrbpaper;
    }

    public PaperHomeFragment() {
        selectedItemIndex = -1;
    }

    @Override
    public void initPresenter() {
        selectedItemIndex = -1;
        StatusBarCompat.setStatusViewAttr(getActivity(), mViewStatusBar, 0);
        StatusBarCompat.setStatusBarDarkFont(getActivity(), false);
        changeHomeFragmentThemeStyleDefaultOrGrayWhite();
        // A null payload is ignored. Any other value replaces the page and reloads through
        // initView.
        mRxManager.on("CHANGE_PAPER_INDEX", new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                if (integer != null) {
                    shaowPage = integer;
                    initView();
                }
            }
        });
    }

    @Override
    public void initView() {
        // Each branch stops this indicator in its own callbacks, on success or on error.
        showLoading(loadedTip);
        llGzjjPaperPart.setVisibility(SHOW_GZJJ_GOV_PAPER_FLAG ? View.VISIBLE : View.GONE);
        if (1 == shaowPage) {
            initMoreThanOtherPaper();
        } else {
            initGzrbNewstPaperUrl();
        }
        // Recomputed here because both branch methods also set it.
        ivBack.setVisibility(shaowPage == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PaperFragmentNews");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PaperFragmentNews");
        MobclickAgent.onPause(getActivity());
    }

    public void showErrorTip() {
        // The reload handler reruns initView, so it retries whichever page shaowPage names at the
        // time of the retry.
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
                @Override
                public void reload() {
                    initView();
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the view fields through the generated binder; none of them are set before this
        // returns.
        ButterKnife.bind(this, view);
        return view;
    }

    public void changeHomeFragmentThemeStyleDefaultOrGrayWhite() {
        try {
            changeAppThemeStyleDefaultOrGrayWhite(rootPaperMain, getActivity());
        } catch (Exception e) {
            // A failure to restyle is only logged, so the fragment keeps its default look.
            LogUtils.loge("changeHomeFragmentThemeStyleDefaultOrGrayWhite", "===============" + e.getMessage());
        }
    }

    /**
     * 获取广州日报电子版
     */
    private void showGzrbDflzPaperImg(String gzrbPaperNewsChannelId, NewsInfo.ListEntity showPaperInfo, String pageImgUrl) {
        // Posting defers the image load to the view's message queue. The placeholder is square
        // when the second paper is shown and 3:4 otherwise.
        gzrbNewestImg.post(new Runnable() {
            @Override
            public void run() {
                ImageLoaderUtils.display(getActivity(), gzrbNewestImg, pageImgUrl, SHOW_GZJJ_GOV_PAPER_FLAG ? R.drawable.default1_1 : R.drawable.default3_4);
            }
        });
    }

    /**
     * Issues one request for channel 10815 and, when the flag is set, a second for 10816. They are
     * independent, so either callback may finish first, and each one stops the loading tip.
     */
    private void initGzrbNewstPaperUrl() {
        rlPage01.setVisibility(View.VISIBLE);
        rlPage02.setVisibility(View.GONE);
        ivBack.setVisibility(View.GONE);
        getNewsFirstPage(new LoadApiDataListener<NewsInfo>() {
            @Override
            public void onSuccess(NewsInfo newsInfo) {
                stopLoading(loadedTip);
                NewsInfo.ListEntity showPaperInfo = null;
                // Only the first entry's thumbnail is used. A null or empty list stores an empty
                // source instead.
                if (newsInfo != null && !CollectionUtils.isNullOrEmpty(newsInfo.getList())) {
                    showPaperInfo = newsInfo.getList().get(0);
                    String pageImgUrl = showPaperInfo.getNews_thumb();
                    page01Imgs[0] = pageImgUrl;
                } else {
                    page01Imgs[0] = "";
                }
                showGzrbDflzPaperImg("10815", showPaperInfo, page01Imgs[0]);
            }

            @Override
            public void onError(Throwable tx) {
                stopLoading(loadedTip);
                showErrorTip();
            }
        }, "10815");


        // With the flag unset, only the first paper is loaded and its cover is shown alone.
        if (!SHOW_GZJJ_GOV_PAPER_FLAG)
            return;

        getNewsFirstPage(new LoadApiDataListener<NewsInfo>() {
            @Override
            public void onSuccess(NewsInfo newsInfo) {
                stopLoading(loadedTip);
                if (newsInfo != null && !CollectionUtils.isNullOrEmpty(newsInfo.getList())) {
                    String imgUrl = newsInfo.getList().get(0).getNews_thumb();
                    try {
                        File destDir = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                                , "paperImgCatch");
                        boolean b = destDir.exists();
                        // If the cache folder exists and holds a file named after the URL, that
                        // local path replaces the URL. If the folder is missing and write
                        // permission is granted, a background download fills it, but this load
                        // still uses the network URL.
                        if (b) {
                            String aa = destDir.getAbsolutePath();
                            String filePath = aa + File.separator + FileUtils.getNameFromUrl(imgUrl);
                            //验证文件是否已存在
                            boolean hasDown = FileUtils.isFileExist(filePath);
                            if (filePath != null && hasDown) {
                                //本地有图片,不加载网络的
                                imgUrl = filePath;
                            }
                        } else {
                            //catch 文件夹不存在-》判断有无读写权限-》有则缓存到本地一份
                            // 新建catch文件夹后可以下次使用图片为本地的图片-》若之前没有权限则该次为从网络获取，之后可为本地的
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                FileUtils.downloadByExecutor(getActivity(), imgUrl,
                                        Environment.DIRECTORY_PICTURES, "paperImgCatch", false, false);
                            }
                        }
                    } catch (Exception e) {
                    }
                    page01Imgs[1] = imgUrl;
                } else {
                    page01Imgs[1] = "";
                }

                // Reads page01Imgs[1] when the post runs, which is the value stored just above.
                gzjjjcNewestImg.post(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoaderUtils.display(getActivity(), gzjjjcNewestImg, page01Imgs[1], R.drawable.default1_1);
                    }
                });
            }

            @Override
            public void onError(Throwable tx) {
                stopLoading(loadedTip);
                showErrorTip();
            }
        }, "10816");
    }


    /**
     * Clears the highlight, switches to the grid page and requests the channel tree for parent
     * 10814, passing the app version.
     */
    private void initMoreThanOtherPaper() {
        selectedItemIndex = -1;
        rlPage01.setVisibility(View.GONE);
        rlPage02.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        // 请求数据
        showLoading(loadedTip);

        Api.getInstance(getActivity()).getChanel(new Subscriber<NewsChannelInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                stopLoading(loadedTip);
                showErrorTip();
            }

            @Override
            public void onNext(NewsChannelInfo newsChannelEntity) {
                stopLoading(loadedTip);
                // Needs a non-empty category list whose first entry is non-null and has a
                // non-empty class2 list. Anything else shows the error tip rather than the empty
                // tip.
                if (newsChannelEntity != null
                        && !CollectionUtils.isNullOrEmpty(newsChannelEntity.getCategory_list())
                        && newsChannelEntity.getCategory_list().get(0) != null
                        && !CollectionUtils.isNullOrEmpty(newsChannelEntity.getCategory_list().get(0).getClass2())) {
                    paper02Datas.clear();
                    paper02Datas.addAll(newsChannelEntity.getCategory_list().get(0).getClass2());
                    // 剔除栏目 10815 和 10816
                    for (int i = 0; i < paper02Datas.size(); i++) {
                        NewsChannelInfo.CategoryListEntity.Class2Entity paperItem = paper02Datas.get(i);
                        if ("10816".equals(paperItem.getCate_id())
                                || "10815".equals(paperItem.getCate_id())) {
                            paper02Datas.remove(i);
                            i--;
                        }
                    }

                    // If filtering removed everything, the empty tip is shown instead of an empty
                    // grid.
                    if (!CollectionUtils.isNullOrEmpty(paper02Datas) && paper02Datas.size() > 0) {
                        initAdapter();
                    } else {
                        showEmptyTip(loadedTip);
                    }
                } else {
                    showErrorTip();
                }
            }
        }, AppStatusUtils.getVersionNum(), "10814");
    }


    private void initAdapter() {
        // A new adapter is built on every grid load, and it reads paper02Datas through replaceAll
        // below.
        commonAdapter = new CommonRecycleViewAdapter<NewsChannelInfo.CategoryListEntity.Class2Entity>(this.getActivity(), R.layout.item_news_channel) {
            @Override
            public void convert(ViewHolderHelper helper, final NewsChannelInfo.CategoryListEntity.Class2Entity newsChannelTable) {
                // Shifts the adapter position by 2 so that it matches selectedItemIndex and the
                // column test. For example, position 2 gives 0, the left column, and 3 gives 1,
                // the right column.
                int currPossition = (getPosition(helper) - 2);
                boolean isSelect = (selectedItemIndex == currPossition);
                final TextView tv = (TextView) helper.getView(R.id.news_channel_tv);
                tv.setText(newsChannelTable.getCate_name());
                tv.setBackgroundResource(isSelect ? R.drawable.shape_corner_main_color
                        : R.drawable.shape_corner_gray);
                tv.setTextColor(getActivity().getResources().getColor(R.color.paper_item_tv_color));
                // Names longer than 10 characters get 14sp (8.5 + 5.5) and the rest 14.5sp (9 +
                // 5.5).
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP
                        , (newsChannelTable.getCate_name().length() > 10 ? 8.5f : 9f) + 5.5f);

                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) tv.getLayoutParams();
                lp.bottomMargin = DisplayUtil.dip2px(getActivity(), 10);

                //非第二个和第四个，即两列中的第一列情况
                if (currPossition % 2 == 0) {
                    lp.rightMargin = DisplayUtil.dip2px(getActivity(), 7f);
                    lp.leftMargin = 0;
                } else {
                    lp.leftMargin = DisplayUtil.dip2px(getActivity(), 7f);
                    lp.rightMargin = 0;
                }
                tv.setLayoutParams(lp);

                // A tap records the index, redraws every cell so only the tapped one keeps the
                // main-colour shape, then opens that category's first news item.
                tv.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // 更改tab选中项，并重绘UI
                        selectedItemIndex = currPossition;
                        notifyDataSetChanged();
                        go2ShowItemContent(newsChannelTable.getCate_id(), tv.getText().toString(), newsChannelTable);
                    }
                });
            }

        };

        // The second argument sets two columns, which the even/odd margin rule above assumes.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setItemAnimator(new DefaultItemAnimator());
        rvContent.setAdapter(commonAdapter);
        commonAdapter.replaceAll(paper02Datas);
    }

    /**
     * 点击数字报第二大类中某个选项，进入该选项的详情
     */
    private void go2ShowItemContent(final String categoryId, final String cateName, NewsChannelInfo.CategoryListEntity.Class2Entity class2Entity) {
        // Fetches the category's news list and opens its first entry. A null entry, an empty list
        // or a request error each only show a failure toast.
        getNewsFirstPage(new LoadApiDataListener<NewsInfo>() {
            @Override
            public void onSuccess(NewsInfo newsInfo) {
                if (newsInfo != null && !CollectionUtils.isNullOrEmpty(newsInfo.getList())) {
                    NewsInfo.ListEntity firstPageInfo = newsInfo.getList().get(0);
                    if (firstPageInfo == null) {
                        ToastUtil.getInstance().showToast(getActivity(), "获取数据失败，请稍后重试！");
                        return;
                    }
                    OnClickItemNewsInfo spu = new OnClickItemNewsInfo(
                            firstPageInfo.getIs_special(),
                            firstPageInfo.getSpecial_id(),
                            firstPageInfo.getNews_id(),
                            firstPageInfo.getNews_type(),
                            cateName,
                            firstPageInfo.getNews_title(),
                            firstPageInfo.getAdurl(),
                            firstPageInfo.getNews_thumb(),
                            firstPageInfo.getShareurl(),
                            "",
                            "",
                            "");
                    // Marks the item as opened from the paper grid and attaches its category, for
                    // the screen that OnClickItemNewsUtil starts.
                    spu.setFromPagerOnClick(true);
                    spu.setCategoryId(categoryId);
                    OnClickItemNewsUtil.onItemNewsClick2ActivityShow(getActivity(), spu);
                } else {
                    ToastUtil.getInstance().showToast(getActivity(), "获取数据失败，请稍后重试！");
                }
            }

            @Override
            public void onError(Throwable tx) {
                ToastUtil.getInstance().showToast(getActivity(), "获取数据失败，请稍后重试！");
            }
        }, class2Entity.getCate_id());
    }

    /**
     * Callback pair that getNewsFirstPage uses to report a news-list result or failure.
     */
    public interface LoadApiDataListener<T> {
        void onSuccess(T t);

        void onError(Throwable tx);
    }

    /**
     * onCompleted is ignored. Each onNext is forwarded as onSuccess, and a null result is passed
     * through for callers to check.
     */
    private void getNewsFirstPage(final LoadApiDataListener<NewsInfo> listener, String channelId) {
        Api.getInstance(getActivity()).getNewsRefreshList(new Subscriber<NewsInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                listener.onError(e);
            }

            @Override
            public void onNext(NewsInfo returnInfo) {
                listener.onSuccess(returnInfo);
            }
        }, channelId);
    }

    public int getShaowPage() {
        return shaowPage;
    }

    /**
     * Writes the shared static page, so it affects every instance, and returns the argument
     * unchanged.
     */
    public int setShaowPage(int shaowPage) {
        PaperHomeFragment.shaowPage = shaowPage;
        return shaowPage;
    }
}
