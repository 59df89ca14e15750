/*
 * Picks the list layout for each news item in two steps. getItemViewType turns an item's album
 * style, news type and video display type into a view-type integer. getLayoutId then maps that
 * integer through a static table to a layout resource, falling back to the normal item layout for
 * unknown types. Several table entries depend on style flags from AppConstant, read once when the
 * class initializes. The label helpers reset the tag views on an item and show only the ad tag,
 * when the label name contains "广告".
 */
package gzrb.gzdis.gov.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.jaydenxiao.common.commonutils.LogUtils;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.app.AppConstant;
import gzrb.gzdis.gov.bean.NewsInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * @描述    文章类型工具类,根据type显示不同布局
 */

public class NewsTypeUtil {
    /**
     * 正常的item
     */
    public final static int TYPE_ITEM = 1;
    /**
     * 大图的item
     */
    public final static int TYPE_BIG_PHOTO_ITEM = 2;
    /**
     * 三张图片的item
     */
    public final static int TYPE_PHOTO_ITEM = 3;
    /**
     * 通用大图
     */
    public final static int TYPE_BIG_PHOTO_ITEM_4 = 4;
    /**
     * 普通视频item
     */
    public final static int TYPE_VIDEO_ITEM = 5;
    /**
     * 音频item
     */
    public final static int TYPE_AUDIO_ITEM = 6;

    /**
     * 音频专辑大图 item
     */
    public final static  int TYPE_AUDIO_ABLUM_BIGPIC_ITEM = 61;
    /**
     * 音频专辑常规 item
     */
    public final static  int TYPE_AUDIO__ABLUM_NORMAL_ITEM = 62;

    /**
     * 小图的数据格式
     */
    public final static int TYPE_SMALL_THUMBNAIL_VIDEO_ITEM  = 51;

    /**
     * 直播item
     */
    public final static int TYPE_LIVE_ITEM = 8;
    /**
     * 侧边栏
     */
    public final static int TYPE_SIDE_MODAL = 9;

    public final static int TYPE_MARQUEE_ITEM = 10;

    public final static int TYPE_PEOPLES_LIVELIHOOD_ITEM = 11;
    /**
     * 早报
     */
    public final static int TYPE_MORNING_NEW = 12;
    /**
     * 晚报
     */
    public final static int TYPE_NIGHT_NEW = 13;
    /**
     * 图文直播
     */
    public final static int TYPE_IMG_TXT_LIVE_ITEM = 20;
    /**
     * 专题的特组(父布局)
     */
    public final static int  TYPE_SPECIAL_GROUP_PARENT_ITEM = 9999;


    public final static int TYPE_JUMP_2_MY_CHANNEL_TAB_ITEM = 16;
    /**
     * 仅标题显示
     */
    public final static int TYPE_NORMAL_ONLY_TEXT_ITEM  = 15;

    /**
     * Filled once in the static block; type numbers without an entry, such as 7 or 14, resolve to
     * the default layout in getLayoutId.
     */
    private static final Map<Integer,Integer> mapType = new HashMap<>();


    static{
        //type=1  纯文本、大小图
        mapType.put(1, AppConstant.AppConfigInfo.USE_GRAPHIC_PATTERNS_STYLE_FLAG?R.layout.item_news_normal:R.layout.item_news_normal_left_txt_right_pic);

        //type=2 一张大图
        mapType.put(2,R.layout.item_news_bigpic);

        // Types 2 and 4 share the same big-picture layout.
        mapType.put(4, R.layout.item_news_bigpic);
        //type=3 三张图片
        mapType.put(3, R.layout.item_news_multipic);

        // type=5 普通视频
        mapType.put(5, R.layout.item_news_home_video);

        // type=6 音频
        mapType.put(6, R.layout.item_news_home_audio1);

        // 专辑大图模式
        mapType.put( TYPE_AUDIO_ABLUM_BIGPIC_ITEM,R.layout.item_news_audio_ablum_bigpic);
        // 专辑常规模式
        mapType.put( TYPE_AUDIO__ABLUM_NORMAL_ITEM,AppConstant.AppConfigInfo.USE_GRAPHIC_PATTERNS_STYLE_FLAG ? R.layout.item_news_audio_ablum_normal :R.layout.item_news_audio_ablum_left_txt_right_img);

        // type=8 普通直播
        mapType.put(8, R.layout.item_news_home_live);
        mapType.put(9, R.layout.item_head_top_side_modal_view);

        mapType.put(10,R.layout.item_marquee_view);
        //热点民生的类型 分为两种
        mapType.put(11, AppConstant.AppConfigInfo.HOT_24_QQSP_STYLE_FLAG? R.layout.item_peoples_livelihood_view:R.layout.item_news_hot_list_view);

        // 早报 ，晚报
        mapType.put(12, AppConstant.AppConfigInfo.USE_GRAPHIC_PATTERNS_STYLE_FLAG?R.layout.item_news_morning:R.layout.item_news_morning_left_txt_right_img);
        mapType.put(13,R.layout.item_news_night);
        //type=20 图文直播
        mapType.put(20, R.layout.item_news_home_img_txt_live);
        //专题布局
        mapType.put(9999, R.layout.item_special_label_group_parent_layout);
        //only title
        mapType.put(TYPE_NORMAL_ONLY_TEXT_ITEM,R.layout.item_news_normal_only_text_view);
        //type=51 小图的数据结构
        mapType.put(TYPE_SMALL_THUMBNAIL_VIDEO_ITEM,AppConstant.AppConfigInfo.USE_GRAPHIC_PATTERNS_STYLE_FLAG?R.layout.item_news_home_video_small_thumbnail:R.layout.item_news_home_video_small_thumbnail_right);
        //type=16 大图跳频道模式
        mapType.put(TYPE_JUMP_2_MY_CHANNEL_TAB_ITEM,R.layout.item_news_bigpic_jump_2_channeltab);
    }

