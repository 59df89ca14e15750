/*
 * Binds a feed of NewsInfo.ListEntity rows to many row layouts in one RecyclerView. The
 * type-support object passed to the base adapter asks NewsTypeUtil for a view type per item and a
 * layout id per type, and convert then chooses a per-layout setter by that layout id. Every setter
 * fills its views and wires click handlers, and most of them route a tap through
 * onClickItemShowActivity or OnClickItemNewsUtil to the matching screen. After each setter,
 * convert runs shared steps: the media label, the description label, the read-status title colour
 * and an optional background colour. The fields newId and isLike are shared by all rows, so a
 * like, unlike or share call always acts on the id of the row that was tapped last.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.tortavia.marqueelibrary.MarqueeFactory;
import com.tortavia.marqueelibrary.MyMarqueeView;
import com.jaydenxiao.common.commonutils.ACache;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.app.AppApplication;
import gzrb.gzdis.gov.app.AppConstant;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.bean.OnClickItemNewsInfo;
import gzrb.gzdis.gov.service.AudioEntity;
import gzrb.gzdis.gov.service.FloatMusicService;
import gzrb.gzdis.gov.service.LivePlayerPresenter;
import gzrb.gzdis.gov.service.ximalaya.presenters.PlayerPresenter;
import gzrb.gzdis.gov.utils.AppItemNewsBottomLabelsUtils;
import gzrb.gzdis.gov.utils.AppStatusUtils;
import gzrb.gzdis.gov.utils.DensityUtil;
import gzrb.gzdis.gov.utils.DisplayUtil;
import gzrb.gzdis.gov.utils.HotSpotUtil;
import gzrb.gzdis.gov.utils.LoadingDialogShow;
import gzrb.gzdis.gov.utils.NewsInfoToolUtils;
import gzrb.gzdis.gov.utils.NewsTypeUtil;
import gzrb.gzdis.gov.utils.OnClickItemNewsUtil;
import gzrb.gzdis.gov.utils.ToastUtil;
import gzrb.gzdis.gov.utils.UMengShareUtils;
import gzrb.gzdis.gov.utils.WxQqWboThirdPartyUtil;
import gzrb.gzdis.gov.widget.ComplexViewMF;
import gzrb.gzdis.gov.widget.ItemHomeAudioView;
import gzrb.gzdis.gov.widget.MarqueeItemOnPage3View;
import gzrb.gzdis.gov.widget.MarqueeView;
import gzrb.gzdis.gov.widget.MusicRoundImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 通用新闻item Adapter
 */
public class NewListAdapter extends MultiItemRecycleViewAdapter<NewsInfo.ListEntity> {

    /**
     * Context taken from the constructor; setters cast it to Activity to open screens and show
     * share popups, so the adapter must be built with an Activity.
     */
    Context context;
    //分享功能设置
    UMImage image;
    /**
     * Share link, app name and description used only by showSharePop, which shares the app as a
     * whole rather than a single story.
     */
    String share_url = "http://a.app.qq.com/o/simple.jsp?pkgname=gzrb.gzdis.gov";
    String product_name = AppStatusUtils.getAppName();
    String desc = AppStatusUtils.getAppName();
    /**
     * Id of the row whose share or like button was tapped last; shareSuccess, newsLike and
     * cancleNewsLike all read this single field, so one tap's request always uses the id stored
     * just before it.
     */
    String newId;
    /**
     * Assigned only by the constructor that takes isFlag and cateId; the other constructors leave
     * it null.
     */
    private List<NewsInfo.ListEntity> datas;
    //地方点赞功能
    ImageView ivLike;
    TextView tvLikeNum;
    /**
     * One flag for the whole adapter: true sends the next like tap to newsLike, false to
     * cancleNewsLike; it flips only after a non-null server reply.
     */
    private boolean isLike = true;
    int likeCount = 0;
    /**
     * When true, setTianyanNoMark hides the media-name label and the heat row on every item.
     */
    private boolean isTyhMainPageFlag = false;
    private boolean isSpecialCategoryDetailMoreFlag = false;
    private String specialCategoryName = "";
    /**
     * -1 means keep the layout's own background; any other value is applied by resetItemBgColor
     * after each bind.
     */
    private int itemBgcolor = -1;
    private Integer isFlag = 0;
    /**
     * Passed as the category id when a video row's ll_item is tapped; stays empty unless the
     * isFlag/cateId constructor sets it.
     */
    private String cateId = "";

    /**
     * Base constructor; every constructor passes the same type mapping, so views and layouts
     * depend only on each item's fields, and the constructors differ only in the fields they set.
     */
    public NewListAdapter(Context context, List<NewsInfo.ListEntity> datas) {
        super(context, datas, new MultiItemTypeSupport<NewsInfo.ListEntity>() {
            @Override
            public int getLayoutId(int itemType) {
                return NewsTypeUtil.getInstance().getLayoutId(itemType);
            }

            @Override
            public int getItemViewType(int position, NewsInfo.ListEntity newsInfo) {
                return NewsTypeUtil.getInstance().getItemViewType(newsInfo);
            }
        });
        // Kept alongside the base class's mContext; setters use both, and both come from the same
        // argument.
        this.context = context;
        isTyhMainPageFlag = false;
    }

    /**
     * Variant that tints each row's root view with itemBgcolor through resetItemBgColor.
     */
    public NewListAdapter(Context context, List<NewsInfo.ListEntity> datas, int itemBgcolor) {
        super(context, datas, new MultiItemTypeSupport<NewsInfo.ListEntity>() {
            @Override
            public int getLayoutId(int itemType) {
                return NewsTypeUtil.getInstance().getLayoutId(itemType);
            }

            @Override
            public int getItemViewType(int position, NewsInfo.ListEntity newsInfo) {
                return NewsTypeUtil.getInstance().getItemViewType(newsInfo);
            }
        });
        this.context = context;
        this.itemBgcolor = itemBgcolor;
    }

    /**
     * Variant for a category list: stores isFlag, the data list and cateId, and cateId is then
     * forwarded when a video row is opened.
     */
    public NewListAdapter(Context context, List<NewsInfo.ListEntity> datas, Integer isFlag, String cateId) {
        super(context, datas, new MultiItemTypeSupport<NewsInfo.ListEntity>() {
            @Override
            public int getLayoutId(int itemType) {
                return NewsTypeUtil.getInstance().getLayoutId(itemType);
            }

            @Override
            public int getItemViewType(int position, NewsInfo.ListEntity newsInfo) {
                return NewsTypeUtil.getInstance().getItemViewType(newsInfo);
            }
        });
        this.context = context;
        isTyhMainPageFlag = false;
        this.isFlag = isFlag;
        this.datas = datas;
        this.cateId = cateId;
    }

    /**
     * Variant for the main-page mode: the same boolean sets both isTyhMainPageFlag and
     * showHeatFlag.
     */
    public NewListAdapter(Context context, List<NewsInfo.ListEntity> datas, boolean isTyhMainPageFlag) {
        super(context, datas, new MultiItemTypeSupport<NewsInfo.ListEntity>() {
            @Override
            public int getLayoutId(int itemType) {
                return NewsTypeUtil.getInstance().getLayoutId(itemType);
            }

            @Override
            public int getItemViewType(int position, NewsInfo.ListEntity newsInfo) {
                return NewsTypeUtil.getInstance().getItemViewType(newsInfo);
            }
        });
        this.context = context;
        this.isTyhMainPageFlag = isTyhMainPageFlag;
        // With true, the per-layout setters draw heat stars, but setTianyanNoMark still hides
        // ll_num afterwards because it runs later in convert; with false, setters hide ll_num
        // themselves.
        showHeatFlag = isTyhMainPageFlag;
    }

    //专题分类标签栏目适配器
    public NewListAdapter(Context context, List<NewsInfo.ListEntity> datas, boolean isSpecialCategoryDetailMoreFlag, String specialCategoryName) {
        super(context, datas, new MultiItemTypeSupport<NewsInfo.ListEntity>() {
            @Override
            public int getLayoutId(int itemType) {
                return NewsTypeUtil.getInstance().getLayoutId(itemType);
            }

            @Override
            public int getItemViewType(int position, NewsInfo.ListEntity newsInfo) {
                return NewsTypeUtil.getInstance().getItemViewType(newsInfo);
            }
        });
        this.context = context;
        this.isSpecialCategoryDetailMoreFlag = isSpecialCategoryDetailMoreFlag;
        this.specialCategoryName = specialCategoryName;
    }

