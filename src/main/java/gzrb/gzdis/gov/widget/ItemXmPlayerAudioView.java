/*
 * Shows one audio track row for the "XmPlayer" source and keeps its play icon and title colour in
 * step with the player through broadcasts. init inflates the row layout. setEntity copies a Track
 * into the AudioEntity field, picks a starting state and broadcasts the entity under
 * PlayerPresenter.ACTION_XMPLAYER_AUDIO. The receiver registered in onAttachedToWindow hears every
 * broadcast on that action, including the row's own. It acts only on those tagged "XmPlayer" whose
 * entity id matches this row, switching the icon and storing the new curState in the entity field.
 * A broadcast sent while the row is not attached does not reach it.
 */
package gzrb.gzdis.gov.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.ximalaya.ting.android.opensdk.model.track.Track;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.service.AudioEntity;
import gzrb.gzdis.gov.service.ximalaya.presenters.PlayerPresenter;

public class ItemXmPlayerAudioView extends BaseFramelayout {

    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvNum;
    private ImageView ivVoice;
    private TextView tvikeum;
    private RelativeLayout rlBg;
    private LinearLayout buttomMarkLl;
    private View.OnClickListener listener;

    /**
     * Holds this row's id, source, cover and state; the receiver compares incoming ids against the
     * id that setEntity fills in.
     */
    private AudioEntity entity =new AudioEntity();
    private Track info;

    /**
     * A new receiver is created on each attach and unregistered on detach, so the row only listens
     * while it is in a window.
     */
    private MyReceiver myReceiver;
    public ItemXmPlayerAudioView(Context context) {
        super(context);
    }

