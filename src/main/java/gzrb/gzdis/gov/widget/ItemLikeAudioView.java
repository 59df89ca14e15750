/*
 * Shows an audio item as a card with a title, a time label, a cover, heat stars and a voice icon
 * that tracks the app's audio player through broadcasts. Binding an item in setEntity fills entity
 * from it and broadcasts the entity under ACTION_XMPLAYER_AUDIO. Every attached card, this one
 * included, updates its icon from that broadcast. Unlike the home variant, the receiver drops
 * broadcasts from any other sender or without an entity, instead of resetting the icon. The
 * receiver is registered on attach and removed on detach.
 */
package gzrb.gzdis.gov.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaydenxiao.common.commonutils.ACache;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.app.AppConstant;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.service.AudioEntity;
import gzrb.gzdis.gov.service.ximalaya.presenters.PlayerPresenter;
import gzrb.gzdis.gov.utils.AppItemNewsBottomLabelsUtils;
import gzrb.gzdis.gov.utils.DensityUtil;
import gzrb.gzdis.gov.utils.HotSpotUtil;

import java.math.BigDecimal;

/**
 * 音频播放条目的样式
 */

public class ItemLikeAudioView extends BaseFramelayout {
    private TextView tvTitle,tvTime;
    private ImageView ivBg;
    private ImageView ivVoice;
    private LinearLayout llNum;
    private MyReceiver myReceiver;
    /**
     * Fixed at class load from app config and used only to pick the layout in init.
     */
    public static final boolean IS_LEFT_TXT_RIGHT_IMG_STYLE_FLAG = AppConstant.AppConfigInfo.USE_GRAPHIC_PATTERNS_STYLE_FLAG;
    private NewsInfo.ListEntity info;
    private OnClickListener listener;
    /**
     * Shared between setEntity, which fills and sends it, and MyReceiver, which matches incoming
     * ids against it and records the last drawn state in curState.
     */
    private AudioEntity entity = new AudioEntity();

    public ItemLikeAudioView(Context context) {
        super(context);
    }

    public ItemLikeAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void init() {

        // The card itself is the inflation root, so the views found below belong to it.
        final View view = inflate(context, IS_LEFT_TXT_RIGHT_IMG_STYLE_FLAG ? R.layout.item_news_home_audio : R.layout.item_news_home_audio_left_txt_right_img, this);
        tvTitle = (TextView) view.findViewById(R.id.tv_tittle);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        ivBg = (ImageView) view.findViewById(R.id.iv_bg);
        llNum = (LinearLayout) view.findViewById(R.id.ll_num);
        ivVoice = (ImageView) view.findViewById(R.id.iv_photo);

        int height,width;
        //屏幕宽度减去左右边距，封面图占三分之一，宽高比4:3
        int screenWidth =DensityUtil.getScreenMetrics(context).x- DensityUtil.dip2px(context, 16+16+8+8);
        width=screenWidth/3;
        // For example, a 720 px width less 96 px leaves 624, so the cover is 208 px wide and 156
        // px high.
        height=width*3/4;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width,height);
        ivBg.setLayoutParams(lp);
    }

    /**
     * 设置播放时的动画
     */
    private void setPlayImg() {
        // Glide's asGif keeps the playing indicator animated inside ivVoice.
        Glide.with(context).load(R.mipmap.open).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(ivVoice);
    }

    /**
     * 设置未播放时的图标
     */
    private void setNormalImg() {
        Glide.with(context).load(R.mipmap.icon_voice).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(ivVoice);
    }

    /**
     * Nothing is sent for a null item; the fields and icon stay as they were.
     */
    public void setEntity(NewsInfo.ListEntity info) {
        this.info=info;
        if (info != null) {
            tvTitle.setText(info.getNews_title());
            AppItemNewsBottomLabelsUtils.showTimeLabelView(tvTime,
                    (AppConstant.AppConfigInfo.SHOW_BOTTOM_TIMES_SPECAIL_STYLE_FLAG==true && "1".equals(info.getIs_special()))
                            || !"1".equals(info.getIs_special()),info.getNews_addtime()
            );
            ImageLoaderUtils.display(context,ivBg,info.getNews_thumb());
            BigDecimal zeo = new BigDecimal("0");
            // Only non-negative numeric heat counts; intValue truncates, so "3.9" gives 3 stars.
            if (!TextUtils.isEmpty(info.getHeat()) && new BigDecimal(info.getHeat()).compareTo(zeo) >= 0) {
                HotSpotUtil.setStarImageView(context, llNum, new BigDecimal(info.getHeat()).intValue());
            }else{
                HotSpotUtil.setStarImageView(context, llNum,  0);
            }
            entity.id =info.getNews_id();
            entity.source = info.getPlayurl();
            entity.curState = 700;
            entity.mediumFrom = "audioPlay";

            // If the presenter reports this id as current, the initial state becomes 200 (playing)
            // instead of 700, so the card comes back animated after rebinding.
            if(PlayerPresenter.getPlayerPresenter().checkNowState()!=null && PlayerPresenter.getPlayerPresenter().checkNowState().id.equals(entity.id)){
                entity.curState = 200;
            }

            Intent it = new Intent();
            it.setAction(PlayerPresenter.ACTION_XMPLAYER_AUDIO);
            it.putExtra(AudioEntity.class.getName(),entity);
            it.putExtra("SEND_BROADCAST_FROM","audioPlay");
            // The broadcast carries entity itself, so receivers see the id and state as they stand
            // at this moment.
            context.sendBroadcast(it);
        }
    }