    /**
     * Called by the base adapter for each bound row; getLayoutId on the holder is the layout
     * chosen by NewsTypeUtil, and a layout without a case here gets only the shared steps after
     * the switch.
     */
    @Override
    public void convert(ViewHolderHelper helper, NewsInfo.ListEntity item) {
        switch (helper.getLayoutId()) {
            case R.layout.item_news_normal:
            case R.layout.item_news_normal_only_text_view:
            case R.layout.item_news_normal_left_txt_right_pic:
                setNormalValues(helper, item, getPosition(helper));
                break;
            case R.layout.item_news_multipic:
                setMultpicValues(helper, item, getPosition(helper));
                break;
            case R.layout.item_news_bigpic:
                setBigpicValues(helper, item, getPosition(helper));
                break;
            case R.layout.item_news_home_audio1:
                setAudioValues(helper, item, getPosition(helper));
                break;
            case R.layout.item_news_hot_list_view://24小时列表
                // The same setter serves the 24-hour list and the livelihood list; the boolean
                // selects the marquee factory and whether the more button is wired.
                setHeat24ViewFun(helper, item, getPosition(helper), false);
                break;
            case R.layout.item_news_home_live:
            case R.layout.item_news_home_img_txt_live:
                setLiveValues(helper, item, getPosition(helper));
                break;
            case R.layout.item_news_home_video:
                setVideoItemValues(helper, item, getPosition(helper));
                break;
            case R.layout.item_news_home_video_small_thumbnail:
            case R.layout.item_news_home_video_small_thumbnail_right:
                setSmallThumbnailVideoItemValues(helper, item, getPosition(helper));
                break;
            case R.layout.item_news_morning:
            case R.layout.item_news_morning_left_txt_right_img:
                setMorningValues(helper, item, getPosition(helper));
                break;
            case R.layout.item_news_night:
                setNightValues(helper, item, getPosition(helper));
                break;
            case R.layout.item_peoples_livelihood_view://民生热点
                setHeat24ViewFun(helper, item, getPosition(helper), true);
                break;
            case R.layout.item_marquee_view://留言
                setMarqueeViewValues(helper, item, getPosition(helper));
                break;
            case R.layout.item_head_top_side_modal_view://竖版模块
                setSideModalNormalValues(helper, item, getPosition(helper));
                break;
            case R.layout.item_news_audio_ablum_normal://独立栏目（列表）
            case R.layout.item_news_audio_ablum_left_txt_right_img://独立栏目（左文右图）
                setAudioAblumNormalValues(helper, item, getPosition(helper));
                break;
            case R.layout.item_news_audio_ablum_bigpic://独立栏目（大图）
                setAudioAblumBigPicValues(helper, item, getPosition(helper));
                break;
            case R.layout.item_special_label_group_parent_layout://标签专辑模块
                setSpecilLableGroupValues(helper, item, getPosition(helper));
                break;
            case R.layout.item_news_bigpic_jump_2_channeltab://跳转至频道Tab
                setNewsItemJump2ChannelTab(helper, item, getPosition(helper));
                break;
            default:
                break;
        }
        // Shared steps run after the layout setter so they can override what it set, for example
        // ll_num visibility in main-page mode.
        setTianyanNoMark(helper, item);
        setExtFunction(helper,item);
        // Live layouts name their title tv_title while the others use tv_tittle, so the lookup
        // falls back to the second id before the read-status check colours the title.
        TextView titleTextView = ((TextView) helper.getView(R.id.tv_tittle));
        if (titleTextView == null)
            titleTextView = ((TextView) helper.getView(R.id.tv_title));
        OnClickItemNewsUtil.checkItemNewsReadStatus(mContext, titleTextView, item.getNews_id());
        // The -1 check keeps the layout's own background for adapters built without a colour.
        if (itemBgcolor != -1) {
            resetItemBgColor(helper);
        }

    }

    /**
     * Fills the optional tv_des_label; only layouts that contain it are affected, and its
     * visibility depends on the news info text plus a filter computed from news type and the
     * is_special value.
     */
    private void setExtFunction(ViewHolderHelper helper, NewsInfo.ListEntity item) {
        TextView desTV=((TextView)helper.getView(R.id.tv_des_label));
        if(desTV!=null){
            item.getNews_info();
            NewsInfoToolUtils.setNewsItemInfoVisibility(context,desTV,item.getNews_info(), NewsInfoToolUtils.filterNewsItemShowDesByType(item.getNews_type(),item.getIs_special()));
        }

    }

