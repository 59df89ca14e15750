/*
 * Splash advertising screen that shows at most four ads from the intent, each for its own number
 * of seconds behind a circular countdown, and then opens MainActivity. initView turns the intent
 * list into urlList, and dealAdvImg starts one shared Timer. A 100 ms tick drives the ring, while
 * one-shot tasks (task2, task3, task4) advance to the next ad through showAd, which replaces the
 * tick. Taps on the skip area jump ahead, and a tap on the image opens the ad link; returning from
 * it goes straight to MainActivity.
 */
package gzrb.gzdis.gov.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;
import gzrb.gzdis.gov.aspectjx.common.AspectAdvertise;
import gzrb.gzdis.gov.bean.AdvUrlBean;
import gzrb.gzdis.gov.bean.AdvertiseBean;
import gzrb.gzdis.gov.widget.PercentCircleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AdvertiseActivity extends BaseActivity {

    /**
     * AdvertiseActivity$$ViewBinder fills these view fields, which is why they are
     * package-visible. They stay null until binding, so the UI code checks them before use.
     */
    PercentCircleView PercentCircleView;
    RelativeLayout layoutInter;
    RelativeLayout layoutBottom;
    RelativeLayout activityAdvertise;
    ImageView img_advertise;
    /**
     * time is the current ad's duration in seconds, progress is the ring fill from 0 to 100, and
     * postion is the urlList index of the ad on screen. They are only changed on the UI thread,
     * directly or through runOnUiThread.
     */
    private float time;
    private int postion;
    private List<AdvertiseBean.AdsListBean> ads_list;
    private ArrayList<AdvUrlBean> urlList;
    private float progress;
    /**
     * A single Timer runs every task. Once cancelled it cannot take new tasks, so each cancel is
     * followed by nulling the field, and the task-chaining code checks for null before scheduling.
     */
    Timer timer;
    /**
     * Set when the ad link is opened, so that onResume sends the user on to MainActivity on
     * return.
     */
    private boolean back;
    private TimerTask adTask;
    /**
     * Progress tick for the first ad, repeated every 100 ms. Each tick adds 100 / time / 10, so a
     * 5-second ad gains 2 per tick and reaches 100 after 50 ticks, about 5 s. It finishes the
     * screen only when there is a single ad; otherwise showAd cancels it.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            AdvertiseActivity.this.runOnUiThread(new Runnable() {
                public void run() {

                    // UI操作

                    progress += 100 / time / 10;
                    if (PercentCircleView != null) {
                        PercentCircleView.setmProgress(progress);
                        if (progress >= 100) {
                            if (urlList.size() == 1) {
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }
                                goToMain();
                            }

                        }

                    }

                }
            });
        }
    };
    /**
     * One-shot switch to the second ad, scheduled for when the first ad's time runs out. It then
     * schedules task3 if a third ad exists. A TimerTask can be scheduled only once, so each of
     * these fields runs at most once per activity.
     */
    TimerTask task2 = new TimerTask() {
        @Override
        public void run() {
            AdvertiseActivity.this.runOnUiThread(new Runnable() {
                public void run() {

                    // UI操作
                    showAd(1);
                    if (urlList.size() == 3 || urlList.size() == 4) {
                        if (timer != null) {
                            timer.schedule(task3, urlList.get(1).getApdTime() * 1000);
                        }
                    }
                }
            });
        }
    };
    TimerTask task3 = new TimerTask() {
        @Override
        public void run() {
            AdvertiseActivity.this.runOnUiThread(new Runnable() {
                public void run() {

                    // UI操作
                    showAd(2);
                    if (urlList.size() == 4) {
                        if (timer != null) {
                            timer.schedule(task4, urlList.get(2).getApdTime() * 1000);
                        }

                    }

                }
            });
        }
    };
    TimerTask task4 = new TimerTask() {
        @Override
        public void run() {
            AdvertiseActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    // UI操作
                    showAd(3);
                }
            });
        }
    };

    @Override
    public void initPresenter() {

        defualtChangeThemFlag = true;
        AspectAdvertise.aspectOf().afterInitPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advertise;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.transparent)
                .init();
        urlList = new ArrayList<>();
        timer = new Timer();
        ads_list = (List<AdvertiseBean.AdsListBean>) getIntent().getSerializableExtra("ads_list");

        if (ads_list != null && ads_list.size() > 0) {
            for (int i = 0; i < ads_list.size(); i++) {
                // apd_time is parsed as whole seconds. A value that is not numeric throws and
                // stops initView.
                int time = Integer.parseInt(ads_list.get(i).getApd_time());
                AdvUrlBean bean = new AdvUrlBean();
                String imgUrl = ads_list.get(i).getApd_filepath();
                String fileUrl = ads_list.get(i).getApd_linkUrl();
                String title = ads_list.get(i).getApd_name();

                bean.setFileUrl(fileUrl);
                bean.setImgUrl(imgUrl);
                bean.setApdTime(time);
                bean.setTitle(title);
                urlList.add(bean);
            }
        }

        // With an empty list, neither an ad nor any timer task is started.
        if (urlList != null && urlList.size() > 0) {
            dealAdvImg();
        }

    }

    /**
     * Starts the first ad: it takes that ad's duration, draws the first progress step, starts the
     * 100 ms tick and loads image 0. When more ads follow, it schedules task2 for the end of ad
     * 0's time.
     */
    private void dealAdvImg() {

        AspectAdvertise.aspectOf().beforeShowFirstAd(this);

        if (urlList.size() > 0) {
            time = urlList.get(0).getApdTime();
        }

        // One step is applied before the first tick, so the ring shows progress at once instead of
        // after 100 ms.
        progress += 100 / time / 10;
        //设置进度
        if (PercentCircleView != null) {
            PercentCircleView.setmProgress(progress);
        }
        postion = 0;
        //定时器
        timer.schedule(task, 100, 100);

        if (img_advertise != null) {
            ImageLoaderUtils.displayRound(AdvertiseActivity.this, img_advertise, ((AdvUrlBean) urlList.get(0)).getImgUrl());
        }
        if (urlList.size() > 1) {
            if (timer != null) {
                timer.schedule(task2, urlList.get(0).getApdTime() * 1000);
            }
        }


    }


    /**
     * 跳过或者倒计时结束进入主页面
     */
    private void goToMain() {
        // The join point is built from the static part prepared in ajc$preClinit and handed to
        // AspectAdvertise before leaving. finish after startActivity removes this screen from the
        // back stack.
        JoinPoint pointEnd = Factory.makeJP(ajc$tjp_0, this, this);
        AspectAdvertise.aspectOf().beforeGoToMain(pointEnd, this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        startActivity(new Intent(this, MainActivity.class));

        finish();
    }

    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    /**
     * Builds the static join-point descriptions for goToMain and onClick once per class load. The
     * static block runs it before any instance can call those methods.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("AdvertiseActivity.java", AdvertiseActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "goToMain", "gzrb.gzdis.gov.ui.activity.AdvertiseActivity", "", "", "", "void"), 142);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.AdvertiseActivity", "android.view.View", "view", "", "void"), 150);
    }


    static {
        ajc$preClinit();
    }

    /**
     * Entry point for both bound views. It wraps the call in a join point and runs it through
     * onClickAdvice instead of handling the click directly.
     */
    public void onClick(View view) {
        JoinPoint pointEnd = Factory.makeJP(ajc$tjp_1, this, this, view);
        onClickAdvice(this, view, pointEnd, ClickEventAspect.aspectOf(), (ProceedingJoinPoint) pointEnd, view);
    }

    /**
     * 点击广告图打开链接,点击跳过切换到下一张广告或进入主页面
     */
    static final void onClick_aroundBody3(AdvertiseActivity advertiseActivity, View view, JoinPoint jpSJP) {

        switch (view.getId()) {

            // Skip: on the last ad of ads_list it leaves at once. Otherwise it cancels the pending
            // timed switch, shows the next ad now and schedules the switch after it. For example,
            // with three ads at postion 0, task2 is cancelled, ad 1 shows and task3 is scheduled
            // for ad 1's time.
            case R.id.layout_inter:

                if (advertiseActivity.postion == advertiseActivity.ads_list.size() - 1) {

                    if (advertiseActivity.timer != null) {
                        advertiseActivity.timer.cancel();
                        advertiseActivity.timer = null;
                    }
                    advertiseActivity.goToMain();
                } else {
                    if (advertiseActivity.postion == 0) {
                        if (advertiseActivity.task2 != null) {
                            advertiseActivity.task2.cancel();
                        }
                        advertiseActivity.showAd(1);
                        if (advertiseActivity.urlList.size() == 3 || advertiseActivity.urlList.size() == 4) {
                            if (advertiseActivity.timer != null) {

                                advertiseActivity.timer.schedule(advertiseActivity.task3, advertiseActivity.urlList.get(1).getApdTime() * 1000);
                            }
                        }
                    } else if (advertiseActivity.postion == 1) {
                        if (advertiseActivity.task3 != null) {
                            advertiseActivity.task3.cancel();
                        }
                        advertiseActivity.showAd(2);
                        if (advertiseActivity.urlList.size() == 4) {
                            if (advertiseActivity.timer != null) {
                                advertiseActivity.timer.schedule(advertiseActivity.task4, advertiseActivity.urlList.get(2).getApdTime() * 1000);
                            }
                        }
                    } else if (advertiseActivity.postion == 2) {
                        if (advertiseActivity.task4 != null) {
                            advertiseActivity.task4.cancel();
                        }
                        advertiseActivity.showAd(3);
                    }
                }

                break;
            // The link and title come from the ad at postion. An empty link makes the tap do
            // nothing and leaves the countdown running.
            case R.id.img_advertise:
                advertiseActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                Intent intent = new Intent(advertiseActivity, WebActivity.class);
                String adtitle = null;
                String adUrl = null;
                if (advertiseActivity.urlList != null && advertiseActivity.urlList.size() > 0) {
                    if (advertiseActivity.postion == 0) {
                        adtitle = advertiseActivity.urlList.get(0).getTitle();
                        adUrl = advertiseActivity.urlList.get(0).getFileUrl();
                    } else if (advertiseActivity.postion == 1) {
                        adtitle = advertiseActivity.urlList.get(1).getTitle();
                        adUrl = advertiseActivity.urlList.get(1).getFileUrl();
                    } else if (advertiseActivity.postion == 2) {
                        adtitle = advertiseActivity.urlList.get(2).getTitle();
                        adUrl = advertiseActivity.urlList.get(2).getFileUrl();
                    } else if (advertiseActivity.postion == 3) {
                        adtitle = advertiseActivity.urlList.get(3).getTitle();
                        adUrl = advertiseActivity.urlList.get(3).getFileUrl();
                    }
                }
                if (TextUtils.isEmpty(adUrl)) {
                    return;
                }
                intent.putExtra("title", adtitle);
                intent.putExtra("url", adUrl);
                intent.putExtra("image", adUrl);
                // Setting back and stopping the timer keep the countdown from finishing in the
                // background. onResume then goes to MainActivity once the user returns from the
                // web page.
                advertiseActivity.back = true;
                if (advertiseActivity.timer != null) {
                    advertiseActivity.timer.cancel();
                    advertiseActivity.timer = null;
                }
                advertiseActivity.startActivity(intent);

        }
    }

    /**
     * Runs the click body first, then asks MyAspectUtil whether this class and view id are
     * excluded; if they are not, the click goes to ClickEventAspect's sortData. Any failure,
     * including one from the click body, is wrapped in MyAspectException and passed out through
     * rethrow.
     */
    private static final void onClickAdvice(AdvertiseActivity advertiseActivity, View view, JoinPoint joinPoint, ClickEventAspect clickEventAspect, ProceedingJoinPoint proceedingJoinPoint, View view2) {
        try {
            try {
                String typeName = proceedingJoinPoint.getSignature().getDeclaringType().getSimpleName();
                onClick_aroundBody3(advertiseActivity, view, proceedingJoinPoint);
                Object[] args = proceedingJoinPoint.getArgs();
                if (args.length > 0 && (args[0] instanceof View)) {
                    View v = (View) args[0];
                    if (MyAspectUtil.doNotRunOnClickViewEvent(typeName, v.getId())) {
                        return;
                    }
                    ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(clickEventAspect, proceedingJoinPoint, typeName, v);
                }
            } catch (Throwable e) {
                throw new MyAspectException(e.getLocalizedMessage(), e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Switches the display to urlList[pos]. It stops the first-ad tick and any earlier ad tick,
     * resets progress to one step of the new duration and starts a fresh 100 ms tick. Only the
     * tick for pos == urlList.size() - 1 ends the screen; earlier ticks run until the next switch
     * cancels them.
     */
    private void showAd(int pos) {
        AspectAdvertise.aspectOf().beforeShowAd(this, pos);
        postion = pos;
        if (task != null) {
            task.cancel();
        }
        if (adTask != null) {
            adTask.cancel();
        }
        time = urlList.get(pos).getApdTime();
        progress = 0;
        progress += 100 / time / 10;
        // Each call creates a new TimerTask, because a task that was cancelled or already
        // scheduled cannot be scheduled again.
        timer.schedule(adTask = new TimerTask() {
            @Override
            public void run() {
                AdvertiseActivity.this.runOnUiThread(new Runnable() {
                    public void run() {

                        // UI操作

                        progress += 100 / time / 10;
                        if (PercentCircleView != null) {
                            PercentCircleView.setmProgress(progress);
                            if (progress >= 100) {
                                if (pos == urlList.size() - 1) {
                                    if (timer != null) {
                                        timer.cancel();
                                        timer = null;
                                    }
                                    goToMain();
                                }

                            }

                        }

                    }
                });
            }
        }, 100, 100);
        if (img_advertise != null) {
            ImageLoaderUtils.displayRound(AdvertiseActivity.this, img_advertise, urlList.get(pos).getImgUrl());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (back) {
            goToMain();
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean supportSlideBack() {
        return false;
    }

    // 不经编译器检查地抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
