/*
 * Shows a swipeable gallery of news photos with a caption per page, plus like, collect, comment
 * and share controls. initView reads the intent extras and the stored local like/collect record,
 * then getDetaiInfo fetches the detail with the saved token and fills two index-aligned lists that
 * the pager adapter and the page listener both read. Like and collect taps go through a
 * local-database utility with the current add flag and a callback that flips that flag and its
 * icon on success. Tapping a photo toggles the surrounding controls, a long press offers to save
 * it, a successful share is reported to the server, and a login event re-runs the fetch.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppConfig;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.commonutils.FileUtils;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonwidget.IosAlertDialog;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.StatusBarCompat;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.Event;
import gzrb.gzdis.gov.bean.NewsDetailInfo;
import gzrb.gzdis.gov.ui.activity.MainActivity;
import gzrb.gzdis.gov.updata.NewsDetailLoadInfo;
import gzrb.gzdis.gov.utils.AppNewsDetailCollectionLikeUtils;
import gzrb.gzdis.gov.utils.AppStatusUtils;
import gzrb.gzdis.gov.utils.LoadingDialogShow;
import gzrb.gzdis.gov.utils.MyAnimationUtil;
import gzrb.gzdis.gov.utils.ToastUtil;
import gzrb.gzdis.gov.utils.UMengShareUtils;
import gzrb.gzdis.gov.utils.WxQqWboThirdPartyUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 *describe：详情图片
 */

public class NewsPhotoDetailActivity extends BaseActivity {
    /**
     * Views used by initView, the fetch callback and the adapter; they must be set before those
     * run, since each is dereferenced without a null check except loadedTip in showErrorTip.
     */
    ImageView commonTitleIvBack;
    ViewPager viewPager;
    TextView tvTittle;
    TextView tvContent;
    TextView tvNum;
    TextView tvTotalNum;
    RelativeLayout rlCommentIntutPart;
    RelativeLayout rlCommentIconParentPart;
    ImageView ivComment;
    TextView tvCommentNum;
    ImageView ivLike;
    TextView tvLikeNum;
    ImageView ivCollect;
    ImageView ivShare;
    RelativeLayout rlContent;
    RelativeLayout rlBottom;
    /**
     * Page counter of the compact bar rlBottoms, kept in step with tvNum/tvTotalNum so whichever
     * bar the photo tap shows displays the same position.
     */
    TextView tvNums;
    TextView tvTotalNums;
    RelativeLayout rlBottoms;
    private ImageAdapter mAdapter;
    /**
     * Filled together in onNext, so imgUrls.get(i) and textList.get(i) always describe the same
     * page i.
     */
    private ArrayList<String> imgUrls;//图片集合
    private ArrayList<String> textList;//文本
    String  newId;
    LoadingTip loadedTip;
    /**
     * True while the photo tap has hidden the title, main bottom bar and caption and shown the
     * compact bar instead.
     */
    private boolean isShow=false;
    //分享
    private PopupWindow popWnd;
    /**
     * Default share link, replaced by a non-empty intent extra and again by a non-empty server
     * shareurl.
     */
    private String share_url = "http://a.app.qq.com/o/simple.jsp?pkgname=gzrb.gzdis.gov";
    private String product_name = AppStatusUtils.getAppName();
    private String desc = AppStatusUtils.getAppName();
    /**
     * Share thumbnail, starting as the app logo and replaced by the intent thumbnail and then the
     * server thumbnail; showSharePop falls back to another drawable if it is null.
     */
    UMImage image;
    //动画
    private ScaleAnimation scaleAnimation;
    /**
     * Mirror the icons: true means the filled icon is showing.
     */
    boolean isLike = false;
    boolean isCollect = false;
    /**
     * Parsed from the server counts; newsLike and cancleNewsLike adjust likeCount locally instead
     * of refetching.
     */
    int likeCount = 0;//点赞数
    int commentCount = 0;//评论数
    /**
     * Holds "1" or "0" after a fetch; "1" means comments are allowed and the comment bars are
     * shown.
     */
    String isPingDataStr = "";
    /**
     * Placeholder built in initView from the extras so like and collect work before the fetch
     * returns; onNext replaces it with the server entity.
     */
    NewsDetailInfo.NewsInfoEntity netNewsInfoEntity = null;

