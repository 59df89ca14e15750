/*
 * Shows the user's browsing history as a refreshable news list built on BaseNormalRefreshActivity.
 * loadDataForNet requests page startPage with the stored token and hands the news list to
 * returnData. The clear text opens a confirm dialog; its confirm listener calls clearHistory,
 * which deletes the history on the server and then reloads. Clicks pass through the click-event
 * aspect's advice, which runs the handler and then may report the click. When a list row holding
 * the shared video player is detached, or when the screen pauses, playing videos are released.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jaydenxiao.common.commaop.baseaspect.MyBaseActivityLifecycleCallbacksAspect;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.IosAlertDialog;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;
import gzrb.gzdis.gov.aspectjx.common.AppAppLifecycleCallbacksAspect;
import gzrb.gzdis.gov.bean.MyHistoryInfo;
import gzrb.gzdis.gov.service.LivePlayerPresenter;
import gzrb.gzdis.gov.ui.adapter.NewListAdapter;
import gzrb.gzdis.gov.utils.LoadingDialogShow;
import gzrb.gzdis.gov.utils.ToastUtil;
import gzrb.gzdis.gov.widget.BaseNormalRefreshActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.Subscriber;

/**
 *
 * 浏览历史
 */
public class MyHistoryActivity extends BaseNormalRefreshActivity {

