/*
 * Shows the user's collected items in a list that supports pull-to-refresh and load-more, and lets
 * the user select several items and delete them together. getCommentList fetches one page for the
 * stored token and startPage. returnData then replaces or appends items, depending on the refresh
 * flag in the adapter's page bean. The edit button toggles a selection mode that turns off refresh
 * and paging. The delete bar joins the checked ids for deleleCollect, and a successful delete,
 * like a COLLECT_SUCCESS event, leaves edit mode and reloads from page 1. Both click handlers run
 * inside ClickEventAspect advice.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commaop.baseaspect.MyBaseActivityLifecycleCallbacksAspect;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.umeng.analytics.MobclickAgent;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;
import gzrb.gzdis.gov.aspectjx.NewsItemOnclickAspect;
import gzrb.gzdis.gov.bean.Event;
import gzrb.gzdis.gov.bean.MyCollectInfo;
import gzrb.gzdis.gov.ui.adapter.CollectAdapter;
import gzrb.gzdis.gov.utils.LoadingDialogShow;
import gzrb.gzdis.gov.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.Subscriber;
import rx.functions.Action1;

public class MyCollectActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    ImageView commonTitleIvBack;
    IRecyclerView rvContent;
    LoadingTip loadedTip;
    TextView commonTitleTvTittle;
    TextView tvEdit;
    RelativeLayout rlDelete;
    /**
     * Starts empty and is handed to the adapter in initView; later pages reach the adapter through
     * replaceAll and addAll.
     */
    private List<MyCollectInfo.CollectEntity> datas;
    private CollectAdapter commonAdapter;
    /**
     * Holds the next page to request, counting from 1. Each non-null page increments it, so after
     * page 1 loads it is 2 and the next load-more asks for page 2. Refresh, a successful delete
     * and COLLECT_SUCCESS reset it to 1.
     */
    private int startPage = 1;
    /**
     * isEdit is static, so it is shared by every instance; initView clears it, so each screen
     * opens out of edit mode. The edit button flips it rather than setting it.
     */
    public static boolean isEdit;
    /**
     * Holds the comma-separated ids chosen by the delete click and sent by deleleCollect; it is
     * cleared at the start of every delete click.
     */
    private String id="";
    /**
     * These static parts describe the two onClick signatures; each click builds a fresh join point
     * from them.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MyCollectActivity.java", MyCollectActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.mine.MyCollectActivity", "", "", "", "void"), 179);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.mine.MyCollectActivity", "android.view.View", "view", "", "void"), 187);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Handles the back arrow by passing a join point for this call into the around advice, which
     * closes the screen.
     */
    public void onClick() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        onClick_aroundBody1$advice(this, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint) joinPoint, null);
    }

    /**
     * Handles both the edit text and the delete bar. v is passed directly and is also stored in
     * the join point's args, where the advice reads it back.
     */
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, v);
        onClick_aroundBody3$advice(this, v, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint) joinPoint, v);
    }

    //返回按钮的点击切面
    private static void onClick_aroundBody1$advice(MyCollectActivity activity, JoinPoint joinPoint,
            ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View view) {
        // The close step runs first. After it, the shared static onBackPressedFlag is set and the
        // news-item click flag is cleared. Any Throwable is wrapped in MyAspectException, and
        // sneakyThrow rethrows that wrapper without a checked declaration.
        try {
            try {
                proceedingJoinPoint.getSignature().getDeclaringType().getSimpleName();
                onClick_aroundBody0(activity, proceedingJoinPoint);
                MyBaseActivityLifecycleCallbacksAspect.onBackPressedFlag = true;
                if (NewsItemOnclickAspect.nowNewsItemOnclickFlag) {
                    NewsItemOnclickAspect.nowNewsItemOnclickFlag = false;
                }
            } catch (Throwable e) {
                throw new MyAspectException(e.getLocalizedMessage(), e);
            }
        } catch (Throwable e) {
            throw MyCollectActivity.<RuntimeException>sneakyThrow(e);
        }
    }

    //编辑、删除按钮的点击切面
    private static void onClick_aroundBody3$advice(MyCollectActivity activity, View view, JoinPoint joinPoint,
            ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View clickedView) {
        try {
            try {
                // The real handler runs before the checks below, so doNotRunOnClickViewEvent
                // cannot block a delete or edit. It only decides whether sortData is called for
                // this class name and view id.
                String simpleName = proceedingJoinPoint.getSignature().getDeclaringType().getSimpleName();
                onClick_aroundBody2(activity, view, proceedingJoinPoint);
                Object[] args = proceedingJoinPoint.getArgs();
                if (args.length > 0 && args[0] instanceof View) {
                    View argView = (View) args[0];
                    if (MyAspectUtil.doNotRunOnClickViewEvent(simpleName, argView.getId())) {
                        return;
                    }
                    ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect,
                            proceedingJoinPoint, simpleName, argView);
                }
            } catch (Throwable e) {
                throw new MyAspectException(e.getLocalizedMessage(), e);
            }
        } catch (Throwable e) {
            throw MyCollectActivity.<RuntimeException>sneakyThrow(e);
        }
    }

    //关闭页面
    private static void onClick_aroundBody0(MyCollectActivity activity, JoinPoint joinPoint) {
        // overridePendingTransition is called after finish, so the closing screen slides out to
        // the right.
        activity.finish();
        activity.overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
    }

    private static void onClick_aroundBody2(MyCollectActivity activity, View view, JoinPoint joinPoint) {
        // Dispatches on the view id; any id other than the delete bar or the edit text does
        // nothing.
        int viewId = view.getId();
        if (viewId == R.id.rl_delete) {
            //拼接选中的收藏id
            List<String> list=new ArrayList<>();
            activity.id="";
            // Walks every adapter item in order and collects the mc_id of each checked entry.
            for (int i = 0; i <activity.commonAdapter.getItemBeans().size() ; i++) {
                if (((MyCollectInfo.CollectEntity) activity.commonAdapter.getItemBeans().get(i)).isChecked()){
                    list.add(((MyCollectInfo.CollectEntity) activity.commonAdapter.getItemBeans().get(i)).getMc_id());
                }
            }
            LogUtils.loge("收藏"+list.size());
            // Joins the ids with commas and adds none after the last one: ids a, b and c give
            // "a,b,c", and a single id gives just "a".
            for (int i = 0; i <list.size() ; i++) {

                if (i!=list.size()-1){
                    activity.id=activity.id+list.get(i)+",";
                }else{
                    activity.id=activity.id+list.get(i);
                }
            }
            // If nothing is checked, no request is sent and the screen stays in edit mode.
            if (!TextUtils.isEmpty(activity.id)){
                activity.deleleCollect();
            }
        } else if (viewId == R.id.tv_edit) {
            //切换编辑状态
            isEdit=!isEdit;
            // While selecting, the list can't be refreshed or paged. The delete bar appears and
            // the adapter starts its item animation.
            if (isEdit){
                activity.tvEdit.setText("取消");
                activity.rlDelete.setVisibility(View.VISIBLE);
                activity.rvContent.setRefreshEnabled(false);
                activity.rvContent.setLoadMoreEnabled(false);
                activity.commonAdapter.openItemAnimation();
            }else{
                // The same steps for leaving edit mode are repeated after a successful delete, so
                // a change here must also be made there.
                activity.tvEdit.setText("编辑");
                activity.rlDelete.setVisibility(View.INVISIBLE);
                activity.rvContent.setRefreshEnabled(true);
                activity.rvContent.setLoadMoreEnabled(true);
                activity.rvContent.setLoadMoreFooterView(R.layout.layout_irecyclerview_load_more_footer);
                activity.commonAdapter.closeItemAnimation();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //收到收藏变动的通知后刷新列表
        mRxManager.on("COLLECT_SUCCESS", new Action1<Event>() {
            @Override
            public void call(Event result) {
                // Null events are ignored. Any other event forces a refresh from page 1, so
                // returnData replaces the list instead of appending to it.
                if (result != null) {
                    commonAdapter.getPageBean().setRefresh(true);
                    startPage=1;
                    getCommentList();
                }
            }
        });
    }

    public static void startAction(Activity mContext) {

        // The new screen slides in from the right while the current one slides out to the left,
        // the reverse of the animation used when closing.
        mContext.startActivity(new Intent(mContext,MyCollectActivity.class));
        mContext.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);

    }

    @Override
    public void initView() {
        datas = new ArrayList<>();
        isEdit = false;
        commonTitleTvTittle.setText("我的收藏");
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        showLoading(loadedTip);
        getCommentList();
        commonAdapter = new CollectAdapter(this);
        commonAdapter.setItemBeans(datas);  //添加适配器
        rvContent.setAdapter(commonAdapter);
        rvContent.setRefreshEnabled(true);
        rvContent.setLoadMoreEnabled(true);
        rvContent.setOnLoadMoreListener(this);
        rvContent.setOnRefreshListener(this);

    }

    private void getCommentList() {
        // The token comes from shared preferences and defaults to an empty string when none is
        // stored; startPage is sent as the page number.
        String token = (String) SPUtils.get(this, "token", "");
        Api.getInstance(this).getMyCollect(new Subscriber<MyCollectInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // showErrorTip decides whether the failure is shown on the full-screen tip or on
                // the list footer.
                stopLoading(loadedTip);
                showErrorTip();

            }

            @Override
            public void onNext(MyCollectInfo getCircleInfo) {
                stopLoading(loadedTip);
                // A null page only stops the loading tip and leaves startPage and the list
                // unchanged.
                if (getCircleInfo != null) {
                    returnData(getCircleInfo);
                }
            }
        }, token,startPage);

    }

    private void returnData(MyCollectInfo getCircleInfo) {
        // Nothing happens if the response carries no collect list or the views have already been
        // unbound.
        if (getCircleInfo.getCollect() != null && rvContent != null) {
            // startPage advances even for an empty page. If page 3 comes back empty, startPage
            // becomes 4, but THE_END below stops further load-more requests until the next
            // refresh.
            startPage++;
            if (commonAdapter.getPageBean().isRefresh()) {
                rvContent.setRefreshing(false);
                rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                // A refresh turns load-more back on, because an earlier end of list may have
                // disabled its scroll trigger.
                rvContent.setLoadMoreEnabled(true);
                rvContent.setLoadMoreScrollEnabled(true);
                commonAdapter.replaceAll(getCircleInfo.getCollect());  //刷新
            } else {  //加载更多
                if (getCircleInfo.getCollect().size() > 0) {
                    rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    commonAdapter.addAll(getCircleInfo.getCollect());
                } else {
                    // An empty load-more page marks the end of the list and stops scrolling from
                    // triggering more requests.
                    rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                    rvContent.setLoadMoreScrollEnabled(false);
                }
            }
            // The empty tip appears only when the adapter holds no items after either path, for
            // example when a refresh returns zero entries.
            if (commonAdapter.getItemCount() == 0) {
                showEmptyTip(loadedTip);
            }
        }
    }

    //删除收藏
    private void deleleCollect() {
        String token = (String) SPUtils.get(this, "token", "");
        // The dialog stays up until onNext or onError hides it.
        LoadingDialogShow.loading(this,"删除中...");
        LogUtils.loge("ncid"+id);
        Api.getInstance(this).deleteMyCollec(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialogShow.hideLoading();
                ToastUtil.getInstance().showToast(MyCollectActivity.this,"删除失败");
            }

            @Override
            public void onNext(Object getCircleInfo) {
                LoadingDialogShow.hideLoading();
                // Only a non-null response counts as success. On error, the dialog is hidden and a
                // failure notice is shown, and edit mode and the selection stay.
                if (getCircleInfo != null) {
                    ToastUtil.getInstance().showToast(MyCollectActivity.this,"删除成功");
                    tvEdit.setText("编辑");
                    isEdit=false;
                    rlDelete.setVisibility(View.INVISIBLE);
                    rvContent.setRefreshEnabled(true);
                    rvContent.setLoadMoreEnabled(true);
                    rvContent.setLoadMoreFooterView(R.layout.layout_irecyclerview_load_more_footer);
                    commonAdapter.closeItemAnimation();
                    // Resets paging the same way as onRefresh but without the pull spinner, so the
                    // reload replaces the list.
                    commonAdapter.getPageBean().setRefresh(true);
                    startPage=1;
                    getCommentList();
                }
            }
        }, token,id);
    }

    public void showErrorTip() {
        if (rvContent != null) {
            // A failed refresh shows the error state with a retry that refetches the current
            // startPage, which is 1 after a refresh reset. A failed load-more only marks the
            // footer as ERROR.
            if (commonAdapter.getPageBean().isRefresh()) {
                if (loadedTip != null) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
                        @Override
                        public void reload() {
                            getCommentList();
                        }
                    });
                }
                rvContent.setRefreshing(false);
            } else {
                rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
            }
        }
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // The flag is cleared first so that returnData appends the next page rather than replacing
        // the list.
        commonAdapter.getPageBean().setRefresh(false);
        if (rvContent != null && rvContent.getLoadMoreFooterView() != null && rvContent.getLoadMoreFooterView() instanceof LoadMoreFooterView
                 ) {
            // A trigger that arrives while the footer is still LOADING is ignored, so only one
            // request for the next page is in flight.
            if (((LoadMoreFooterView) rvContent.getLoadMoreFooterView()).getStatus() != LoadMoreFooterView.Status.LOADING ) {
                rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                getCommentList();
            }
        }
    }

    @Override
    public void onRefresh() {
        // The spinner started here is stopped by returnData on success or by showErrorTip on
        // failure.
        commonAdapter.getPageBean().setRefresh(true);
        startPage = 1;
        if (rvContent != null) {
            rvContent.setRefreshing(true);
            getCommentList();
        }

    }

    @Override
    protected void onPause() {
        // The Umeng analytics pause and resume calls are paired so each visit to this screen is
        // timed.
        MobclickAgent.onPause(this);
        super.onPause();

    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    //不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because generic types are erased, the cast to T is unchecked and the original Throwable
        // is thrown as it is. The RuntimeException return type only lets callers write a throw
        // statement.
        throw (T) thrown;
    }

}