//===============上面页面数据内容部分====================================广播下面========================

    class MyReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String from = intent.getStringExtra("SEND_BROADCAST_FROM");

                // Only broadcasts tagged "audioPlay", compared case-insensitively, get past this
                // check.
                if(PlayerPresenter.ACTION_XMPLAYER_AUDIO.equals(action) && !TextUtils.isEmpty(from)
                        && "audioPlay".toUpperCase().equals(from.toUpperCase())){//收到广播
                    AudioEntity asTemp = (AudioEntity) intent.getSerializableExtra(AudioEntity.class.getName());

                    // Unlike other mismatches, a missing entity leaves the current icon untouched.
                    if(asTemp==null){
                        return;
                    }

                    AudioEntity as = null;
                    try {
                        //去出audio缓存文件
                        as = (AudioEntity) ACache.get(context).getAsObject("audio");
                    }catch (Exception e){
                        Log.d("audioEntityCach","获取音频audio异常" + e.getMessage());
                    }

                    // The state is applied only when it names this card's id and was tagged
                    // "audioPlay".
                    if(entity.id.equals(asTemp.id) && !TextUtils.isEmpty(asTemp.mediumFrom) &&"audioPlay".toUpperCase().equals(asTemp.mediumFrom.toUpperCase())){

                        // States 100 and 200 draw the animation; 700, 500, 300 and STATEERROR draw
                        // the idle icon; 99 changes nothing.
                        if(asTemp.curState==700){
                            setNormalImg();
                            entity.curState=asTemp.curState;//记录状态
                        }else if(asTemp.curState==99){//不做处理

                        }else if(asTemp.curState==200){//播放中
                            setPlayImg();
                            entity.curState=asTemp.curState;//记录状态
                        }else if(asTemp.curState==100){
                            setPlayImg();
                            entity.curState=asTemp.curState;//记录状态
                        }else if(asTemp.curState==500){
                            setNormalImg();
                            entity.curState=asTemp.curState;//记录状态
                        }else if(asTemp.curState==PlayerPresenter.STATEERROR){//播放异常
                            setNormalImg();
                            entity.curState=asTemp.curState;//记录状态
                        }else if(asTemp.curState==300){
                            setNormalImg();
                            entity.curState=asTemp.curState;//记录状态
                        }
                    }else if(as==null || !entity.id.equals(as.id) || TextUtils.isEmpty(asTemp.id)){
                        // A state for another item resets this card unless the cached "audio"
                        // entry has this card's id and the incoming id is non-empty.
                        setNormalImg();
                        entity.curState=700;//记录状态
                    }
                }
        }
    }



//===========================生命周期===========================================

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        myReceiver = new MyReceiver();
        // API 33 and later require the exported flag; NOT_EXPORTED keeps the receiver to
        // broadcasts from within the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(myReceiver,new IntentFilter(PlayerPresenter.ACTION_XMPLAYER_AUDIO),Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(myReceiver,new IntentFilter(PlayerPresenter.ACTION_XMPLAYER_AUDIO));
        }
        // The tag is set on each attach so the id match in the receiver works before any binding.
        entity.mediumFrom="audioPlay";
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(myReceiver!=null){
            // Unregisters the receiver that the matching attach registered, so a detached card
            // stops redrawing its icon.
            context.unregisterReceiver(myReceiver);
        }
    }

}