    /**
     * Static onClick signature used to build a join point for each click; set in the class
     * initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and set back to null by the
     * binder's unbind.
     */
    ImageView commonTitleIvBack;
    IRecyclerView rvContent;
    LoadingTip loadedTip;
    TextView commonTitleTvTittle;
    TextView tvClear;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MyHistoryActivity.java", MyHistoryActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.mine.MyHistoryActivity", "android.view.View", "view", "", "void"), 142);
    }

    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, MyHistoryActivity.class));
        // Slide-in animation; back handling uses the mirrored pair when leaving.
        activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, and each bound id must be in the content view by
        // then, or findRequiredView fails.
        ButterKnife.bind(this);
    }


    @Override
    protected void init() {
        commonTitleTvTittle.setText("浏览历史");
    }

    @Override
    protected void initAdapter() {
        // datas and commonAdapter belong to the base class; the adapter is built over that shared
        // list.
        commonAdapter = new NewListAdapter(this, datas);
    }

    @Override
    protected void initListener() {
        rvContent.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                //当View添加到RecyclerView时回调

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                //当View从RecyclerView移除时回调
                if (JCVideoPlayerManager.listener() != null) {
                    JCVideoPlayer jcVideoPlayer = (JCVideoPlayer) JCVideoPlayerManager.listener();
                    // Each row's root view is cast to ViewGroup, so rows must be laid out with a
                    // container at the root.
                    ViewGroup viewGroup = (ViewGroup) view;
                    // indexOfChild only checks direct children; -1 means the player is not a
                    // direct child of this row.
                    boolean isHave = viewGroup.indexOfChild(jcVideoPlayer) != -1;
                    if (isHave) {
                        // 该移除视图含有当前全局播放所占用的View
                        if (jcVideoPlayer.currentState == 2) {
                            JCVideoPlayer.releaseAllVideos();
                        }
                    }
                }
            }
        });
    }

    //菜单点击事件
    public void onClick(View view) {
        // Each click becomes a join point holding this activity and the clicked view for the
        // aspect advice.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
        onClick_aroundBody1$advice(this, view, point, ClickEventAspect.aspectOf(), (ProceedingJoinPoint) point, view);
    }

    private static final void onClick_aroundBody0(MyHistoryActivity activity, View view, JoinPoint point) {
        // Only the back icon and the clear text are handled; any other id falls through to default
        // and does nothing.
        switch (view.getId()) {
            case R.id.commonTitle_iv_back:
                activity.finish();
                // Mirror of the slide used in startAction, so the screen leaves the way it came.
                activity.overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
                break;
            case R.id.tv_clear:
                // Confirm calls clearHistory through MyHistoryActivity$4; cancel uses
                // MyHistoryActivity$3, whose handler body is empty.
                new IosAlertDialog(activity).builder().setMsg("是否清空历史记录？")
                        .setPositiveButton("确认", new MyHistoryActivity$4(activity))
                        .setNegativeButton("取消", new MyHistoryActivity$3(activity)).show();
                break;
            default:
                break;
        }
    }

    // Woven click advice: runs the handler, then reports the click unless it is filtered out
    private static final void onClick_aroundBody1$advice(MyHistoryActivity activity, View view, JoinPoint point,
            ClickEventAspect aspect, ProceedingJoinPoint joinPoint, View clickedView) {
        try {
            try {
                String className = joinPoint.getSignature().getDeclaringType().getSimpleName();
                // The handler runs first, so finish or the dialog happens even when the report is
                // filtered out.
                onClick_aroundBody0(activity, view, joinPoint);
                Object[] args = joinPoint.getArgs();
                if (args.length > 0 && args[0] instanceof View) {
                    View argView = (View) args[0];
                    if (MyAspectUtil.doNotRunOnClickViewEvent(className, argView.getId())) {
                        return;
                    }
                    ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect, joinPoint, className, argView);
                }
            } catch (Throwable e) {
                // Errors from the handler or the report come out as MyAspectException.
                throw new MyAspectException(e.getLocalizedMessage(), e);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * 清空
     */
    final void clearHistory() {
        // The token comes from shared preferences, with "" when none is stored, and is passed to
        // deleteHistory.
        String token = (String) SPUtils.get(this, "token", "");

        // The loading dialog is hidden in onError and onNext.
        LoadingDialogShow.loading(MyHistoryActivity.this, R.string.clearing);
        Api.getInstance(MyHistoryActivity.this).deleteHistory(new Subscriber<Object>() {


            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialogShow.hideLoading();
            }


            @Override
            public void onNext(Object json) {
                LoadingDialogShow.hideLoading();
                // A null response gives no toast and no reload.
                if (json != null) {
                    ToastUtil.getInstance().showToast(MyHistoryActivity.this, "清空成功");
                    // Reloads the list from the base class after a successful clear.
                    rereshData();
                }
            }
        }, token);
    }




    @Override
    public void onBackPressed() {
        // Both aspect hooks run before any back handling, including when the video player consumes
        // the press.
        AppAppLifecycleCallbacksAspect.aspectOf().beforeOnBackPressed();
        MyBaseActivityLifecycleCallbacksAspect.aspectOf().afterOnBackPressedMethodCalled();
        // When backPress returns true, the player has handled the press and the activity stays
        // open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        // The activity finishes itself instead of calling super.onBackPressed, so the reverse
        // slide animation can follow.
        finish();
        overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
    }

    @Override
    public void onPause() {
        // MobclickAgent's onPause and onResume calls pair up so Umeng analytics can track time on
        // this screen.
        MobclickAgent.onPause(this);
        super.onPause();
        // Videos are released after super.onPause returns.
        LivePlayerPresenter.getPlayerPresenter().releaseAllVideos();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();

    }

    @Override
    protected void loadDataForNet() {
        String token = (String) SPUtils.get(this, "token", "");
        // Arguments after the subscriber are the token, a fixed "1" and the page number startPage
        // kept by the base class.
        Api.getInstance(this).getMyHistory(new Subscriber<MyHistoryInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The loading tip is stopped on both error and success, so it never stays up after
                // a response.
                stopLoading(loadedTip);
                showErrorTip();
            }

            @Override
            public void onNext(MyHistoryInfo myHistoryInfo) {
                stopLoading(loadedTip);
                if (myHistoryInfo != null) {

                    // Hands the page's news list to the base class's returnData.
                    returnData(myHistoryInfo.getItem().getNews_list());
                }
            }
        }, token, "1", startPage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_history;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Lets a caught throwable be rethrown unchanged; T is inferred as unchecked, so no throws
     * clause is needed.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
