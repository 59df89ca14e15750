/*
 * Shows one account's profile page: a header with avatar, counts, name, an expandable introduction
 * and follow or unfollow buttons, above a paged list of that account's news items. init reads the
 * account id from the intent, builds the list header, starts the profile request and completes the
 * share link. loadDataForNet fetches one page of news for that id using the inherited startPage.
 * Follow and unfollow clicks call one API with different action codes and post RxBus events whose
 * tags match the subscriptions made in onCreate, which swap the two buttons. onRestart fetches the
 * profile again, and onPause releases any playing video.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.bumptech.glide.Glide;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.Event;
import gzrb.gzdis.gov.bean.EyeNumberList;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.service.LivePlayerPresenter;
import gzrb.gzdis.gov.ui.activity.login.LoginActivity;
import gzrb.gzdis.gov.ui.adapter.NewListAdapter;
import gzrb.gzdis.gov.utils.AppStatusUtils;
import gzrb.gzdis.gov.utils.ScreenAdapterUtil;
import gzrb.gzdis.gov.utils.UMengShareUtils;
import gzrb.gzdis.gov.utils.WxQqWboThirdPartyUtil;
import gzrb.gzdis.gov.widget.BaseNormalRefreshActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import rx.Subscriber;
import rx.functions.Action1;

public class EyeDetailsActivity extends BaseNormalRefreshActivity {
    IRecyclerView rvContent;
    LinearLayout bgEyeDetails;
    LoadingTip loadedTip;
    ImageView ivEyeAvatar;
    TextView tvPublish;
    TextView tvFan;
    TextView tvLike;
    ImageView lvAttenttion;
    ImageView lvHasAttenttion;
    TextView eyeName;
    LoadingTip loadingTip1;

    private View headView;

    View llEmpty;
    TextView eyeIntroduction;
    TextView eyeIntroductionComplete;
    ImageView lvComplete;
    TextView eyeIntroductionCompleteTwo;
    TextView eyeIntroductionTwo;
    ImageView lvCompleteTwo;
    RelativeLayout rvSynopsis;

    /**
     * Account id read from the intent in init; getInfo, loadDataForNet, the follow calls and the
     * share link all send it.
     */
    private String tyh_id;
    private String token = null;
    /**
     * init appends tyh_id to this base link, and showSharePop shares the combined value.
     */
    String share_url = "http://api.example/tyhaowxshare/views/index.html?id=";
    /**
     * product_name and desc start as the app name and are replaced by the account's name and
     * introduction when getInfo succeeds, so a share made before that uses the app name.
     */
    private String product_name = AppStatusUtils.getAppName();
    private String desc = AppStatusUtils.getAppName();
    /**
     * Number of news items asked for per page in loadDataForNet.
     */
    private Integer page_size = 10;
    UMImage image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // These tags are the same ones OnClick posts after a follow or unfollow succeeds; each
        // handler only swaps which of the two buttons is visible and ignores a null event.
        mRxManager.on("IS_NO_ATTENTION", new Action1<Event>() {
            @Override
            public void call(Event t) {
                if (t != null) {
                    lvAttenttion.setVisibility(View.VISIBLE);
                    lvHasAttenttion.setVisibility(View.GONE);
                }
            }
        });
        mRxManager.on("IS_ATTENTION", new Action1<Event>() {
            @Override
            public void call(Event t) {
                if (t != null) {
                    lvAttenttion.setVisibility(View.GONE);
                    lvHasAttenttion.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected void init() {
        // Two independent loading states: loadingTip1 is stopped by getInfo's callbacks and
        // loadedTip by the news list request's callbacks.
        showLoading(loadingTip1);

        showLoading(loadedTip);

        // On notched screens setInit lets content draw under the status bar and cutout, and the
        // background is resized to the full display plus the status bar height.
        if (ScreenAdapterUtil.hasNotchScreen(this)) {
            setInit();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Stretch the background over the status bar area on notched screens
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int x = metrics.widthPixels;
            int y = metrics.heightPixels;
            // Looks up the platform's status_bar_height dimension by name in the system resources.
            float dc = Resources.getSystem().getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));
            final float scale = getResources().getDisplayMetrics().density;
            // The status bar size is already in pixels. For example, 72 px on a 2000 px tall
            // screen yields a 2072 px background.
            int height = (int) dc;
            ViewGroup.LayoutParams layoutParams = bgEyeDetails.getLayoutParams();
            layoutParams.height = y + height;
            layoutParams.width = x;
            bgEyeDetails.setLayoutParams(layoutParams);
        }
        // The fullscreen flag is set here for every screen, not only notched ones.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        // Pull-to-refresh is off; further pages come through load-more, whose end state is set in
        // loadDataForNet.
        rvContent.setRefreshEnabled(false);
        tyh_id = intent.getStringExtra("tyh_id");
        token = (String) SPUtils.get(this, "token", "");
        // The header has to exist before getInfo runs, because getInfo writes into the
        // introduction views it creates.
        initHeadView();
        WxQqWboThirdPartyUtil.checkedUseThirdPartySharPopWin(this, findViewById(R.id.lv_eye_share_it), null, null);

        getInfo();

        AppStatusUtils.startFloatMusicWindowService(EyeDetailsActivity.this, true, "Y");

        // Done last, after tyh_id has been read from the intent.
        share_url = share_url + tyh_id;
    }

    private void initHeadView() {
        // The header is inflated with no parent and handed to the list; its introduction and
        // expand views are not bound by the ViewBinder, so they are found by id here.
        headView = LayoutInflater.from(this).inflate(R.layout.eye_synopsis_layout, null);
        eyeIntroduction = (TextView) headView.findViewById(R.id.eye_introduction);
        eyeIntroductionComplete = (TextView) headView.findViewById(R.id.eye_introduction_complete);
        lvComplete = (ImageView) headView.findViewById(R.id.lv_complete);
        // Expanding hides the truncated text and the button and shows the full text; nothing
        // collapses it again.
        lvComplete.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                eyeIntroduction.setVisibility(View.GONE);
                lvComplete.setVisibility(View.GONE);
                eyeIntroductionComplete.setVisibility(View.VISIBLE);
            }
        });
        rvContent.addHeaderView(headView);
    }

    protected void initAdapter() {
        commonAdapter = new NewListAdapter(this, datas, true);
    }

    @Override
    protected void initListener() {
        // When a list row scrolls off screen, any video player inside it that is playing is
        // stopped.
        rvContent.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (JCVideoPlayerManager.listener() != null) {
                    JCVideoPlayer jcVideoPlayer = (JCVideoPlayer) JCVideoPlayerManager.listener();
                    // indexOfChild checks only direct children, so this matches only when the
                    // player sits directly in the row's root, and the cast expects every row root
                    // to be a ViewGroup.
                    if (((ViewGroup) view).indexOfChild(jcVideoPlayer) != -1) {
                        int currentState = jcVideoPlayer.currentState;
                        if (currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                            JCVideoPlayer.releaseAllVideos();
                        }

                    }
                }
            }
        });
    }

    @Override
    protected void loadDataForNet() {
        Api.getInstance(this).getAllEyeNews(new Subscriber<ArrayList<NewsInfo.ListEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                stopLoading(loadedTip);
                showErrorTip();
            }

            @Override
            public void onNext(ArrayList<NewsInfo.ListEntity> newsList) {
                stopLoading(loadedTip);

                // An empty first page means the account has no news, so the list and its header
                // are hidden and llEmpty plus rvSynopsis, a second introduction block outside the
                // list, are shown. An empty later page, for example startPage 3 after two full
                // pages of 10, just marks the end with the THE_END footer.
                if (newsList == null || newsList.size() == 0) {
                    if (startPage == 1) {
                        rvContent.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                        rvSynopsis.setVisibility(View.VISIBLE);
                    } else {
                        rvContent.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        rvSynopsis.setVisibility(View.GONE);
                        rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                        rvContent.setLoadMoreScrollEnabled(true);
                    }
                } else {
                    returnData(newsList);
                }
            }
        }, tyh_id, startPage, page_size);
    }

    public void getInfo() {
        // This local token shadows the field and is read fresh on every call, so a login made
        // since the last fetch is sent when onRestart calls here.
        String token = (String) SPUtils.get(this, "token", "");
        Api.getInstance(this).getEyeInfo(new Subscriber<EyeNumberList.EyeNumber>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                stopLoading(loadingTip1);
                showErrorTip();
            }

            @Override
            public void onNext(EyeNumberList.EyeNumber eyeNumber) {
                stopLoading(loadingTip1);
                if (eyeNumber != null) {
                    // The avatar is loaded only for a non-empty URL; a malformed URL is logged and
                    // the avatar stays as it was.
                    if (eyeNumber.getAvatar_url() != null && !"".equals(eyeNumber.getAvatar_url())) {
                        try {
                            URL imageUrl = new URL(eyeNumber.getAvatar_url());
                            Glide.with(EyeDetailsActivity.this).load(imageUrl).into(ivEyeAvatar);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }
                    tvPublish.setText(eyeNumber.getNews_sum());
                    tvFan.setText(eyeNumber.getFans());
                    tvLike.setText(eyeNumber.getLike_sum());
                    // "0" shows the follow button and "1" the followed button; any other value
                    // leaves both buttons as they were.
                    if ("0".equals(eyeNumber.getIs_subscribe())) {
                        lvAttenttion.setVisibility(View.VISIBLE);
                        lvHasAttenttion.setVisibility(View.GONE);
                    } else if ("1".equals(eyeNumber.getIs_subscribe())) {
                        lvAttenttion.setVisibility(View.GONE);
                        lvHasAttenttion.setVisibility(View.VISIBLE);
                    }
                    eyeName.setText(eyeNumber.getTyh_name());
                    eyeIntroduction.setText(eyeNumber.getIntroduce());
                    eyeIntroductionComplete.setText(eyeNumber.getIntroduce());
                    // The text goes into both the truncated and full views of both copies, the
                    // list header and rvSynopsis; visibility alone decides which one shows.
                    eyeIntroductionTwo.setText(eyeNumber.getIntroduce());
                    eyeIntroductionCompleteTwo.setText(eyeNumber.getIntroduce());
                    // Short introductions are shown in full without the expand button
                    if (eyeNumber.getIntroduce() == null || eyeNumber.getIntroduce().length() <= 24) {
                        eyeIntroduction.setVisibility(View.GONE);
                        eyeIntroductionTwo.setVisibility(View.GONE);
                        lvComplete.setVisibility(View.GONE);
                        lvCompleteTwo.setVisibility(View.GONE);
                        eyeIntroductionComplete.setVisibility(View.VISIBLE);
                        eyeIntroductionCompleteTwo.setVisibility(View.VISIBLE);
                    }
                    product_name = eyeNumber.getTyh_name();
                    desc = eyeNumber.getIntroduce();
                    // Until this runs, or when there is no avatar URL, image is null and
                    // showSharePop falls back to the bundled drawable.
                    image = TextUtils.isEmpty(eyeNumber.getAvatar_url()) ? null
                            : new UMImage(EyeDetailsActivity.this, eyeNumber.getAvatar_url());
                }
            }
        }, token, tyh_id);
    }

    private void setInit() {
        View decorView = getWindow().getDecorView();
        // Layout fullscreen with layout stable lets the layout extend under the status bar, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the transparent status bar color to take
        // effect.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        getWindow().setStatusBarColor(Color.TRANSPARENT);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Short-edges cutout mode exists only from Android P; on older versions the attributes are
        // written back unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        getWindow().setAttributes(attributes);
    }

    /**
     * Coming back to this screen, for example from the login screen a follow click opened,
     * refetches the profile so follow state and counts match; the news list is not reloaded here.
     */
    protected void onRestart() {
        super.onRestart();
        showLoading(loadingTip1);
        getInfo();
    }

    /**
     * Receives clicks from the views the ViewBinder wires; the header's own expand button uses its
     * separate listener from initHeadView.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.commonTitle_tv_tittle:
                finish();
                overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
                break;
            case R.id.lv_eye_share_it:
                showSharePop();
                break;
            case R.id.lv_attention:
                // The token is read again at click time; an empty token opens the login screen
                // instead of calling the API.
                token = (String) SPUtils.get(this, "token", "");
                if (!TextUtils.isEmpty(token)) {
                    // Follow request with action code "1"; a non-null response swaps the buttons
                    // locally, shows the response text in a toast and posts IS_ATTENTION.
                    Api.getInstance(this).attentionEye(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            stopLoading(loadedTip);
                            showErrorTip();
                        }

                        @Override
                        public void onNext(Object o) {
                            if (o != null) {
                                lvAttenttion.setVisibility(View.GONE);
                                lvHasAttenttion.setVisibility(View.VISIBLE);
                                Toast.makeText(EyeDetailsActivity.this, o.toString(), Toast.LENGTH_SHORT).show();
                                RxBus.getInstance().post("IS_ATTENTION", new Event("IS_ATTENTION"));

                            }
                        }
                    }, token, tyh_id, "1");
                } else {
                    MobclickAgent.onEvent(EyeDetailsActivity.this, "toLoginActivity");  //记录跳转到登录页面
                    startActivity(new Intent(EyeDetailsActivity.this, LoginActivity.class));
                }
                break;
            case R.id.lv_has_attention:
                token = (String) SPUtils.get(this, "token", "");
                if (!TextUtils.isEmpty(token)) {
                    // Same API with action code "2" to unfollow, mirroring the button swap and
                    // posting IS_NO_ATTENTION.
                    Api.getInstance(this).attentionEye(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            stopLoading(loadedTip);
                            showErrorTip();
                        }

                        @Override
                        public void onNext(Object o) {
                            if (o != null) {
                                lvAttenttion.setVisibility(View.VISIBLE);
                                lvHasAttenttion.setVisibility(View.GONE);
                                Toast.makeText(EyeDetailsActivity.this, o.toString(), Toast.LENGTH_SHORT).show();
                                RxBus.getInstance().post("IS_NO_ATTENTION", new Event("IS_NO_ATTENTION"));
                            }
                        }
                    }, token, tyh_id, "2");
                } else {
                    MobclickAgent.onEvent(EyeDetailsActivity.this, "toLoginActivity");  //记录跳转到登录页面
                    startActivity(new Intent(EyeDetailsActivity.this, LoginActivity.class));
                }
                break;
            // Expands the introduction copy shown outside the list, the same way the header's own
            // button expands its copy.
            case R.id.lv_complete_two:
                eyeIntroductionTwo.setVisibility(View.GONE);
                lvCompleteTwo.setVisibility(View.GONE);
                eyeIntroductionCompleteTwo.setVisibility(View.VISIBLE);
        }
    }

    private void showSharePop() {
        // The fallback image is stored in the field, so later shares reuse it unless getInfo sets
        // an avatar image afterwards.
        if (this.image == null) {
            this.image = new UMImage(this, R.drawable.sahreogo);
        }
        // Shares the account name, introduction and completed link, with the activity_live_theme
        // view passed as the anchor.
        UMengShareUtils.showSharePop(this, product_name, desc, share_url, this.image, findViewById(R.id.activity_live_theme));
    }

    @Override
    public void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
        // Stops video playback whenever the screen is left.
        LivePlayerPresenter.getPlayerPresenter().releaseAllVideos();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
        // Starts the floating music window service again on every resume, with the same arguments
        // init uses.
        AppStatusUtils.startFloatMusicWindowService(EyeDetailsActivity.this, true, "Y");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_eye_details;
    }

    @Override
    public void initPresenter() {
    }

}