    /**
     * True means the next tap adds a like or collect, false means it removes one; both are seeded
     * from the local record in initView and flipped by the result callbacks.
     */
    boolean addLikeFlag = true;//是否可点赞
    boolean addCollectionFlag = true;//是否可收藏

    /**
     * Subscribes to the login event so the detail is fetched again with the new token whenever a
     * non-null event arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mRxManager.on("LOGIN_SUCCEES", new Action1<Event>() {
            @Override
            public void call(Event event) {
                if(event!=null){
                    getDetaiInfo();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_photo_detail;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Reset so a stale comment-permission value is not reused before the fetch sets it.
        isPingDataStr = "";
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black));
        StatusBarCompat.setStatusBarDarkFont(this, false);
        image = new UMImage(this, R.drawable.logo);
        newId = getIntent().getStringExtra("id");
        // Each optional extra overrides its default only when it is non-null and non-empty; an
        // empty string keeps the default.
        if (!"".equals(getIntent().getStringExtra("newsThumb"))&&getIntent().getStringExtra("newsThumb")!=null){
            image = new UMImage(this, getIntent().getStringExtra("newsThumb"));
        }
        if (!"".equals(getIntent().getStringExtra("share_url"))&&getIntent().getStringExtra("share_url")!=null){
            share_url=getIntent().getStringExtra("share_url");
        }
        if (!"".equals(getIntent().getStringExtra("product_name"))&&getIntent().getStringExtra("product_name")!=null){
            product_name=getIntent().getStringExtra("product_name");
        }
        if (!"".equals(getIntent().getStringExtra("desc"))&&getIntent().getStringExtra("desc")!=null){
            desc=getIntent().getStringExtra("desc");
        }

        // Grows the icon from 1.0x to 1.5x around its own centre (pivot 0.5, 0.5) over 200 ms.
        scaleAnimation = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        // Lets a long caption scroll inside its fixed box; onPageSelected scrolls it back to the
        // top.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mAdapter = new ImageAdapter(this);
        loadedTip.setBackgroud(getResources().getColor(R.color.bg_black));
        WxQqWboThirdPartyUtil.checkedUseThirdPartySharPopWin(this, null, null, ivShare);

            // Local like/collect record for this id, or null if this news item was never stored.
            NewsDetailLoadInfo loadInfo = AppNewsDetailCollectionLikeUtils.queryNewsDetail2LocalDb(this, newId);
            netNewsInfoEntity = new NewsDetailInfo.NewsInfoEntity();
            netNewsInfoEntity.setNews_id(newId);
            netNewsInfoEntity.setNews_title(product_name);
            netNewsInfoEntity.setNews_thumb(getIntent().getStringExtra("newsThumb"));
            netNewsInfoEntity.setShareurl(share_url);
            // Uses the stored type when it is present and not blank, otherwise "2".
            netNewsInfoEntity.setNews_type(loadInfo != null && StringUtils.isNotBlank(loadInfo.getNewsType()) ? loadInfo.getNewsType() : "2");
            // A stored status of 0 gives true (next tap adds), any other status gives false; with
            // no record both flags start true.
            addCollectionFlag = loadInfo == null ?  true : loadInfo.getNewsCollectionStatus() == 0;
            addLikeFlag = loadInfo == null ? true : loadInfo.getNewsLikeStatus() == 0;

        // The loading tip is stopped in both onNext and onError, so it never stays up after a
        // response.
        showLoading(loadedTip);
        getDetaiInfo();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so position 2 shows "3"; both counters are set so either
                // bar stays correct.
                tvNum.setText("" + (position + 1));
                tvNums.setText("" + (position + 1));
                // Scrolls to the top before swapping the text so the new caption does not open
                // part-way down.
                tvContent.scrollTo(0, 0);
                tvContent.setText(textList.get(position));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 获取详情
     */
    private void getDetaiInfo() {
        // The token saved in preferences, or "" when none is stored; it is sent along with newId.
        String token= (String) SPUtils.get(this,"token","");
        Api.getInstance(NewsPhotoDetailActivity.this).getNewsDetail(new Subscriber<NewsDetailInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                stopLoading(loadedTip);
                showErrorTip();
            }

            @Override
            public void onNext(NewsDetailInfo newsDetailInfo) {
                stopLoading(loadedTip);
                if (newsDetailInfo != null) {
                    // Any is_ping value other than "1" becomes "0" and hides the comment bars.
                    isPingDataStr = "1".equals(newsDetailInfo.getNews_info().getIs_ping()) ? "1" : "0";
                    showOrHiddCommentPart("1".equals(isPingDataStr));
                    imgUrls = new ArrayList<>();
                    textList = new ArrayList<>();
                    // Builds the two lists in one pass so their indices line up with the pager
                    // pages.
                    for (int i = 0; i < newsDetailInfo.getContent_info().size(); i++) {
                        imgUrls.add(newsDetailInfo.getContent_info().get(i).getImg_url());
                        textList.add(newsDetailInfo.getContent_info().get(i).getContent());

                    }
                    // Server values replace the share fields from the extras; share_url is only
                    // replaced when the server sends a non-empty one.
                    image = new UMImage(NewsPhotoDetailActivity.this, newsDetailInfo.getNews_info().getNews_thumb());
                    product_name = newsDetailInfo.getNews_info().getNews_title();
                    desc = newsDetailInfo.getNews_info().getNews_title();
                    if(!TextUtils.isEmpty(newsDetailInfo.getNews_info().getShareurl())){
                        share_url = newsDetailInfo.getNews_info().getShareurl();
                    }
                    tvTittle.setText(newsDetailInfo.getNews_info().getNews_title());
                    // Shown as "/N", for example "/5" for five images, next to the current page
                    // number.
                    tvTotalNum.setText("/" + imgUrls.size() + "");
                    tvTotalNums.setText("/" + imgUrls.size() + "");
                    // The data is set before the adapter is attached so the pager reads the full
                    // count when it first lays out.
                    mAdapter.setDatas(imgUrls);
                    viewPager.setAdapter(mAdapter);
                    viewPager.setCurrentItem(0);
                    tvNum.setText("1");

                    tvContent.setText(textList.get(0));
                    tvNums.setText("1");
                    // The icons come from the flags loaded in initView, not from the server
                    // response.
                    if (!addLikeFlag) {
                        isLike = true;
                        ivLike.setImageResource(R.mipmap.icon_likes_click);
                    } else {
                        isLike = false;
                        ivLike.setImageResource(R.mipmap.icon_like);
                    }

                    if (!addCollectionFlag) {
                        isCollect = true;
                        ivCollect.setImageResource(R.mipmap.icon_save_click);
                    } else {
                        isCollect = false;
                        ivCollect.setImageResource(R.mipmap.icon_save);
                    }

                    // A blank or "0" count shows empty text rather than "0".
                    if (!StringUtils.isBlank(newsDetailInfo.getComm_count()) && !newsDetailInfo.getComm_count().equals("0")) {
                        tvCommentNum.setText(newsDetailInfo.getComm_count());
                    } else {
                        tvCommentNum.setText("");
                    }
                    // A blank count becomes 0; otherwise the string is parsed, so "12" gives 12.
                    commentCount = Integer.valueOf(StringUtils.isBlank(newsDetailInfo.getComm_count()) ? "0" : newsDetailInfo.getComm_count());

                    if (!StringUtils.isBlank(newsDetailInfo.getLike_count()) && !newsDetailInfo.getLike_count().equals("0")) {
                        tvLikeNum.setText(newsDetailInfo.getLike_count());
                    } else {
                        tvLikeNum.setText("");
                    }
                    likeCount = Integer.valueOf(StringUtils.isBlank(newsDetailInfo.getLike_count()) ? "0" : newsDetailInfo.getLike_count());

                    // Later like and collect taps send this full server entity instead of the
                    // placeholder.
                    netNewsInfoEntity = newsDetailInfo.getNews_info();
                }
            }
        },token,newId);
    }

    /**
     * Puts the tip in its error state and makes its reload button run the fetch again.
     */
    public void showErrorTip() {
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
                @Override
                public void reload() {
                    getDetaiInfo();
                }
            });
        }
    }

    /**
     * One page per image URL; each page is inflated on demand, and pager state is neither saved
     * nor restored.
     */
    private class ImageAdapter extends PagerAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<String> datas;

        public ImageAdapter(Context context) {
            datas = new ArrayList<>();
            this.context = context;
            inflater = LayoutInflater.from(context);
        }


        /**
         * A null list is ignored and the previous one kept; otherwise the reference is stored, so
         * later changes to that list show up here.
         */
        public void setDatas(List<String> datas) {
            if (datas != null) {
                this.datas = datas;
            }
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as its key, so the view is compared
            // with the key directly.
            return arg0.equals(arg1);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching so that it is added exactly once, at the end of this
            // method.
            View imageLayout = inflater.inflate(R.layout.item_pager_image, container, false);
            if (imageLayout != null) {
                PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
                final String imgurl = datas.get(position);
                imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float v, float v1) {
                            // Each tap flips between full view (controls hidden, compact bar
                            // shown) and normal view.
                            isShow=!isShow;
                        if (isShow){
                            commonTitleIvBack.setVisibility(View.INVISIBLE);
                            rlBottom.setVisibility(View.INVISIBLE);
                            rlBottoms.setVisibility(View.VISIBLE);
                            rlContent.setVisibility(View.INVISIBLE);
                        }else {
                            commonTitleIvBack.setVisibility(View.VISIBLE);
                            rlBottom.setVisibility(View.VISIBLE);
                            rlBottoms.setVisibility(View.INVISIBLE);
                            rlContent.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // Returning true consumes the long press so it is not also handled as a tap.
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        savaImage(imgurl);
                        return true;
                    }
                });
                // Progress overlay added on top of the photo; the cast below requires the page
                // layout's root to be a FrameLayout.
                final View progressBar = NewsPhotoDetailActivity.this.getLayoutInflater().inflate(R.layout.view_load, null);

                final FrameLayout.LayoutParams progressBarParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                progressBarParams.gravity = Gravity.CENTER;
                progressBar.setLayoutParams(progressBarParams);
                ((FrameLayout) imageLayout).addView(progressBar);
                progressBar.setVisibility(View.VISIBLE);
                // Caches both source and resized images on disk, shows a 10%-size thumbnail first,
                // and shows the default picture if loading fails.
                Glide.with(context).load(imgurl).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.defaultpic).thumbnail(0.1f)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onResourceReady(GlideDrawable arg0, String arg1,
                                                           Target<GlideDrawable> arg2, boolean arg3, boolean arg4) {
                                progressBar.setVisibility(View.GONE);
                                // Returning false lets Glide still put the result into the view;
                                // the listener only hides the progress overlay.
                                return false;
                            }

                            @Override
                            public boolean onException(Exception arg0, String arg1,
                                                       Target<GlideDrawable> arg2, boolean arg3) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(imageView);
                // The page view is added at index 0 of the container.
                container.addView(imageLayout, 0);
            }
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned as its key.
            container.removeView((View) object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Returning null and ignoring restoreState means the pages are rebuilt from the data
         * rather than restored.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

    }

    /**
     * Opens the screen with only an id, so the share fields use their defaults until the fetch
     * returns.
     */
    public static void  startAction(Activity activity, String id) {
        Intent intent = new Intent(activity, NewsPhotoDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);

    }
    /**
     * Opens the screen with share data as extras; any null or empty value falls back to its
     * default in initView.
     */
    public static void startAction(Activity activity, String id, String newsThumb, String share_url, String product_name, String desc) {
        Intent intent = new Intent(activity, NewsPhotoDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("newsThumb", newsThumb);
        intent.putExtra("share_url", share_url);
        intent.putExtra("product_name", product_name);
        intent.putExtra("desc", desc);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }
    /**
     * If the app manager does not report MainActivity as open, it is started first so going back
     * does not leave the app with no main screen.
     */
    @Override
    public void onBackPressed() {
        if (!AppManager.getAppManager().isAddActivity(MainActivity.class)) {
            MainActivity.startAction(this);
        }
        this.finish();
        overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
    }


    /**
     * Dispatches by view id: back, share, comment (icon or reply bar) and the like and collect
     * toggles.
     */
    public void onClick(View view) {
        String token= (String) SPUtils.get(this,"token","");
        switch (view.getId()) {
            case R.id.commonTitle_iv_back:
                if (!AppManager.getAppManager().isAddActivity(MainActivity.class)) {
                    MainActivity.startAction(this);
                }
                finish();
                overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
                break;
            case R.id.iv_share:
                showSharePop();
                break;
            case R.id.iv_comment:
            case R.id.rl_reply:
                PhotoDetailCommentActivity.startAction(this, newId);
                break;
            case R.id.iv_like: {// 点赞
                // Passes the current flag, so true adds a like and false removes it;
                // LikeResultCallback flips the flag and icon only on success.
                AppNewsDetailCollectionLikeUtils.likeNewsDetail2LocalDb(this, netNewsInfoEntity, addLikeFlag, new LikeResultCallback(this));
                break;
            }
            case R.id.iv_collect: {// 收藏
                AppNewsDetailCollectionLikeUtils.collectionNewsDetail2LocalDb(this, netNewsInfoEntity, addCollectionFlag, new CollectResultCallback(this));
                break;
            }
        }
    }

    private void showSharePop() {
        // Falls back to a bundled drawable when no share image has been set.
        image=image==null?new UMImage(this,R.drawable.sahreogo):image;
        UMengShareUtils.showSharePop(this, product_name, desc, share_url, image, findViewById(R.id.activity_live_theme), umShareListener);
    }

    /**取消收藏*/
    private void cancleCollect() {
        String token= (String) SPUtils.get(this,"token","");
        Api.getInstance(NewsPhotoDetailActivity.this).cancleCollect(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(NewsPhotoDetailActivity.this,"取消收藏失败");
            }

            @Override
            public void onNext(Object result) {
                if(result!=null){
                    isCollect = false;
                    ivCollect.setImageResource(R.mipmap.icon_save);
                    ToastUtil.getInstance().showToast(NewsPhotoDetailActivity.this, (String) SPUtils.get(NewsPhotoDetailActivity.this, "msg", "取消收藏"));
                    RxBus.getInstance().post("COLLECT_SUCCESS",new Event("COLLECT_SUCCESS"));
                }

            }
        },token,newId);

    }
    /**收藏*/
    private void collect() {
        String token= (String) SPUtils.get(this,"token","");
        Api.getInstance(NewsPhotoDetailActivity.this).collect(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(NewsPhotoDetailActivity.this,"收藏失败");
            }

            @Override
            public void onNext(Object result) {
                if(result!=null){
                    isCollect = true;
                    ivCollect.setImageResource(R.mipmap.icon_save_click);
                    ivCollect.startAnimation(scaleAnimation);
                    ToastUtil.getInstance().showToast(NewsPhotoDetailActivity.this, (String) SPUtils.get(NewsPhotoDetailActivity.this, "msg", "收藏成功"));
                    RxBus.getInstance().post("COLLECT_SUCCESS",new Event("COLLECT_SUCCESS"));
                }

            }
        },token,newId);
    }

    /**点赞*/
    private void newsLike() {
        String token= (String) SPUtils.get(this,"token","");
        Api.getInstance(NewsPhotoDetailActivity.this).newsLike(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(NewsPhotoDetailActivity.this,"点赞失败");
            }

            @Override
            public void onNext(Object result) {
                if(result!=null){
                    isLike = true;
                    ivLike.setImageResource(R.mipmap.icon_likes_click);
                    ivLike.startAnimation(scaleAnimation);
                    likeCount++;
                    tvLikeNum.setText(likeCount + "");
                    ToastUtil.getInstance().showToast(NewsPhotoDetailActivity.this, (String) SPUtils.get(NewsPhotoDetailActivity.this, "msg", "点赞成功"));
                }

            }
        },token,newId);
    }

    /**取消点赞*/
    private void cancleNewsLike(){
        String token= (String) SPUtils.get(this,"token","");
        Api.getInstance(NewsPhotoDetailActivity.this).cancleNewsLike(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(NewsPhotoDetailActivity.this,"点赞失败");
            }

            @Override
            public void onNext(Object result) {
                if(result!=null){
                    isLike = false;
                    ivLike.setImageResource(R.mipmap.icon_like);
                    likeCount--;
                    if (likeCount == 0) {
                        likeCount = 0;
                        tvLikeNum.setText("");
                    } else {
                        tvLikeNum.setText(likeCount + "");
                    }
                    ToastUtil.getInstance().showToast(NewsPhotoDetailActivity.this, (String) SPUtils.get(NewsPhotoDetailActivity.this, "msg", "取消点赞"));
                }
            }
        },token,newId);

    }

    /**
     * Asks before saving; when write-storage permission is missing, confirm only requests it and
     * does not download, so the user must confirm again after granting.
     */
    private void savaImage(final String url) {
        new IosAlertDialog(this).builder().setMsg("是否保存该张图片到手机？")
                .setPositiveButton("确认", false, new IosAlertDialog.OnClickIosAlertDialogListener() {
            @Override
            public void onClick(Dialog dialog, View view) {
                if (ContextCompat.checkSelfPermission(NewsPhotoDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(NewsPhotoDetailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, AppConfig.STORAGE_PERMISSION_REQUEST_CODE);
                } else {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    download(url);
                }
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();
    }

    /**
     * Hands the URL to FileUtils with the album name used for the saved image.
     */
    public void download(String url) {
        FileUtils.downloadImg(this, url, "示例图库");
    }

    /**
     * Copies a file in 1 KB chunks when the source exists; a missing source does nothing and any
     * I/O error is only printed.
     */
    public void copyFile(String oldPath, String tarGetPath) {
        try {
            File button = new File(oldPath);
            if (button.exists()) {// 文件存在时
                InputStream inStream = new FileInputStream(oldPath); // 读入原文件
                FileOutputStream fs = new FileOutputStream(tarGetPath);
                byte[] buffer = new byte[1024];
                int byteread = 0; // 读取的字节数
                while ((byteread = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Share results: success reports the share to the server, while failure and cancel only log
     * and show a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.loge("分享成功");
            shareSuccess();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.loge("分享失败：" + t.toString());
            Toast.makeText(NewsPhotoDetailActivity.this, "分享失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils.loge("分享取消");
            Toast.makeText(NewsPhotoDetailActivity.this, "分享取消了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    /**
     * Reports a completed share for this news id; on success it shows the saved "msg" text or a
     * default, and on error it hides the loading dialog.
     */
    private void shareSuccess() {
        String token= (String) SPUtils.get(this,"token","");
        Api.getInstance(NewsPhotoDetailActivity.this).share(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LoadingDialogShow.hideLoading();
            }

            @Override
            public void onNext(Object o) {
                if(o!=null){
                    ToastUtil.getInstance().showToast(NewsPhotoDetailActivity.this, (String) SPUtils.get(NewsPhotoDetailActivity.this, "msg", "分享成功"));
                }
            }
        },token,newId);

    }
    /*分享回调*/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API's resources tied to this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share API so it can finish the share flow and call
        // umShareListener.
        UMShareAPI.get(NewsPhotoDetailActivity.this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * @desc 显示或隐藏评论部分
     */
    private void showOrHiddCommentPart(boolean show){
        // When comments are off, both comment bars fade out over 150 ms and the method returns.
        if (!show){
            MyAnimationUtil.getInstance().crossfadeOut(rlCommentIconParentPart,150);
            MyAnimationUtil.getInstance().crossfadeOut(rlCommentIntutPart,150);

            return;
        }

        // Even when comments are on, a resource value of 2 hides both bars; any other value, for
        // example 1, shows them.
        rlCommentIconParentPart.setVisibility(2==getResources().getInteger(R.integer.share_bottom_module_comment_status) ? View.GONE:View.VISIBLE);
        rlCommentIntutPart.setVisibility(2==getResources().getInteger(R.integer.share_bottom_module_comment_status) ? View.GONE:View.VISIBLE);
    }

}