    //使用静态内部类来实现单例模式,并做了懒加载处理
    private static class NewsTypeBuilder {
        /**
         * The holder class is initialized on the first getInstance call, and class initialization
         * runs once, so every caller gets this same instance.
         */
        private static NewsTypeUtil instance = new NewsTypeUtil();
    }
    private NewsTypeUtil(){}
    public static NewsTypeUtil getInstance(){
        return NewsTypeBuilder.instance;
    }

    public int getLayoutId(int type){
        // Default matches the layout stored for type 1, so an unmapped type looks like a normal
        // item.
        int resId = AppConstant.AppConfigInfo.USE_GRAPHIC_PATTERNS_STYLE_FLAG?R.layout.item_news_normal:R.layout.item_news_normal_left_txt_right_pic;
        if(mapType != null && !mapType.isEmpty() && mapType.get(type) != null){
            resId = mapType.get(type);
        }
        return resId;
    }

    /**
     * Album style wins over news type: a non-blank album style gives 62 for "2", 61 for "1" and
     * stays 1 for any other value. Otherwise news type "5" with a non-blank video show type gives
     * 51 when that type is "2" and 5 otherwise. Any other news type is parsed as an integer, e.g.
     * " 3 " gives 3. A null item, a blank or non-numeric news type, such as "abc", keeps the
     * default TYPE_ITEM (1).
     */
    public int getItemViewType(NewsInfo.ListEntity item) {

        //pick ListEntity type,
        int i = TYPE_ITEM;


        // The do/while(false) block lets the null check break straight to the return.
        do{
            if(item == null)break;
            if (!TextUtils.isEmpty(trimToEmpty(item.getAlbum_client_style()))) {
                //album_client_style: 1,大图; 2 常规
                if("2".equals(item.getAlbum_client_style())){
                    i = TYPE_AUDIO__ABLUM_NORMAL_ITEM;
                } else if("1".equals(item.getAlbum_client_style())){
                    i = TYPE_AUDIO_ABLUM_BIGPIC_ITEM;
                }
            } else {
                // The "5" check compares the untrimmed value, while the parse branch trims it, so
                // " 5 " skips the video-show-type split and parses to TYPE_VIDEO_ITEM (5).
                if(Integer.toString(5).equals(item.getNews_type()) && !TextUtils.isEmpty(trimToEmpty(item.getVideo_show_type())) ){
                        if("2".equals(item.getVideo_show_type())){
                            i = TYPE_SMALL_THUMBNAIL_VIDEO_ITEM;
                        } else {
                            i = TYPE_VIDEO_ITEM;
                        }
                } else {
                    //news_type不是数字时保留默认类型
                    try{
                        if(!TextUtils.isEmpty(trimToEmpty(item.getNews_type()))){
                            // The parsed number is returned even when the layout table has no
                            // entry for it; getLayoutId then falls back to the default layout.
                            i = Integer.valueOf(trimToEmpty(item.getNews_type()));
                        }

                    } catch(Exception e){
                        LogUtils.loge("getItemViewType ---》 Integer.parseInt  has Exception" + e.getLocalizedMessage());
                    }
                }

            }

        }while(false);

        return i;
    }

    public static String trimToEmpty(String in) {
        // Turns null into "" so callers can use TextUtils.isEmpty and equals without null checks.
        return in == null? "":in.trim();
    }

    /**
     *
     * @param holder holder
     * @param name 名字
     */
    public static void setLable(ViewHolderHelper holder, String name) {
        // All four tags are hidden first, so a recycled row never keeps a tag from its previous
        // item.
        holder.setVisible(R.id.tv_lable_ad,false);
        holder.setVisible(R.id.tv_lable_pic,false);
        holder.setVisible(R.id.tv_lable_hot,false);
        holder.setVisible(R.id.tv_lable_special,false);
        // A null or empty name leaves every tag hidden.
        if(!TextUtils.isEmpty(name)){
            if(name.contains("广告")){
                holder.setVisible(R.id.tv_lable_ad, true);
            }else{
                holder.setVisible(R.id.tv_lable_ad, false);
            }
        }
    }

    public static void setLable(View view, String name) {
        TextView tv_lable_ad=(TextView)view.findViewById(R.id.tv_lable_ad);
        TextView tv_lable_pic=(TextView)view.findViewById(R.id.tv_lable_pic);
        TextView tv_lable_hot=(TextView)view.findViewById(R.id.tv_lable_hot);
        TextView tv_lable_special=(TextView)view.findViewById(R.id.tv_lable_special);

        // name.contains runs without a null check, so name must not be null; all four views must
        // exist in view, since findViewById results are used directly.
        tv_lable_ad.setVisibility(name.contains("广告")?View.VISIBLE:View.GONE);
        tv_lable_pic.setVisibility(View.GONE);
        tv_lable_hot.setVisibility(View.GONE);
        tv_lable_special.setVisibility(View.GONE);
    }

    public static void setTopLable(ViewHolderHelper holder, String name) {
        // Same reset-then-show rule as setLable, but for the header top-mark tag views.
        holder.setVisible(R.id.tv_header_top_mark_item_lable_gg,false);
        holder.setVisible(R.id.tv_header_top_mark_item_lable_pic,false);
        holder.setVisible(R.id.tv_header_top_mark_item_lable_hot,false);
        holder.setVisible(R.id.tv_header_top_mark_item_lable_special,false);
        if(!TextUtils.isEmpty(name)){
                holder.setVisible(R.id.tv_header_top_mark_item_lable_gg,name.contains("广告"));
        }
    }

}
