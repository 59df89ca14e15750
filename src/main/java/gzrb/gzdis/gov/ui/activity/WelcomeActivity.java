/*
 * Runs the launch screen: it gates startup on a stored privacy-consent flag, then optionally plays
 * a short sound, writes theme and tab preferences, and after a delay opens an advertisement screen
 * or the main screen. Consent goes through a custom dialog whose agree button saves the flag and
 * calls initView again, which then takes the onCreateInit path. Advertisement data is kept in
 * SPUtils under two keys. initLocalDataAdvShow reads those keys and refreshes them from the
 * network when they or their local files are missing. LoadMainTabTask then reads the shared
 * ads_list and apd_type fields when it fires.
 */
package gzrb.gzdis.gov.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.EyesNewsThemeStleUtil;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.analytics.MobclickAgent;

import cn.jiguang.api.utils.JCollectionAuth;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.app.AppConstant;
import gzrb.gzdis.gov.aspectjx.AspectConfig;
import gzrb.gzdis.gov.bean.AdvertiseBean;
import gzrb.gzdis.gov.service.FloatMusicService;
import gzrb.gzdis.gov.ui.activity.welcome.VideoStarActivity;
import gzrb.gzdis.gov.utils.AppStatusUtils;
import gzrb.gzdis.gov.utils.ToastUtil;
import gzrb.gzdis.gov.utils.WelcomeSysUtil;
import gzrb.gzdis.gov.widget.AutoLinkStyleTextView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class WelcomeActivity extends BaseActivity {

    /**
     * SPUtils key for the serialized ad list; written in the delayed task of getAdvertiseData and
     * read back in initLocalDataAdvShow.
     */
    public static String WELCOME_ADS_LIST_DATAS="WELCOME_ADS_LIST_DATAS";
    /**
     * SPUtils key for the ad type string stored beside the list.
     */
    public static String WELCOME_ADS_TYPE="WELCOME_ADS_TYPE";

    /**
     * Shared with LoadMainTabTask and the network callback; replaced by the cached read, which may
     * be null, and again by any network response.
     */
    private List<AdvertiseBean.AdsListBean> ads_list =new ArrayList<>();
    /**
     * "2" sends LoadMainTabTask to the video ad screen; any other value, including null or empty,
     * sends it to the image ad screen.
     */
    private String apd_type;

    AlertDialog dialog = null;
    ImageView welcomeImgBg;

    /**
     * Milliseconds before LoadMainTabTask runs; stays 2000 unless startMp3Audio replaces it with
     * the sound clip's length.
     */
    private int duration = 2000 ;

    /**
     * 是否第一次访问应用的闪屏页
     * true 第一次使用应用的闪屏页面
     * false 非第一次使用应用的闪屏页面
     */
    boolean isFirstUseAppStartFlag = false;
    /**
     * Read as a string, not a boolean; blank or "FALSE" both count as consent not yet given.
     */
    private String isComplianceFlag;

    @Override
    public void initPresenter() {

        defualtChangeThemFlag = true ;
        isFirstUseAppStartFlag = AppStatusUtils.isFirstUseAppFlag(this);

        // When the device-id check returns true, a toast is shown and every activity is finished
        // 2000 ms later; the rest of startup is not blocked in the meantime.
        if(AppStatusUtils.checkDeviceIds(this)) {
            ToastUtil.getInstance().showToast(this, "请勿使用模拟器浏览") ;
            new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppManager.getAppManager().finishAllActivity();
                        AppManager.getAppManager().AppExit(WelcomeActivity.this,false);
                    }

                }
            ,2000) ;
        }
    }


    @Override
    public void initView() {

        //初始化沉侵状态栏,修改之前的方式
        ImmersionBar.with(this).statusBarColor(R.color.transparent) //修改沉侵
                .navigationBarColor(R.color.transparent).init();

        // The "FALSE" default makes a missing key behave exactly like an explicit refusal.
        isComplianceFlag = (String) SPUtils.get(this, "HASH_AGREED_APP_AGREEMENT_PRIVACY_INFO_FLAG", "FALSE");
        //如果用户还未同意应用隐私保护协议
        if(StringUtils.isBlank(isComplianceFlag) || "FALSE".equals(isComplianceFlag)){
            innitShowPrivacyAgreementPopwindow();
        } else {
            // Only reached after consent, so the first-use flag is updated through AppStatusUtils
            // before the normal startup path runs.
            isFirstUseAppStartFlag = AppStatusUtils.change2FirstUseAppFlag(this);
            onCreateInit();
        }

    }


    /**
     * 集成的友盟统计SDK 对Activity的设置
     */
    @Override
    protected void onPause() {

        // Analytics calls run only after consent and outside debug builds; onResume uses the same
        // condition so pause and resume stay paired.
        if(AppStatusUtils.hasAgreeAgreementInfoFlag(this)
                && !LogUtils.DEBUG_ENABLE){//使用umeng统计数据

            MobclickAgent.onPause(this);

        }
        super.onPause();

    }

    @Override
    protected void onResume() {

        if(AppStatusUtils.hasAgreeAgreementInfoFlag(this)
                && !LogUtils.DEBUG_ENABLE){

            MobclickAgent.onResume(this);

        }
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps the consent dialog's window from outliving the activity.
        if(dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        // mMediaPlayer is only non-null when startMp3Audio ran and MediaPlayer.create succeeded.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
    }

    /*
     *初始化动画
     */
    public void setAnimation() {
        // Both ends are 1.0, so the image stays fully opaque for the whole 1000 ms run.
        AlphaAnimation aa = new AlphaAnimation(1.0f, 1.0f);
        aa.setDuration(1000);
        welcomeImgBg.setAnimation(aa);
        welcomeImgBg.startAnimation(aa);
    }

    /**
     * 禁止手机back键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the splash cannot be left while the delayed hand-off is pending;
        // every other key keeps default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    /**
     * Posted once by initLocalDataAdvShow; it reads ads_list and apd_type as they are when it
     * fires, so a network result that arrived during the delay is used.
     */
    private class LoadMainTabTask implements Runnable {
        @Override
        public void run() {
            if(AppManager.getAppManager().isAddActivity(MainActivity.class))
                AppManager.getAppManager().removeActivity(new MainActivity());
            // A non-empty list opens an ad screen with the whole list as a Serializable extra; an
            // empty or null list clears the stored ad data and goes straight to MainActivity.
            if(ads_list!=null && ads_list.size()>0){
                if("2".equals(apd_type)){//视频
                        Intent intent = new Intent(WelcomeActivity.this, VideoStarActivity.class);
                        intent.putExtra("ads_list",(Serializable) ads_list);
                        startActivity(intent);
                }else{
                    Intent intent = new Intent(WelcomeActivity.this,AdvertiseActivity.class);
                    intent.putExtra("ads_list",(Serializable) ads_list);
                    startActivity(intent);
                }
            }else{
                WelcomeSysUtil.getInstance().clearWelcomAdsDatas(WelcomeActivity.this);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                startActivity(intent);
            }
            // Runs on every branch, so the welcome screen never stays behind the screen it opened.
            finish();
        }
    }

    /**
     * Fetches ads from the network, updates the shared fields for a pending LoadMainTabTask, and
     * persists the result for the next launch.
     */
    private void getAdvertiseData() {
        //初始化下载工具
        FileDownloader.setup(this);
        Subscriber<AdvertiseBean> subscriber = new Subscriber<AdvertiseBean>() {
            @Override
            public void onCompleted() {

            }

            // A failed request leaves ads_list and apd_type unchanged, so LoadMainTabTask still
            // runs with whatever it had.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(AdvertiseBean advertiseBean) {
                if (advertiseBean != null ) {//获取的全局数据

                    // A fresh list is built, not appended to the cached one. Example: on a first
                    // install with an empty cache, a response within 2000 ms makes the pending
                    // task open an ad screen; a later response only fills the cache.
                    ads_list = new ArrayList<AdvertiseBean.AdsListBean>();
                    ads_list.addAll(advertiseBean.getAds_list());

                    apd_type = advertiseBean.getApd_type() ;

                    // Persisting and saving each file run 10 ms later and read the fields as they
                    // are at that time.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            SPUtils.saveObject(WelcomeActivity.this, WELCOME_ADS_LIST_DATAS, ads_list);
                            SPUtils.put(WelcomeActivity.this, WELCOME_ADS_TYPE, apd_type);

                            // Each item's apd_filepath is saved with the same shared apd_type, so
                            // all files of one response are stored under one type.
                            if(ads_list!=null && ads_list.size()>0){
                                for(int i=0 ; i< ads_list.size() ; i++){
                                    WelcomeSysUtil.getInstance().saveFile2SdCard(WelcomeActivity.this , apd_type ,ads_list.get(i).getApd_filepath() , null);
                                }
                            }

                        }
                    }, 10);
                }
            }
        };
        Api.getInstance(this).getAdvertise(subscriber);
    }

    /**
     * Mirrors the current theme-change flag into a separate key: stored as true when set, removed
     * otherwise, so screens opened later can read a single stored value.
     */
    public void setWelcomeActivityRunningFlag(Context context){

        //是否修改的app的主色调最新的颜色，强制修改 ，不再发生变动
        if(EyesNewsThemeStleUtil.getChangeAppThemeStyleFlagNow(this)){
            SPUtils.put(context, "APP_FORCING_CHANGE_THEME_AFTER_WELCOME_ACTIVITY" ,true);
        }else {
            SPUtils.remove(context, "APP_FORCING_CHANGE_THEME_AFTER_WELCOME_ACTIVITY");
        }

    }

    private MediaPlayer mMediaPlayer ;
    /**
     * Main startup path after consent: sound, duplicate-launch check, view binding, preferences,
     * then ad scheduling.
     */
    private void onCreateInit(){

        // Started first so duration holds the clip length before initLocalDataAdvShow posts the
        // task with it.
        if(AppConstant.AppConfigInfo.START_APP_USER_MP3_FLAG)
            startMp3Audio();

        //防止重复进入界面
        if(!isTaskRoot()){
            Intent intent = getIntent();
            String action = intent.getAction();
            if(intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action!=null
                    && action.equals(Intent.ACTION_MAIN)){
                finish() ;
                return ;
            }
        }

        // Binding happens after the duplicate check, so an instance that finishes early never
        // binds its views.
        ButterKnife.bind(this);
        //初始化沉侵状态栏,修改之前的方式
        ImmersionBar.with(this).statusBarColor(R.color.transparent) //修改沉侵
                .navigationBarColor(R.color.transparent).init();

        setWelcomeActivityRunningFlag(this);
        SPUtils.put(this , "selectedTabIndexName" ,"");//首次进来没有任何选中的tab
        SPUtils.put(this , "selectedTabIndex" ,1);//首次进来默认选中第一个tab
        initLocalDataAdvShow();

    }

    /**
     * 初始化广告数据
     */
    private void initLocalDataAdvShow(){

        // The cast is unchecked; the isNullOrEmpty checks below cover both a missing entry and an
        // empty list.
        ads_list = (List<AdvertiseBean.AdsListBean>) SPUtils.readObject(this,WELCOME_ADS_LIST_DATAS);
        apd_type = (String)SPUtils.get(this,WELCOME_ADS_TYPE,"");

        // Looks up files already stored on the device for the cached ad type.
        List<File> loaclVideoFileLists = WelcomeSysUtil.getInstance().getSDCardStorageFilePaths(this,apd_type);
        // Both the cached list and the local files must be non-empty to skip the network. Example:
        // 3 cached ads but 0 files found triggers getAdvertiseData.
        if(CollectionUtils.isNullOrEmpty(ads_list)
                || CollectionUtils.isNullOrEmpty(loaclVideoFileLists)){

            getAdvertiseData();
        }else if(!"2".equals(apd_type)){//这里只拷贝图片

            int size = ads_list.size() ;
            for(int i=0 ; i < size ; i++){
                WelcomeSysUtil.getInstance().comparedEqandCopyLoacalFile2AdsBeanPath(ads_list.get(i),loaclVideoFileLists);
            }
        }

        // Posted on every branch, including while a network request is still in flight.
        new Handler().postDelayed(new LoadMainTabTask(), duration) ;
        // Cleared after scheduling, so isFirstUseAppStartFlag() returns false from here on.
        isFirstUseAppStartFlag = false ;
    }

    public boolean isFirstUseAppStartFlag(){
        return isFirstUseAppStartFlag ;
    }


    /**
     * 初始化显示应用的协议信息
     * 1 若用户同意 则进入应用初始化工作
     * 2 若不同意则依次提示应用的主要功能为何需要这样的权限
     */
    private void innitShowPrivacyAgreementPopwindow(){

        getLayoutInflater();
        View view = LayoutInflater.from(this).inflate(R.layout.view_privacy_agreement_msg_tip_layout, null);
        // Theme styling is applied to the inflated view before it becomes the dialog's content.
        EyesNewsThemeStleUtil.changeAppThemeStyleDefaultOrGrayWhite(this, view);

        // The dialog is built and sized only once; later calls just show it again.
        if(dialog == null){
            dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            // Not cancelable, so back or an outside tap cannot skip the consent choice.
            dialog.setCancelable(false);

            view.findViewById(R.id.lay_first).setVisibility(View.VISIBLE);
            view.findViewById(R.id.lay_not_agreement).setVisibility(View.GONE);

            AutoLinkStyleTextView agreementLinkTextView =  view.findViewById(R.id.tv_text_link_agreement);
            agreementLinkTextView.setHighlightColor(getResources().getColor(android.R.color.transparent));
            agreementLinkTextView.setOnClickCallBack(new AutoLinkStyleTextView.ClickCallBack() {
                @Override
                public void onClick(int position) {
                    if(position==0)//用户服务协议
                    {
                        Intent intent=new Intent(WelcomeActivity.this,WebLoadUrlWithNothingActivity.class);
                        intent.putExtra("title","用户服务协议");
                        // The page address joins a base read from a system property, with a
                        // built-in fallback, and a fixed path; the privacy branch does the same.
                        intent.putExtra("url",System.getProperty("gzrb.newsapp.base", "https://api.newsapp.example/") + "appAPI/service-index-service_type-register_agree.html");
                        intent.putExtra("isDetail","false") ;
                        startActivity(intent);

                    } else if (position==1) { //隐私政策
                        Intent intent=new Intent(WelcomeActivity.this,WebLoadUrlWithNothingActivity.class);
                        intent.putExtra("title","隐私政策");
                        intent.putExtra("url",System.getProperty("gzrb.newsapp.base", "https://api.newsapp.example/") + "appAPI/service-index-service_type-private.html");
                        intent.putExtra("isDetail","false") ;
                        startActivity(intent);

                    }
                }

            });

            Window dialogWindow = dialog.getWindow();
            dialogWindow.setContentView(view);
            // The dialog takes three quarters of the screen width. Example: 1080 px wide gives
            // 1080 * 3 / 4 = 810 px.
            int width = getResources().getDisplayMetrics().widthPixels ;
            width = width * 3 / 4 ;
            WindowManager.LayoutParams param = dialog.getWindow().getAttributes();
            param.width = width;
            param.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(param);
            dialogWindow.setBackgroundDrawableResource(R.drawable.bg_white_tip_border_adius10p);

        }else{
            dialog.show();
        }

        // Refusing records read-only mode, turns off the push SDK's data collection and switches
        // to the second panel. The dialog stays up, so the user still has to agree or exit.
        view.findViewById(R.id.agree_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(dialog!=null && !dialog.isShowing())
                    dialog.show();
                SPUtils.put(WelcomeActivity.this, AppConstant.PER_IS_READ_ONLY_FLAG, true);
                JCollectionAuth.setAuth(WelcomeActivity.this, false);
                view.findViewById(R.id.lay_first).setVisibility(View.GONE);
                view.findViewById(R.id.lay_not_agreement).setVisibility(View.VISIBLE);

            }
        });

        // Agreeing stores "TRUE" before calling initView, so that second initView pass reads the
        // new flag and goes to onCreateInit instead of showing the dialog again.
        view.findViewById(R.id.agree_next_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(dialog!=null && dialog.isShowing())
                    dialog.dismiss();
                SPUtils.put(WelcomeActivity.this, AppConstant.PER_IS_READ_ONLY_FLAG, false);
                SPUtils.remove(WelcomeActivity.this, "HASH_KNOWN_FIRST_PERMISSIONS_FLAG");
                SPUtils.put(WelcomeActivity.this, "HASH_AGREED_APP_AGREEMENT_PRIVACY_INFO_FLAG", "TRUE");
                SPUtils.remove(WelcomeActivity.this, "IS_OPEN_JUVENILE_WARNING_ALERT");
                // Tracking and data collection are enabled only here, after the stored consent
                // flag has been written.
                AspectConfig.initTrackerApp(WelcomeActivity.this, true);
                JCollectionAuth.setAuth(WelcomeActivity.this, true);
                initView();

            }
        });

        // Goes from the refusal panel back to the first panel so the user can agree after all.
        view.findViewById(R.id.next2_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(dialog!=null && !dialog.isShowing())
                    dialog.show();
                view.findViewById(R.id.lay_first).setVisibility(View.VISIBLE);
                view.findViewById(R.id.lay_not_agreement).setVisibility(View.GONE);

            }
        });

        // Exiting dismisses the dialog, finishes all activities and stops the floating music
        // service before the app exits.
        view.findViewById(R.id.exit_app_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog!=null)
                    dialog.dismiss();
                AppManager.getAppManager().finishAllActivity();
                //关闭悬浮窗
                stopService(new Intent(WelcomeActivity.this, FloatMusicService.class));
                AppManager.getAppManager().AppExit(WelcomeActivity.this,false);

            }
        });

        // Returning false leaves key events to default handling; together with
        // setCancelable(false), back does not close the dialog.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });

    }

    /*
 启动app时播放的MP3背景音效
  */
    private void startMp3Audio() {
        try {
            // MediaPlayer.create returns null on failure; the next call then throws, the catch
            // logs it, and duration stays 2000.
            mMediaPlayer = MediaPlayer.create(this , R.raw.music);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setLooping(false);
            // getDuration is in milliseconds, so the hand-off waits about as long as the clip
            // plays.
            duration = mMediaPlayer.getDuration() ;
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //播放完成后这里会接收到消息
                }
            });
            mMediaPlayer.start();
        }catch(Exception e){
            LogUtils.loge("startMp3Audio" , "startMp3Audio has Exception is " + e.getLocalizedMessage());
        }
    }

}