    /**
     * Binds the header of a label group: title, divider line and a more button that opens the item
     * like any news row.
     */
    private void setSpecilLableGroupValues(ViewHolderHelper helper, final NewsInfo.ListEntity item, final int position) {
        // Made visible first because a recycled holder may have been hidden by the
        // NORMAL_SPECIAL_LIST branch below.
        helper.getView(R.id.labe_ll_parent).setVisibility(View.VISIBLE);
        // The top divider is hidden only for type "9999" at adapter position 2; position - 2 == 0
        // is the same test as position == 2.
        if ("9999".equals(item.getNews_type())&&(position-2)==0) {
            helper.getView(R.id.bg_top_line).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.bg_top_line).setVisibility(View.VISIBLE);
        }
        // Rows whose news id is NORMAL_SPECIAL_LIST collapse the whole header and get no title or
        // click handler.
        if (!TextUtils.isEmpty(item.getNews_id()) && "NORMAL_SPECIAL_LIST".equals(item.getNews_id())) {
            helper.getView(R.id.labe_ll_parent).setVisibility(View.GONE);
            return;
        }
        helper.setText(R.id.tv_group_parent_title, item.getNews_title());
        helper.setOnClickListener(R.id.tv_group_item_more, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OnClickItemNewsUtil.changeItemNewsAlreadyReading(mContext, helper, item.getNews_id());
                onClickItemShowActivity((Activity) context, item.getNews_id(), item.getNews_type(), item.getAdurl(), item.getSpecial_id(), item.getIs_special(), item.getNews_thumb(), item.getShareurl(), item.getNews_title(), item.getNews_title(), item.getIs_ping());
            }
        });

    }


    /**
     * Runs a flipping marquee over the item's column_list and does nothing when that list is null
     * or empty.
     */
    private void setHeat24ViewFun(ViewHolderHelper helper, NewsInfo.ListEntity item, int position, boolean flag) {
        if (!CollectionUtils.isNullOrEmpty(item.getColumn_list()) && item.getColumn_list().size() > 0) {
            MyMarqueeView marqueeView24 = helper.getView(R.id.mymarqueeView);

            // With flag true the factory is ComplexViewMF fed the full list; with false it is
            // MarqueeItemOnPage3View, whose setData also receives 3.
            MarqueeFactory mMarqueeFactory;
            if (flag) {
                mMarqueeFactory = new ComplexViewMF<RelativeLayout, NewsInfo.ScrollEntity>(context);
            } else {
                mMarqueeFactory = new MarqueeItemOnPage3View(context);
            }

            if (flag) {
                mMarqueeFactory.setData(item.getColumn_list());
            } else {
                mMarqueeFactory.setData(item.getColumn_list(), 3);
            }

            if (marqueeView24 != null) {
                // Stops the previous animation before a new factory is attached, so a rebound row
                // does not keep flipping old entries.
                marqueeView24.stopFlipping();
            }
            marqueeView24.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
            marqueeView24.setMarqueeFactory(mMarqueeFactory);
            marqueeView24.startFlipping();
            // Only the livelihood variant has the more button handler below; the 24-hour variant
            // returns here.
            if (!flag) {
                return;
            }
            TextView tv_more = helper.getView(R.id.tv_more);

            // Tapping the more button marks the row read and, when the like feature is on, the
            // stored head title passes JUDGE_ZD_FLAG and a token exists, sends a like or unlike
            // for this row's id.
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnClickItemNewsUtil.changeItemNewsAlreadyReading(mContext, helper, item.getNews_id());
                    //点赞
                    if (AppConstant.AppConfigInfo.LIKE_FLAG) {
                        String headTitle = (String) SPUtils.get(context, AppConstant.HEAD_TITLE, AppConstant.HOME_RECOMMEND);
                        if (AppStatusUtils.JUDGE_ZD_FLAG(headTitle, context)) {
                            final String token = (String) SPUtils.get(context, "token", "");
                            // No token means not logged in; the tap then returns without any
                            // request or message.
                            if (TextUtils.isEmpty(token)) {
                                return;
                            }
                            // Must be stored before the call, since newsLike and cancleNewsLike
                            // read newId rather than taking a parameter.
                            newId = item.getNews_id();
                            if (isLike) {
                                newsLike();
                            } else {
                                cancleNewsLike();
                            }

                        }
                    }
                }
            });


        }
    }

    /**
     * Binds the message marquee: a header image plus a flipping list of the titles in column_list.
     */
    private void setMarqueeViewValues(ViewHolderHelper helper, final NewsInfo.ListEntity item, int position) {
        //新闻
        ImageView img_newsletter = helper.getView(R.id.iv_newsletter);
        // An empty thumb URL shows the bundled background directly instead of starting a Glide
        // load; the same image is Glide's placeholder and error image.
        if (TextUtils.isEmpty(item.getNews_thumb())) {
            img_newsletter.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_liuyan_bg3));
        } else {
            Glide.with(mContext)
                    .load(item.getNews_thumb())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.icon_liuyan_bg3)
                    .error(R.mipmap.icon_liuyan_bg3)
                    .crossFade()
                    .into(img_newsletter);
        }
        if (!CollectionUtils.isNullOrEmpty(item.getColumn_list()) && item.getColumn_list().size() > 0) {
            // Titles are added in column_list order, so the index the marquee reports on a click
            // is also the index into column_list.
            List<String> noticeList = new ArrayList<>();
            MarqueeView marqueeView = helper.getView(R.id.marqueeView);
            for (int i = 0; i < item.getColumn_list().size(); i++) {
                noticeList.add(item.getColumn_list().get(i).getNews_title());
            }
            if (marqueeView != null) {
                marqueeView.stopFlipping();
            }
            marqueeView.startWithList(noticeList, R.anim.anim_bottom_in, R.anim.anim_top_out);
            marqueeView.startFlipping();
            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    // Opens the tapped entry by wrapping the whole ScrollEntity in
                    // OnClickItemNewsInfo.
                    OnClickItemNewsUtil.onItemNewsClick2ActivityShow((Activity) context, new OnClickItemNewsInfo(item.getColumn_list().get(position)));
                }
            });
        }
    }

    /**
     * 页面跳转
     *
     * @param newsType 新闻类型
     */
    public void onClickItemShowActivity(Activity activity, String newsId, String newsType, String adurl, String special_id, String is_special, String newsthumb, String shareurl, String title, String subtitle, String is_ping) {
        // Reorders the arguments into the order OnClickItemNewsUtil expects; callers in this
        // adapter pass the news title as both title and subtitle.
        OnClickItemNewsUtil.onItemNewsClick2ActivityShow(activity, is_special, special_id, newsId, newsType, title, subtitle, adurl, newsthumb, shareurl, is_ping);
    }


    /**
     * Binds a horizontal strip of cards inside one row, driven by a nested TopSideModalNewsAdapter
     * built anew on each bind.
     */
    private void setSideModalNormalValues(ViewHolderHelper helper, NewsInfo.ListEntity item, final int position) {

        // An empty or null column_list returns at once, leaving title, list and click handler
        // untouched.
        if (CollectionUtils.isNullOrEmpty(item.getColumn_list())) {
            return;
        }
        LinearLayout headTitleLl = (LinearLayout) helper.getView(R.id.ll_side_modal_title);
        TextView tvGroupParentTitle = helper.getView(R.id.tv_group_parent_title);
        // The header row appears only when the item has a title; an empty title removes its space
        // with GONE.
        if (!TextUtils.isEmpty(item.getNews_title())) {
            headTitleLl.setVisibility(View.VISIBLE);
            tvGroupParentTitle.setText(item.getNews_title());
        } else {
            headTitleLl.setVisibility(View.GONE);
        }
        RecyclerView mRecyclerView = helper.getView(R.id.rv_side_modal_group);
        // Focus setup on the nested list runs before its adapter is attached.
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.requestFocus();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        final TopSideModalNewsAdapter newAdapter = new TopSideModalNewsAdapter(context, R.layout.item_head_top_side_modal_item_view);
        newAdapter.closeLoadAnimation();
        // Each card image loads as a bitmap through Glide with a 9:16 default image used as both
        // placeholder and error image.
        newAdapter.setOnBindViewHolderListener(new TopSideModalNewsAdapter.OnBindViewHolderListener() {

            @Override
            public void onBindViewHolderConvert(ViewHolderHelper holder, NewsInfo.ScrollEntity item) {
                MusicRoundImageView m1 = holder.getView(R.id.side_modal_img_view);
                Glide.with(context)
                        .load(item.getNews_thumb())
                        .asBitmap()
                        .fitCenter()
                        .error(R.drawable.default9_16)
                        .placeholder(R.drawable.default9_16)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(new BitmapImageViewTarget(m1) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                super.setResource(resource);
                            }
                        });
            }
        });
        mRecyclerView.setAdapter(newAdapter);
        // replaceAll fills the nested adapter after it is attached, so getItemCount below already
        // reflects this item's cards.
        newAdapter.replaceAll(item.getColumn_list());

        // With four or more cards the list is scrolled sideways so the first card is partly off
        // screen; with fewer cards it starts at the left edge.
        if (newAdapter.getItemCount() >= 4) {
            //列表初始横向偏移
            double itemWidth = DisplayUtil.getScreenWidth(mContext) / 2.3;
            // Card width is screen width / 2.3; e.g. 1080 px wide at density 3: itemWidth 469.56 →
            // 469, minus 12 px (4dp) = 457, × 7 / 8 = 399 in integer math, minus 12 / 2 = 6, so dx
            // = 393 px.
            int dx = (int) (((int) itemWidth - DisplayUtil.dip2px(mContext, 4)) * 7 / 8 - DisplayUtil.dip2px(mContext, 4) / 2);

            mRecyclerView.smoothScrollBy(dx, 0);
        }
        newAdapter.setOnItemClickListener(new TopSideModalNewsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, NewsInfo.ScrollEntity item, int i) {
                // The read mark goes on the outer row's holder, using the id of the tapped card.
                OnClickItemNewsUtil.changeItemNewsAlreadyReading(mContext, helper, item.getNews_id());
                onClickItemShowActivity((Activity) context, item.getNews_id(), item.getNews_type(), item.getAdurl(), item.getSpecial_id(), item.getIs_special(), item.getNews_thumb(), item.getShareurl(), item.getNews_title(), item.getNews_title(), item.getIs_ping());
            }
        });
    }

    /**
     * 音频专辑（小）
     */
    private void setAudioAblumNormalValues(ViewHolderHelper helper, NewsInfo.ListEntity item, final int position) {
        // Binds a compact audio-album row: square cover, album name, episode count and time label;
        // a tap opens the album through setAudioItemOnclickSort.
        MusicRoundImageView mRoundImageView = helper.getView(R.id.iv_bg);
        // Cover width is a third of the screen width less 48dp and height three quarters of that;
        // at 1080 px and density 3: (1080 − 144) / 3 = 312 px wide, 234 px high.
        int width = (int) ((DensityUtil.getScreenMetrics(context).x - DensityUtil.dip2px(context, 48)) / 3);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(width, width * 3 / 4);
        mRoundImageView.setLayoutParams(lp2);
        mRoundImageView.setBackgrounByUrl(context, item.getCover_square_thumb(), R.drawable.default3_4);
        // An empty count becomes "0", so the label reads "0集"; a count of "12" gives "12集".
        helper.setText(R.id.tv_tittle, item.getAlbum_name())
                .setText(R.id.tv_num, (TextUtils.isEmpty(item.getCount()) ? "0" : item.getCount()) + "集");
        // The time label shows for every non-special item, and for special items (is_special "1")
        // only when SHOW_BOTTOM_TIMES_SPECAIL_STYLE_FLAG is on; e.g. special with the flag off →
        // hidden, non-special → shown whatever the flag is.
        AppItemNewsBottomLabelsUtils.showTimeLabelView(helper, (AppConstant.AppConfigInfo.SHOW_BOTTOM_TIMES_SPECAIL_STYLE_FLAG && "1".equals(item.getIs_special())) || !"1".equals(item.getIs_special()), item.getNews_addtime());
        setAudioItemOnclickSort(helper, item, position);
    }

    /**
     * Shared by both album layouts: sets the title colour and makes rl_item open the album.
     */
    private void setAudioItemOnclickSort(final ViewHolderHelper helper, final NewsInfo.ListEntity item, final int position) {
        helper.setTextColor(R.id.tv_tittle, -15066598);
        helper.setOnClickListener(R.id.rl_item, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OnClickItemNewsUtil.changeItemNewsAlreadyReading(mContext, helper, item.getNews_id());
                // The album id is passed as both the extension id and the sort id, with the album
                // name as the sort name; no news type is set on this info object.
                OnClickItemNewsInfo info = new OnClickItemNewsInfo()
                        .setExtensionId(item.getAlbum_id())
                        .setSortId(item.getAlbum_id())
                        .setSortName(item.getAlbum_name());
                OnClickItemNewsUtil.onItemNewsClick2ActivityShow((Activity) context,info);
            }
        });
    }

    /**
     * 独立栏目（大图）
     */
    private void setAudioAblumBigPicValues(ViewHolderHelper helper, NewsInfo.ListEntity item, final int position) {
        // Large album card: uses the rectangular cover instead of the square one, and has no time
        // label.
        MusicRoundImageView mRoundImageView = helper.getView(R.id.audio_big_pic);
        mRoundImageView.setBackgrounByUrl(context, item.getCover_rectangle_thumb(), R.drawable.default1_4);
        helper.setText(R.id.tv_tittle, item.getAlbum_name())
                .setText(R.id.tv_num, (TextUtils.isEmpty(item.getCount()) ? "0" : item.getCount()) + "集");
        setAudioItemOnclickSort(helper, item, position);
    }

    /**
     * Binds the morning layouts: sized thumbnail, title, labels, then a special tag or a time
     * label depending on is_special.
     */
    private void setMorningValues(final ViewHolderHelper helper, final NewsInfo.ListEntity item, final int position) {
        ImageView context_img = helper.getView(R.id.iv_photo);
        int width = (int) ((DensityUtil.getScreenMetrics(context).x - DensityUtil.dip2px(context, 48)) / 3);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(width, width * 3 / 4);
        context_img.setLayoutParams(lp2);
        helper.setImageUrl(R.id.iv_photo, item.getNews_thumb());
        helper.setText(R.id.tv_tittle, item.getNews_title());
        helper.setTextColor(R.id.tv_tittle, -15066598);
        NewsTypeUtil.setLable(helper, item.getLabel_names());
        // For is_special "1" the special tag replaces the time view; the other branch sets both
        // back because holders are reused.
        if ("1".equals(item.getIs_special())) {
            helper.setVisible(R.id.tv_lable_special, true);
            helper.setVisible(R.id.tv_time, false);
        } else {
            helper.setVisible(R.id.tv_lable_special, false);
            helper.setVisible(R.id.tv_time, true);
        }
        AppItemNewsBottomLabelsUtils.showTimeLabelView(helper, (AppConstant.AppConfigInfo.SHOW_BOTTOM_TIMES_SPECAIL_STYLE_FLAG && "1".equals(item.getIs_special())) || !"1".equals(item.getIs_special()), item.getNews_addtime());
        helper.setOnClickListener(R.id.rl_item, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OnClickItemNewsUtil.changeItemNewsAlreadyReading(mContext, helper, item.getNews_id());
                onClickItemShowActivity((Activity) context, item.getNews_id(), item.getNews_type(), item.getAdurl(), item.getSpecial_id(), item.getIs_special(), item.getNews_thumb(), item.getShareurl(), item.getNews_title(), item.getNews_title(), item.getIs_ping());
            }
        });
    }


    /**
     * Binds the night layout: a full-width image with height half the screen width less 24dp, e.g.
     * (1080 − 72) / 2 = 504 px at density 3.
     */
    private void setNightValues(final ViewHolderHelper helper, final NewsInfo.ListEntity item, final int position) {
        ImageView context_img = helper.getView(R.id.iv_photo);
        int width = (int) ((DensityUtil.getScreenMetrics(context).x - DensityUtil.dip2px(context, 24)));
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, width / 2);
        context_img.setLayoutParams(lp3);
        helper.setMidImageUrl(R.id.iv_photo, item.getNews_thumb());
        helper.setText(R.id.tv_tittle, item.getNews_title());
        helper.setTextColor(R.id.tv_tittle, -15066598);
        NewsTypeUtil.setLable(helper, item.getLabel_names());
        if ("1".equals(item.getIs_special())) {
            helper.setVisible(R.id.tv_lable_special, true);
            helper.setVisible(R.id.tv_time, false);
        } else {
            helper.setVisible(R.id.tv_lable_special, false);
            helper.setVisible(R.id.tv_time, true);
            // For non-special items only, news type "2" shows the picture tag; special items leave
            // tv_lable_pic as it was.
            if ("2".equals(item.getNews_type())) {
                helper.setVisible(R.id.tv_lable_pic, true);
            } else {
                helper.setVisible(R.id.tv_lable_pic, false);
            }
        }
        AppItemNewsBottomLabelsUtils.showTimeLabelView(helper, (AppConstant.AppConfigInfo.SHOW_BOTTOM_TIMES_SPECAIL_STYLE_FLAG && "1".equals(item.getIs_special())) || !"1".equals(item.getIs_special()), item.getNews_addtime());
        helper.setOnClickListener(R.id.rl_item, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OnClickItemNewsUtil.changeItemNewsAlreadyReading(mContext, helper, item.getNews_id());
                onClickItemShowActivity((Activity) context, item.getNews_id(), item.getNews_type(), item.getAdurl(), item.getSpecial_id(), item.getIs_special(), item.getNews_thumb(), item.getShareurl(), item.getNews_title(), item.getNews_title(), item.getIs_ping());
            }
        });
    }

    /**
     * Decides whether setters hide ll_num; true by default and changed only by the main-page
     * constructor.
     */
    boolean showHeatFlag = true;

    /**
     * Serves the three normal layouts; it gets the row's image and heat stars, title, labels, time
     * and click handler.
     */
    private void setNormalValues(final ViewHolderHelper helper, final NewsInfo.ListEntity item, final int position) {
        ImageView context_img = helper.getView(R.id.iv_photo);
        // The image view is optional so that a normal layout without iv_photo can share this
        // setter.
        if (context_img != null) {
            int width2 = (int) ((DensityUtil.getScreenMetrics(context).x - DensityUtil.dip2px(context, 48)) / 3);
            RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(width2, width2 * 3 / 4);
            context_img.setLayoutParams(lp5);
            helper.setImageUrl(R.id.iv_photo, item.getNews_thumb());
        }
        LinearLayout showHeatNumLl = helper.getView(R.id.ll_num);
        // When false the heat row is hidden, but the stars below are still filled.
        if (!showHeatFlag) {
            showHeatNumLl.setVisibility(View.GONE);
        }
        BigDecimal bigDecimalHeat = new BigDecimal("0");
        // Empty or negative heat gives zero stars; otherwise the decimal is truncated, e.g. "3.7"
        // → 3. A heat string that is not a decimal makes the BigDecimal constructor throw
        // NumberFormatException.
        if (TextUtils.isEmpty(item.getHeat()) || (bigDecimalHeat.compareTo(new BigDecimal(item.getHeat())) > 0)) {
            HotSpotUtil.setStarImageView(context, showHeatNumLl, 0);
        } else {
            HotSpotUtil.setStarImageView(context, showHeatNumLl, new BigDecimal(item.getHeat()).intValue());
        }
        helper.setText(R.id.tv_tittle, item.getNews_title());
        helper.setTextColor(R.id.tv_tittle, -15066598);
        NewsTypeUtil.setLable(helper, item.getLabel_names());
        if ("1".equals(item.getIs_special())) {
            helper.setVisible(R.id.tv_lable_special, true);
            helper.setVisible(R.id.tv_time, false);
        } else {
            helper.setVisible(R.id.tv_lable_special, false);
            helper.setVisible(R.id.tv_time, true);
        }
        AppItemNewsBottomLabelsUtils.showTimeLabelView(helper, (AppConstant.AppConfigInfo.SHOW_BOTTOM_TIMES_SPECAIL_STYLE_FLAG && "1".equals(item.getIs_special())) || !"1".equals(item.getIs_special()), item.getNews_addtime());
        helper.setOnClickListener(R.id.rl_item, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OnClickItemNewsUtil.changeItemNewsAlreadyReading(mContext, helper, item.getNews_id());
                onClickItemShowActivity((Activity) context, item.getNews_id(), item.getNews_type(), item.getAdurl(), item.getSpecial_id(), item.getIs_special(), item.getNews_thumb(), item.getShareurl(), item.getNews_title(), item.getNews_title(), item.getIs_ping());
            }
        });
    }

    /**
     * 多图
     */
    private void setMultpicValues(final ViewHolderHelper helper, final NewsInfo.ListEntity item, int position) {
        // Binds the three-picture layout: heat stars, title, labels, then three equal thumbnails.
        LinearLayout showHeatNumLl = helper.getView(R.id.ll_num);
        if (!showHeatFlag) {
            showHeatNumLl.setVisibility(View.GONE);
        }
        BigDecimal bigDecimalHeat = new BigDecimal("0");
        if (TextUtils.isEmpty(item.getHeat()) || (bigDecimalHeat.compareTo(new BigDecimal(item.getHeat())) > 0)) {
            HotSpotUtil.setStarImageView(context, showHeatNumLl, 0);
        } else {
            HotSpotUtil.setStarImageView(context, showHeatNumLl, new BigDecimal(item.getHeat()).intValue());
        }
        //新闻标题
        helper.setText(R.id.tv_tittle, item.getNews_title());
        helper.setTextColor(R.id.tv_tittle, -15066598);
        //新闻标签
        NewsTypeUtil.setLable(helper, item.getLabel_names());

        ImageView imageViewLeft = helper.getView(R.id.iv_photoLeft);
        ImageView imageViewCenter = helper.getView(R.id.iv_photoCenter);
        ImageView imageViewRight = helper.getView(R.id.iv_photoRight);
        // All three images share one size, a third of the screen width less 48dp at a 4:3 ratio;
        // separate LayoutParams objects carry the left, centre and right alignment rules.
        int width2 = (int) ((DensityUtil.getScreenMetrics(context).x - DensityUtil.dip2px(context, 48)) / 3);
        RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(width2, width2 * 3 / 4);
        lp6.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        RelativeLayout.LayoutParams lp7 = new RelativeLayout.LayoutParams(width2, width2 * 3 / 4);
        lp7.addRule(RelativeLayout.CENTER_HORIZONTAL);

        RelativeLayout.LayoutParams lp8 = new RelativeLayout.LayoutParams(width2, width2 * 3 / 4);
        lp8.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        imageViewLeft.setLayoutParams(lp6);
        imageViewCenter.setLayoutParams(lp7);
        imageViewRight.setLayoutParams(lp8);

        // Images are set only when at least three URLs exist; with fewer, none of the three views
        // receives a URL here, and extra URLs beyond three are ignored.
        if (item.getNews_thumb2() != null && item.getNews_thumb2().size() >= 3) {
            helper.setImageUrl(R.id.iv_photoLeft, item.getNews_thumb2().get(0));
            helper.setImageUrl(R.id.iv_photoCenter, item.getNews_thumb2().get(1));
            helper.setImageUrl(R.id.iv_photoRight, item.getNews_thumb2().get(2));
        }
        if ("1".equals(item.getIs_special())) {
            helper.setVisible(R.id.tv_lable_special, true);
            helper.setVisible(R.id.tv_time, false);
        } else {
            helper.setVisible(R.id.tv_lable_special, false);
            helper.setVisible(R.id.tv_time, true);
        }
        AppItemNewsBottomLabelsUtils.showTimeLabelView(helper, (AppConstant.AppConfigInfo.SHOW_BOTTOM_TIMES_SPECAIL_STYLE_FLAG && "1".equals(item.getIs_special())) || !"1".equals(item.getIs_special()), item.getNews_addtime());
        helper.setOnClickListener(R.id.rl_item, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OnClickItemNewsUtil.changeItemNewsAlreadyReading(mContext, helper, item.getNews_id());
                onClickItemShowActivity((Activity) context, item.getNews_id(), item.getNews_type(), item.getAdurl(), item.getSpecial_id(), item.getIs_special(), item.getNews_thumb(), item.getShareurl(), item.getNews_title(), item.getNews_title(), item.getIs_ping());
            }
        });

    }

    /**
     * 大图
     */
    private void setBigpicValues(final ViewHolderHelper helper, final NewsInfo.ListEntity item, int position) {
        // Binds the big-picture layout; the image is full width less 24dp at 2:1, e.g. 1008 × 504
        // px at 1080 px and density 3.
        ImageView context_img = helper.getView(R.id.iv_photo);
        int width = (int) (DensityUtil.getScreenMetrics(context).x - DensityUtil.dip2px(context, 24));
        LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(width, width / 2);
        lp4.leftMargin = 0;
        lp4.rightMargin = 0;
        context_img.setLayoutParams(lp4);
        helper.setBigImageUrl(R.id.iv_photo, item.getNews_thumb());

        LinearLayout bigPicShowHeatNumLl = helper.getView(R.id.ll_num);
        if (!showHeatFlag) {
            bigPicShowHeatNumLl.setVisibility(View.GONE);
        }
        BigDecimal bigDecimalHeat = new BigDecimal("0");
        if (TextUtils.isEmpty(item.getHeat()) || (bigDecimalHeat.compareTo(new BigDecimal(item.getHeat())) > 0)) {
            HotSpotUtil.setStarImageView(context, bigPicShowHeatNumLl, 0);
        } else {
            HotSpotUtil.setStarImageView(context, bigPicShowHeatNumLl, new BigDecimal(item.getHeat()).intValue());
        }

        helper.setText(R.id.tv_tittle, item.getNews_title());
        helper.setTextColor(R.id.tv_tittle, -15066598);
        NewsTypeUtil.setLable(helper, item.getLabel_names());
        // A special item becomes a banner only: height ratio 246/701 (1008 → 353 px in integer
        // math) with a 10dp top margin, and title and bottom bar hidden.
        if ("1".equals(item.getIs_special())) {
            LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(width, width * 246 / 701);
            lp5.leftMargin = 0;
            lp5.topMargin = DisplayUtil.dip2px(context, 10);
            lp5.rightMargin = 0;
            context_img.setLayoutParams(lp5);
            helper.setVisible(R.id.tv_lable_special, true);
            helper.setVisible(R.id.tv_time, false);
            //大图资讯,只保留顶部 大图，删除文字和发布人
            helper.setVisible(R.id.tv_tittle, false);
            helper.setVisible(R.id.rl_bottom, false);

        } else {
            // The non-special branch restores the title's bottom bar and time because a recycled
            // holder may have come from the special branch.
            helper.setVisible(R.id.tv_time, true);
            helper.setVisible(R.id.rl_bottom, true);
            helper.setVisible(R.id.tv_lable_special, false);
            helper.setVisible(R.id.tv_time, true);
            if ("2".equals(item.getNews_type())) {
                helper.setVisible(R.id.tv_lable_pic, true);
            } else
                helper.setVisible(R.id.tv_lable_pic, false);

        }
        AppItemNewsBottomLabelsUtils.showTimeLabelView(helper, (AppConstant.AppConfigInfo.SHOW_BOTTOM_TIMES_SPECAIL_STYLE_FLAG && "1".equals(item.getIs_special())) || !"1".equals(item.getIs_special()), item.getNews_addtime());
        helper.setOnClickListener(R.id.rl_item, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OnClickItemNewsUtil.changeItemNewsAlreadyReading(mContext, helper, item.getNews_id());
                onClickItemShowActivity((Activity) context, item.getNews_id(), item.getNews_type(), item.getAdurl(), item.getSpecial_id(), item.getIs_special(), item.getNews_thumb(), item.getShareurl(), item.getNews_title(), item.getNews_title(), item.getIs_ping());
            }
        });
    }

    /**
     * Binds the home audio row; content comes from ItemHomeAudioView.setEntity, and this method
     * handles heat, title colour and the tap.
     */
    private void setAudioValues(final ViewHolderHelper helper, final NewsInfo.ListEntity item, int position) {
        LinearLayout showHeatNumLl = helper.getView(R.id.ll_num);
        // Unlike the other setters, this one also sets ll_num VISIBLE when heat is shown, so a
        // recycled holder that was hidden comes back.
        if (showHeatFlag) {
            showHeatNumLl.setVisibility(View.VISIBLE);
            BigDecimal bigDecimalHeat = new BigDecimal("0");
            if (TextUtils.isEmpty(item.getHeat()) || (bigDecimalHeat.compareTo(new BigDecimal(item.getHeat())) > 0)) {
                HotSpotUtil.setStarImageView(context, showHeatNumLl, 0);
            } else {
                HotSpotUtil.setStarImageView(context, showHeatNumLl, new BigDecimal(item.getHeat()).intValue());
            }

        } else {
            showHeatNumLl.setVisibility(View.GONE);
        }
        ItemHomeAudioView ihav = helper.getView(R.id.itemView);
        ihav.setEntity(item);
        helper.setTextColor(R.id.tv_tittle, -15066598);
        helper.setOnClickListener(R.id.ll_item, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OnClickItemNewsUtil.changeItemNewsAlreadyReading(mContext, helper, item.getNews_id());
                onClickItemShowActivity((Activity) context, item.getNews_id(), item.getNews_type(), item.getAdurl(), item.getSpecial_id(), item.getIs_special(), item.getNews_thumb(), item.getShareurl(), item.getNews_title(), item.getNews_title(), item.getIs_ping());
            }
        });
    }

    /**
     * 直播item（视频直播、图文直播）
     */
    private void setLiveValues(final ViewHolderHelper helper, final NewsInfo.ListEntity item, int position) {
        // Binds video-live and image-text-live rows: a 16:9 cover, a state badge, heat stars, the
        // title in tv_title, time and a tap that depends on news type.
        helper.getView(R.id.item_bottom_line).setVisibility(View.GONE);
        ImageView videoplayer = helper.getView(R.id.videoplayer);
        int width2 = (int) (DensityUtil.getScreenMetrics(context).x - DensityUtil.dip2px(context, 24));
        // Height is 9/16 of the screen width less 24dp, e.g. 1008 × 9 / 16 = 567 px at density 3.
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width2 * 9 / 16);
        videoplayer.setLayoutParams(lp1);
        helper.setBigImageUrl(R.id.videoplayer, item.getNews_thumb());
        ImageView iv_bg_live = helper.getView(R.id.iv_bg_live);

        // Type "20" always reads as image-text live; only playstate "1" gets the animated badge,
        // all other values the static one.
        if ("20".equals(item.getNews_type())) {
            helper.setText(R.id.tv_state, "图文直播");
            if ("1".equals(item.getPlaystate())) {
                AppStatusUtils.setPlayImgAsGif(context, iv_bg_live, R.mipmap.new_live_moving_graph);
            } else if ("0".equals(item.getPlaystate())) {
                AppStatusUtils.setNormalImg(context, iv_bg_live, R.mipmap.bg_live_type);
            } else {
                AppStatusUtils.setNormalImg(context, iv_bg_live, R.mipmap.bg_live_type);
            }
        } else {
            // Other types map playstate "1" to live, "2" to replay, "3" to preview; any other
            // value, null included, is treated as live with the animated badge.
            if ("1".equals(item.getPlaystate())) {//直播中显示点
                AppStatusUtils.setPlayImgAsGif(context, iv_bg_live, R.mipmap.new_live_moving_graph);
                helper.setText(R.id.tv_state, "直播");
            } else if ("2".equals(item.getPlaystate())) {
                AppStatusUtils.setNormalImg(context, iv_bg_live, R.mipmap.bg_live_type);
                helper.setText(R.id.tv_state, "回播");
            } else if ("3".equals(item.getPlaystate())) {
                AppStatusUtils.setNormalImg(context, iv_bg_live, R.mipmap.bg_live_type);
                helper.setText(R.id.tv_state, "预告");
            } else {
                AppStatusUtils.setPlayImgAsGif(context, iv_bg_live, R.mipmap.new_live_moving_graph);
                helper.setText(R.id.tv_state, "直播");
            }
        }
        LinearLayout showHeatNumLl = helper.getView(R.id.ll_num);
        if (!showHeatFlag) {
            showHeatNumLl.setVisibility(View.GONE);
        }
        // Same heat rule as the other setters, but drawn with the video star style.
        BigDecimal bigDecimalHeat = new BigDecimal("0");
        if (TextUtils.isEmpty(item.getHeat()) || (bigDecimalHeat.compareTo(new BigDecimal(item.getHeat())) > 0)) {
            HotSpotUtil.setStarVideoImageView(context, showHeatNumLl, 0);
        } else {
            HotSpotUtil.setStarVideoImageView(context, showHeatNumLl, new BigDecimal(item.getHeat()).intValue());
        }
        helper.setText(R.id.tv_title, item.getNews_title());
        AppItemNewsBottomLabelsUtils.showTimeLabelView(helper, (AppConstant.AppConfigInfo.SHOW_BOTTOM_TIMES_SPECAIL_STYLE_FLAG && "1".equals(item.getIs_special())) || !"1".equals(item.getIs_special()), item.getNews_addtime());
        // This tap does not mark the row as read, unlike the news setters.
        helper.setOnClickListener(R.id.ll_item, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OnClickItemNewsInfo info = new OnClickItemNewsInfo();

                // Types NEWS_TYPE_6 and NEWS_TYPE_7 open with the news id and current playstate,
                // and carry the item's own share URL.
                if (AppConstant.NEWS_TYPE_6.equals(item.getNews_type())||AppConstant.NEWS_TYPE_7.equals(item.getNews_type())) {//视频直播分享自带的链接
                    OnClickItemNewsUtil.onItemNewsClick2ActivityShow((Activity) context,info.setNewsType(item.getNews_type())
                            .setNewsId(item.getNews_id())
                            .setAdUrl(item.getAdurl())
                            .setIsSpecial(item.getIs_special())
                            .setThumb(item.getNews_thumb())
                            .setPlayState(item.getPlaystate())
                            .setShareUrl(item.getShareurl())
                            .setIsPing(item.getIs_ping()));
                } else if (AppConstant.NEWS_TYPE_18.equals(item.getNews_type())) {
                    ToastUtil.getInstance().showToast(context, "精彩在微博直播间，点击分享观看");
                    OnClickItemNewsUtil.onItemNewsClick2ActivityShow((Activity) context, info.setNewsType(item.getNews_type())
                            .setNewsId(item.getInfo_id())
                            .setSpecialId(item.getInfo_id())
                            .setExtensionId(item.getInfo_id()));
                } else {
                    // Any other type uses info_id as news and special id, and adds title, thumb,
                    // share URL and time.
                    OnClickItemNewsUtil.onItemNewsClick2ActivityShow((Activity) context, info
                            .setNewsId(item.getInfo_id())
                            .setNewsType(item.getNews_type())
                            .setAdUrl(item.getAdurl())
                            .setSpecialId(item.getInfo_id())
                            .setThumb(item.getNews_thumb())
                            .setShareUrl(item.getShareurl())
                            .setTitle(item.getNews_title())
                            .setSubTitle(item.getNews_title())
                            .setIsSpecial(item.getIs_special())
                            .setNewsTimes(item.getNews_addtime()));
                }
            }
        });
    }


    /**
     * Binds the inline video row: heat, bottom labels, a JCVideoPlayerStandard sized 16:9, title,
     * and separate handlers for play, title, row, share and like.
     */
    private void setVideoItemValues(final ViewHolderHelper helper, final NewsInfo.ListEntity item, int position) {
        //点赞效果
        scaleAnimation = new ScaleAnimation(1, 1.5f, 1, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // A new 200 ms scale from 1 to 1.5 around the centre is built on each bind and stored in
        // the shared scaleAnimation field; it is played on the like icon below.
        scaleAnimation.setDuration(200);
        LinearLayout showHeatNumLl = helper.getView(R.id.ll_num);
        if (!showHeatFlag) {
            showHeatNumLl.setVisibility(View.GONE);
        }
        BigDecimal bigDecimalHeat = new BigDecimal("0");
        if (TextUtils.isEmpty(item.getHeat()) || (bigDecimalHeat.compareTo(new BigDecimal(item.getHeat())) > 0)) {
            HotSpotUtil.setStarVideoImageView(context, showHeatNumLl, 0);
        } else {
            HotSpotUtil.setStarVideoImageView(context, showHeatNumLl, new BigDecimal(item.getHeat()).intValue());
        }

        //底部信息
        AppItemNewsBottomLabelsUtils.showTimeLabelView(helper, (AppConstant.AppConfigInfo.SHOW_BOTTOM_TIMES_SPECAIL_STYLE_FLAG && "1".equals(item.getIs_special())) || !"1".equals(item.getIs_special()), item.getNews_addtime());
        // Hides the tags that this layout does not use and shows the bottom bar, which play taps
        // hide again.
        helper.setVisible(R.id.tv_lable_ad, false);
        helper.setVisible(R.id.tv_lable_pic, false);
        helper.setVisible(R.id.tv_lable_hot, false);
        helper.setVisible(R.id.tv_lable_special, false);
        helper.setVisible(R.id.tv_playtime, false);
        helper.setVisible(R.id.rl_bottom, true);
        /**视频列表中的数据，需要进入相应Activity显示*/
        final JCVideoPlayerStandard videoplayer = helper.getView(R.id.videoplayer);
        // Player height is 9/16 of the screen width less 32dp, e.g. (1080 − 96) × 9 / 16 = 553 px
        // at density 3.
        int width = (int) (DensityUtil.getScreenMetrics(context).x - DensityUtil.dip2px(context, 32));
        RelativeLayout.LayoutParams videoLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width * 9 / 16);
        videoplayer.setLayoutParams(videoLP);

        TextView videoContext = helper.getView(R.id.tv_tittle);
        // Concatenating "" turns a null title into the text "null", so the empty test fails only
        // for an empty title; a null title is then passed on to setText.
        videoContext.setText(TextUtils.isEmpty(item.getNews_title() + "") ? "" : item.getNews_title());

        // Thumbnail and play handler are set only when setUp returns true; otherwise the player
        // keeps what it had.
        if (videoplayer.setUp(item.getPlayurl(), 0, "")) {
            Glide.with(mContext).load(item.getNews_thumb()).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().error(R.drawable.default9_16).crossFade().into(videoplayer.thumbImageView);
            // With a play URL the video plays inline; without one, setFlig(1) is set and a tap
            // opens the detail screen instead.
            if (StringUtils.isNotBlank(item.getPlayurl())) {
                videoplayer.setOnItemClickListener(new JCVideoPlayer.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view) {//视频播放，则删除旧的音频，并且将播放图标停掉
                        // A cached "audio" entry with an id is overwritten with an empty
                        // AudioEntity so other screens no longer see that audio as current.
                        AudioEntity audioEntity = (AudioEntity) ACache.get(context).getAsObject("audio");
                        if (audioEntity != null && !TextUtils.isEmpty(audioEntity.id)) {
                            AudioEntity audioEntityNull = new AudioEntity();
                            ACache.get(context).put("audio", audioEntityNull);
                        }
                        helper.setVisible(R.id.rl_bottom, false);
                        // Before inline play, the audio player is stopped if it is playing and the
                        // floating music service is stopped if it is running.
                        if (PlayerPresenter.getPlayerPresenter().checkNowXmPlayerIsPlaying()) {
                            PlayerPresenter.getPlayerPresenter().stop();
                        }
                        if (AppStatusUtils.isServiceRunning(AppApplication.getAppContext(), "gzrb.gzdis.gov.service.FloatMusicService")) {
                            Intent intentServer = new Intent(AppApplication.getAppContext(), FloatMusicService.class);
                            AppApplication.getAppContext().stopService(intentServer);
                        }

                        /**计算积分**/
                        String token = (String) SPUtils.get(context, "token", "");
                        // Only logged-in users report the view; a non-null reply shows a points
                        // toast, and an error only hides the loading dialog.
                        if (!TextUtils.isEmpty(token)) {
                            Api.getInstance(context).getVideoParameters(new Subscriber<Object>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    LoadingDialogShow.hideLoading();
                                }

                                @Override
                                public void onNext(Object o) {
                                    if (o != null) {
                                        ToastUtil.getInstance().showToast(context, "观看视频，积分加1");
                                    }
                                }
                            }, token, item.getNews_id(), "video");

                        }
                        if (PlayerPresenter.getPlayerPresenter().checkNowXmPlayerIsPlaying()) {
                            PlayerPresenter.getPlayerPresenter().stop();
                        }
                        if (AppStatusUtils.isServiceRunning(AppApplication.getAppContext(), "gzrb.gzdis.gov.service.FloatMusicService")) {
                            //将音频悬浮服务停止
                            Intent intentServer = new Intent(AppApplication.getAppContext(), FloatMusicService.class);
                            AppApplication.getAppContext().stopService(intentServer);

                        }
                        // Sends the top-icon status as false and resets the cached "liveRadio"
                        // entry so earlier live-radio state no longer shows as playing.
                        LivePlayerPresenter.getPlayerPresenter(context).sendBroadcastFragmentTopPlayIconStatus(false);
                        AudioEntity strAudioEntity = new AudioEntity();
                        ACache.get(AppApplication.getAppContext()).put("liveRadio", strAudioEntity);//视频播放，则将以前直播的状态重置

                    }
                });
            } else {
                videoplayer.setFlig(1);
                videoplayer.setOnItemClickListener(new JCVideoPlayer.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v) {
                        onClickItemShowActivity((Activity) context, item.getNews_id(), item.getNews_type(), item.getAdurl(), item.getSpecial_id(), item.getIs_special(), item.getNews_thumb(), item.getShareurl(), item.getNews_title(), item.getNews_title(), item.getIs_ping());
                    }
                });
            }
        }
        // Tapping the title always opens the detail screen, whatever the play URL is.
        helper.setOnClickListener(R.id.tv_tittle, new OnNoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                onClickItemShowActivity((Activity) context, item.getNews_id(), item.getNews_type(), item.getAdurl(), item.getSpecial_id(), item.getIs_special(), item.getNews_thumb(), item.getShareurl(), item.getNews_title(), item.getNews_title(), item.getIs_ping());
            }
        });
        // Tapping the row opens the video screen with play URL, special image and cateId.
        helper.setOnClickListener(R.id.ll_item, new OnNoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                OnClickItemNewsInfo info = new OnClickItemNewsInfo();
                OnClickItemNewsUtil.onItemNewsClick2ActivityShow((Activity) context,info
                        .setNewsType(item.getNews_type())
                        .setNewsId(item.getNews_id())
                        .setPlayUrl(item.getPlayurl())
                        .setTitle(item.getNews_title())
                        .setShareUrl(item.getShareurl())
                        .setThumb(item.getNews_thumb())
                        .setIsSpecial(item.getIs_special())
                        .setNewsTimes(item.getNews_addtime())
                        .setSpecialImg(item.getSpecial_img())
                        .setIsPing(item.getIs_ping())
                        .setCategoryId(cateId));
            }
        });
        // Sets up the share icon through WxQqWboThirdPartyUtil with two null arguments before the
        // tap handler is attached.
        WxQqWboThirdPartyUtil.checkedUseThirdPartySharPopWin(context, helper.getView(R.id.iv_share), null, null);
        helper.setOnClickListener(R.id.iv_share, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // newId is stored so that umShareListener's success callback reports this row; the
                // image is built from the row's thumb.
                newId = item.getNews_id();
                UMImage image = new UMImage(context, item.getNews_thumb());
                Activity activityNews = (Activity) context;
                UMengShareUtils.showSharePop(activityNews, item.getNews_title(), item.getNews_title(), item.getShareurl(), image, activityNews.getWindow().getDecorView(), umShareListener);
            }

        });

        // On every bind the icon is reset to icon_like and the scale animation plays, independent
        // of isLike.
        ImageView ivLikeView = helper.getView(R.id.iv_like);
        ivLikeView.setImageResource(R.mipmap.icon_like);
        ivLikeView.startAnimation(scaleAnimation);
        helper.setOnClickListener(R.id.iv_like, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                final String token = (String) SPUtils.get(context, "token", "");
                // Without a token the like tap does nothing; with one it follows the same newsLike
                // or cancleNewsLike split as the livelihood more button.
                if (TextUtils.isEmpty(token)) {
                    return;
                }
                newId = item.getNews_id();
                if (isLike) {
                    newsLike();
                } else {
                    cancleNewsLike();
                }
            }
        });
    }


    /**
     * 分享
     */
    final void showSharePop() {
        // Shares the app rather than a story; the default UMImage is created on first use and
        // reused on later calls.
        if (image == null) {
            image = new UMImage(context, R.drawable.sahreogo);
        }
        Activity activityNews = (Activity) context;
        UMengShareUtils.showSharePop(activityNews, product_name, desc, share_url, image, activityNews.getWindow().getDecorView(), umShareListener);
    }

    /**
     * Callback for every share popup in this adapter; success reports newId to the server, while
     * error and cancel only log and show a toast.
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
            Toast.makeText(context, "分享失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils.loge("分享取消");
            Toast.makeText(context, "分享取消了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    /**
     * 分享成功后上报
     */
    private void shareSuccess() {
        // Reports the share for newId; the token is sent even when empty, and a non-null reply
        // shows the stored "msg" text or the default message.
        final String token = (String) SPUtils.get(context, "token", "");
        Api.getInstance(context).share(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LoadingDialogShow.hideLoading();
            }

            @Override
            public void onNext(Object o) {
                if (o != null) {
                    ToastUtil.getInstance().showToast(context, (String) SPUtils.get(context, "msg", "分享成功"));
                }
            }
        }, token, newId);
    }

    ScaleAnimation scaleAnimation;

    /**
     * 点赞
     */
    final void newsLike() {
        // Disables ivLike while the request runs, and both onError and onNext enable it again, so
        // repeated taps cannot send overlapping likes from that view.
        if (ivLike != null)
            ivLike.setEnabled(false);
        final String token = (String) SPUtils.get(context, "token", "");
        Api.getInstance(context).newsLike(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (ivLike != null) {
                    ivLike.setEnabled(true);
                }
                ToastUtil.getInstance().showToast(context, "点赞失败");
            }

            @Override
            public void onNext(Object o) {
                // isLike becomes false only on a non-null reply, so the next tap sends an unlike;
                // on error it stays true and the next tap tries to like again.
                if (o != null) {
                    isLike = false;
                }
                if (ivLike != null) {
                    ivLike.setEnabled(true);
                }
            }
        }, token, newId);
    }

    /**
     * 取消赞
     */
    private void cancleNewsLike() {
        // Sends an unlike for newId; a non-null reply sets isLike back to true and shows the
        // stored "msg" text or the default.
        final String token = (String) SPUtils.get(context, "token", "");
        Api.getInstance(context).cancleNewsLike(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                ToastUtil.getInstance().showToast(context, "点赞失败");
            }

            @Override
            public void onNext(Object o) {
                if (o != null) {
                    isLike = true;
                    // The icon and count are updated only when ivLike is set; the count shows as
                    // blank at zero, e.g. 1 → 0 gives "", 3 → 2 gives "2".
                    if (ivLike != null) {
                        ivLike.setImageResource(R.mipmap.icon_like);
                        likeCount--;
                        if (likeCount == 0) {
                            likeCount = 0;
                            tvLikeNum.setText("");
                        } else {
                            tvLikeNum.setText(likeCount + "");
                        }
                    }
                    ToastUtil.getInstance().showToast(context, (String) SPUtils.get(context, "msg", "取消点赞"));
                }
            }
        }, token, newId);
    }


    /**
     * Runs for every row after its setter; in main-page mode it hides the media label and heat
     * row, otherwise it shows the media name and heat only when the layout has the label and the
     * name is non-empty.
     */
    private void setTianyanNoMark(ViewHolderHelper helper, NewsInfo.ListEntity itemData) {
        if (isTyhMainPageFlag) {
            helper.setVisible(R.id.tv_lable_tianyan_no, false);
            helper.setVisible(R.id.ll_num, false);
        } else {
            TextView tvLableTianyanNo = helper.getView(R.id.tv_lable_tianyan_no);
            if (tvLableTianyanNo != null) {
                // Items without a media name have the label hidden and its text cleared, so a
                // reused holder shows no stale name.
                if (!TextUtils.isEmpty(itemData.getNews_mediaName())) {
                    helper.setVisible(R.id.tv_lable_tianyan_no, true);
                    helper.setText(R.id.tv_lable_tianyan_no, itemData.getNews_mediaName());
                    //渲染热度
                    LinearLayout showHeatNumLl = helper.getView(R.id.ll_num);
                    if (!showHeatFlag) {
                        showHeatNumLl.setVisibility(View.GONE);
                    }
                    BigDecimal bigDecimalHeat = new BigDecimal("0");
                    if (TextUtils.isEmpty(itemData.getHeat()) || (bigDecimalHeat.compareTo(new BigDecimal(itemData.getHeat())) > 0)) {
                        HotSpotUtil.setStarImageView(context, showHeatNumLl, 0);
                    } else {
                        HotSpotUtil.setStarImageView(context, showHeatNumLl, new BigDecimal(itemData.getHeat()).intValue());
                        // For non-negative heat, ll_num visibility follows showHeatFlag again
                        // after the stars are drawn; for empty or negative heat it keeps whatever
                        // the earlier steps set.
                        helper.setVisible(R.id.ll_num, showHeatFlag);

                    }
                } else {
                    helper.setVisible(R.id.tv_lable_tianyan_no, false);
                    helper.setText(R.id.tv_lable_tianyan_no, "");
                }

            }
        }
    }

    /**
     * Prefers rl_item as the root and falls back to ll_item, which the live, audio and video
     * layouts use; a layout with neither keeps its background.
     */
    private void resetItemBgColor(ViewHolderHelper helper) {
        View rootView = helper.getView(R.id.rl_item);
        if (rootView == null) {
            rootView = helper.getView(R.id.ll_item);
        }
        if (rootView != null) {
            rootView.setBackgroundColor(itemBgcolor);
        }

    }

    /**
     * Binds both small-thumbnail video layouts like a normal row: thumbnail of a third of the
     * screen width less 48dp at 4:3, heat, title, time and a detail-screen tap.
     */
    private void setSmallThumbnailVideoItemValues(ViewHolderHelper helper, final NewsInfo.ListEntity item, int position) {
        ImageView context_img = helper.getView(R.id.iv_photo);
        int width = (int) ((DensityUtil.getScreenMetrics(context).x - DensityUtil.dip2px(context, 48)) / 3);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(width, width * 3 / 4);
        context_img.setLayoutParams(lp2);
        helper.setImageUrl(R.id.iv_photo, item.getNews_thumb());
        LinearLayout showHeatNumLl = helper.getView(R.id.ll_num);
        if (!showHeatFlag) {
            showHeatNumLl.setVisibility(View.GONE);
        }
        BigDecimal bigDecimalHeat = new BigDecimal("0");
        if (TextUtils.isEmpty(item.getHeat()) || (bigDecimalHeat.compareTo(new BigDecimal(item.getHeat())) > 0)) {
            HotSpotUtil.setStarImageView(context, showHeatNumLl, 0);
        } else {
            HotSpotUtil.setStarImageView(context, showHeatNumLl, new BigDecimal(item.getHeat()).intValue());
        }
        helper.setText(R.id.tv_tittle, item.getNews_title());
        helper.setTextColor(R.id.tv_tittle, -15066598);
        AppItemNewsBottomLabelsUtils.showTimeLabelView(helper, (AppConstant.AppConfigInfo.SHOW_BOTTOM_TIMES_SPECAIL_STYLE_FLAG && "1".equals(item.getIs_special())) || !"1".equals(item.getIs_special()), item.getNews_addtime());
        helper.setOnClickListener(R.id.rl_item, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OnClickItemNewsUtil.changeItemNewsAlreadyReading(mContext, helper, item.getNews_id());
                onClickItemShowActivity((Activity) context, item.getNews_id(), item.getNews_type(), item.getAdurl(), item.getSpecial_id(), item.getIs_special(), item.getNews_thumb(), item.getShareurl(), item.getNews_title(), item.getNews_title(), item.getIs_ping());
            }
        });
    }

    /**
     * Binds the channel-tab banner: a full-width image at the 246/701 ratio with a 10dp top
     * margin; the tap passes the whole item to OnClickItemNewsInfo and does not mark it read.
     */
    private void setNewsItemJump2ChannelTab(ViewHolderHelper helper, final NewsInfo.ListEntity item, int position) {
        ImageView context_img = helper.getView(R.id.iv_photo);
        int width = (int) (DensityUtil.getScreenMetrics(context).x - DensityUtil.dip2px(context, 24));
        LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(width, width * 246 / 701);
        lp5.leftMargin = 0;
        lp5.topMargin = DisplayUtil.dip2px(context, 10);
        lp5.rightMargin = 0;
        context_img.setLayoutParams(lp5);
        helper.setBigImageUrl(R.id.iv_photo, item.getNews_thumb());
        helper.setOnClickListener(R.id.rl_item, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OnClickItemNewsUtil.onItemNewsClick2ActivityShow((Activity) context, new OnClickItemNewsInfo(item));
            }
        });
    }
}