    public ItemXmPlayerAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void init() {
        View view = inflate(context, R.layout.item_news_album_audio, this);
        tvTitle = (TextView) view.findViewById(R.id.tv_tittle);
        tvTime  =(TextView) view.findViewById(R.id.tv_time);
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        tvikeum= (TextView) view.findViewById(R.id.tv_like_num);
        ivVoice = (ImageView) view.findViewById(R.id.iv_photo);
        rlBg    =(RelativeLayout) view.findViewById(R.id.rl_bg);
        buttomMarkLl =(LinearLayout)view.findViewById(R.id.mark_num_ll);
        // The mark and count strip is hidden for this row type.
        buttomMarkLl.setVisibility(GONE);
        // Gives the title the same height as the background block; both casts require the two
        // views to sit in a RelativeLayout, otherwise they throw.
        RelativeLayout.LayoutParams bIvLayoutParams =(RelativeLayout.LayoutParams) rlBg.getLayoutParams();
        RelativeLayout.LayoutParams tvLayoutParams =(RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        tvLayoutParams.height=bIvLayoutParams.height;
        tvTitle.setLayoutParams(tvLayoutParams);
    }


    /**
     * The three icon setters share ivVoice: playing loads an animated GIF, while pause and normal
     * load static icons; playing and pause colour the title as playing, and normal sets it to
     * black.
     */
    public void setPlayImg(){
        Glide.with(context).load(R.mipmap.autio_gif_playing).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(ivVoice);
        tvTitle.setTextColor(context.getResources().getColor(R.color.tv_audio_playing_color));
    }
    public void setPauseImg(){
        Glide.with(context).load(R.mipmap.radio_ablum_pause_icon).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(ivVoice);
        tvTitle.setTextColor(context.getResources().getColor(R.color.tv_audio_playing_color));
    }
    public void setNormalImg(){
        Glide.with(context).load(R.mipmap.radio_icon_play).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(ivVoice);
        tvTitle.setTextColor(context.getResources().getColor(R.color.bg_black));
    }

    public void setTvTitleColor(int colorPlay){
        tvTitle.setTextColor(colorPlay);
    }

    public void setEntity(Track info) {
        this.info = info;
        if(info!=null){

            tvTitle.setText(info.getTrackTitle());
            // getDataId is turned into a string with +"", e.g. 12345 becomes "12345", so it can be
            // compared with the string ids of the player state and of later broadcasts.
            entity.id=info.getDataId()+"";
            entity.source=info.getPlayUrlAmr();
            entity.audioBgImg=info.getCoverUrlMiddle();
            entity.mediumFrom= "XmPlayer";

            // If the player's current item is this track and it is playing, the row starts in state
            // 200, which the receiver shows with the playing icon. Otherwise it starts in state 700.
            if(PlayerPresenter.getPlayerPresenter().checkNowState() !=null
                    && PlayerPresenter.getPlayerPresenter().checkNowState().id.equals(entity.id)
                    && PlayerPresenter.getPlayerPresenter().isPlaying()){
                entity.curState=200;
            }else{
                entity.curState=700;
            }


            // The broadcast carries the entity plus the sender tag "XmPlayer"; this row's
            // receiver, if attached, then applies the start state, and rows with other ids ignore
            // it.
            Intent intent=new Intent();
            intent.setAction(PlayerPresenter.ACTION_XMPLAYER_AUDIO);
            intent.putExtra(AudioEntity.class.getName(),entity);
            intent.putExtra("SEND_BROADCAST_FROM","XmPlayer");
            context.sendBroadcast(intent);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        myReceiver =new MyReceiver();
        context.registerReceiver(myReceiver,new IntentFilter(PlayerPresenter.ACTION_XMPLAYER_AUDIO));
        entity.mediumFrom= "XmPlayer";
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(myReceiver!=null){
            context.unregisterReceiver(myReceiver);
        }
    }

    class MyReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String broadFromStr=intent.getStringExtra("SEND_BROADCAST_FROM");
            // The sender tag, and later mediumFrom, are compared after upper-casing, so "xmplayer"
            // also passes; an empty or missing tag is rejected before toUpperCase runs.
            if(PlayerPresenter.ACTION_XMPLAYER_AUDIO.equals(action)&& !TextUtils.isEmpty(broadFromStr)
                    &&"XmPlayer".toUpperCase().equals(broadFromStr.toUpperCase())){
                // Broadcasts without an AudioEntity extra are dropped.
                AudioEntity info =(AudioEntity)intent.getSerializableExtra(AudioEntity.class.getName());
                if(info==null){
                    return;
                }
                if(entity.id.equals(info.id) &&!TextUtils.isEmpty(info.mediumFrom)
                        &&"XmPlayer".toUpperCase().equals(info.mediumFrom.toUpperCase())){
                    // Id of the item cached under "NOW_PAUSE_AUDION_INFO"; if reading the cache
                    // throws, the exception is logged and the id stays "", so state 700 falls
                    // through to the normal icon.
                    String nowPuaseId="";
                    try {
                        AudioEntity item=(AudioEntity) ACache.get(context).getAsObject("NOW_PAUSE_AUDION_INFO");
                        if(item!=null&& !TextUtils.isEmpty(item.id)){
                            nowPuaseId = item.id;
                        }else{
                            nowPuaseId="";
                        }
                        Log.d("markPauseAudioInfoId","=====nowPuaseId======ACache item====="+nowPuaseId);
                    }catch (Exception e){
                        Log.e("markPauseAudioInfoId",e.getMessage());
                    }
                    // A 700 is shown as paused when this row is the cached item: with cached id
                    // "42" and entity.id "42", the row gets the pause icon and state 300;
                    // otherwise it gets the plain play icon and 700.
                    if(info.curState==700){
                        if(nowPuaseId!=null&&!"".equals(nowPuaseId)&&entity.id.equals(nowPuaseId)){
                            setPauseImg();
                            tvTitle.setTextColor(context.getResources().getColor(R.color.tv_audio_playing_color));
                            entity.curState=300;
                        }else{
                            setNormalImg();
                            entity.curState=700;
                        }
                    }else if(info.curState==99){
                        // state 99 leaves the item unchanged
                    }else if(info.curState==200){
                        setPlayImg();
                        entity.curState=200;
                    }else if(info.curState==100){
                        // 100 and 200 both show the playing GIF, and 500 and STATEERROR both show
                        // the normal icon; only the stored curState differs.
                        setPlayImg();
                        entity.curState=100;
                    }else if(info.curState==500){
                        setNormalImg();
                        entity.curState=500;
                    }else if(info.curState==PlayerPresenter.STATEERROR){
                        setNormalImg();
                        entity.curState=PlayerPresenter.STATEERROR;
                    }else if(info.curState==300){
                        // 300 matches the cached-pause branch of 700, with the pause icon and the
                        // playing title colour; a state not listed in this chain leaves the row
                        // unchanged.
                        setPauseImg();
                        tvTitle.setTextColor(context.getResources().getColor(R.color.tv_audio_playing_color));
                        entity.curState=300;
                    }
                }
            }
        }
    }
}
