/*
 * A paged list of eye accounts shown through SkyEyeMatrixAdpter. getList requests one page from
 * Api using the stored token and the current page number. The response decides whether the list is
 * replaced, appended to, marked complete or shown as empty. Scrolling until the footer is visible
 * raises page and loads the next page. RxManager events reload from page 1 after login, and flip
 * the subscribe flag of the row last opened in EyeDetailsActivity.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.umeng.analytics.MobclickAgent;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.Event;
import gzrb.gzdis.gov.bean.EyeNumberList;
import gzrb.gzdis.gov.ui.adapter.SkyEyeMatrixAdpter;
import gzrb.gzdis.gov.utils.AppStatusUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

public class MoreAttentionActivity extends BaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    ListView lvAllEyes;
    LoadingTip loadingTip;
    View llEmpty;
    private View footerView;
    /**
     * On page 1 this field is replaced by the response list itself, and later pages are appended
     * to that object.
     */
    private List<EyeNumberList.EyeNumber> list = new ArrayList<>();
    private SkyEyeMatrixAdpter semAdpter;
    /**
     * One-based. It is raised before a load-more request and lowered again if that request fails.
     */
    private Integer page = 1;
    private Integer page_size = 10;
    /**
     * Includes the footer row, so it can equal the adapter count, which excludes the footer.
     */
    private int visibleLastIndex = 0; //最后的可视项索引
    /**
     * The ListView position of the last clicked row. The attention handlers use it as an index
     * into list, which matches because the list has no header.
     */
    private int position;



    @Override
    public int getLayoutId() {
        return R.layout.activity_more_attention;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields must be bound before initView touches them, and the handlers below use
        // footerView and semAdpter created later.
        ButterKnife.bind(this);
        //  订阅登录成功通知
        mRxManager.on("LOGIN_SUCCEES", new Action1<Event>() {
            @Override
            public void call(Event event) {
                // A login changes which items come back for the token, so paging restarts at 1,
                // the rows are cleared, and the footer leaves any earlier no-more state.
                if (event != null) {
                    showLoading(loadingTip);
                    page = 1;
                    list.clear();
                    if (semAdpter != null) {
                        semAdpter.notifyDataSetChanged();
                    }
                    getList();
                    ((ProgressBar) footerView.findViewById(R.id.progressBar1)).setVisibility(View.VISIBLE);
                    ((TextView) footerView.findViewById(R.id.textView2)).setText("正在加载");
                }
            }
        });

        //  订阅取消关注通知
        mRxManager.on("IS_NO_ATTENTION", new Action1<Event>() {
            @Override
            public void call(Event event) {
                if (event != null) {
                    // Marks the row the user opened in EyeDetailsActivity as not subscribed, then
                    // redraws it.
                    list.get(position).setIs_subscribe("0");
                    semAdpter.notifyDataSetChanged();
                }
            }
        });
        //  订阅关注通知
        mRxManager.on("IS_ATTENTION", new Action1<Event>() {
            @Override
            public void call(Event event) {
                if (event != null) {
                    // Marks that same row as subscribed.
                    list.get(position).setIs_subscribe("1");
                    semAdpter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initView() {
        // getList runs asynchronously, so the footer is inflated and added before any response can
        // reach loadingCompleted.
        showLoading(loadingTip);
        getList();
        footerView = getLayoutInflater().inflate(R.layout.loading, null);
        // The false flag makes the footer non-selectable, so tapping it never reaches onItemClick.
        lvAllEyes.addFooterView(footerView, "", false);

        lvAllEyes.setOnScrollListener(this);
        lvAllEyes.setOnItemClickListener(this);
    }


    /**
     * 更多关注
     *
     * @param activity
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, MoreAttentionActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }




    private void getList() {
        // Reads an empty string when no token has been saved.
        String token = (String) SPUtils.get(this, "token", "");
        Api.getInstance(this).getAllEyeInfoList(new Subscriber<ArrayList<EyeNumberList.EyeNumber>>() {
                                                    @Override
                                                    public void onCompleted() {

                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        stopLoading(loadingTip);
                                                        // Stepping page back means the next scroll or reload
                                                        // asks again for the page that failed, instead of
                                                        // skipping it. Page 1 is never lowered.
                                                        if (page > 1) {
                                                            page = page - 1;
                                                        }
                                                        showErrorTip();
                                                    }

                                                    @Override
                                                    public void onNext(ArrayList<EyeNumberList.EyeNumber> array_list) {
                                                        if (array_list != null) {
                                                            stopLoading(loadingTip);
                                                            // An empty first page shows the empty view. An empty
                                                            // later page only means the end was reached.
                                                            if (array_list.size() == 0) {
                                                                if (page == 1) {//没数据
                                                                    list.clear();
                                                                    if (semAdpter != null) {
                                                                        semAdpter.notifyDataSetChanged();
                                                                    }
                                                                    lvAllEyes.setVisibility(View.GONE);
                                                                    llEmpty.setVisibility(View.VISIBLE);
                                                                } else {
                                                                    loadingCompleted();
                                                                }
                                                            } else {
                                                                lvAllEyes.setVisibility(View.VISIBLE);
                                                                llEmpty.setVisibility(View.GONE);
                                                                if (page == 1) {//加载第一页数据
                                                                    list = array_list;
                                                                    // A first page shorter than page_size, for example 7
                                                                    // of 10, means there is no second page, so the
                                                                    // footer shows no more at once.
                                                                    if (list.size() < page_size) {
                                                                        loadingCompleted();
                                                                    }
                                                                    if (semAdpter == null) {
                                                                        semAdpter = new SkyEyeMatrixAdpter(MoreAttentionActivity.this, list);
                                                                    } else {
                                                                        semAdpter.UpdateList(list);
                                                                    }
                                                                    // Setting the adapter again scrolls the list back to
                                                                    // the top for the new first page.
                                                                    lvAllEyes.setAdapter(semAdpter);

                                                                } else {//加载更多新闻。
                                                                    // The existing adapter wraps this same list object,
                                                                    // so appending and notifying is enough to show the
                                                                    // new rows.
                                                                    list.addAll(array_list);
                                                                    semAdpter.notifyDataSetChanged();
                                                                }
                                                            }
                                                        }

                                                    }
                                                }
                , token, "", page, page_size);
    }

    //滑动到底部时加载下一页
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // For example, with 10 rows and 6 visible from index 5, visibleLastIndex is 5+6-1=10,
        // which equals getCount() of 10. The footer is then on screen, so the next page is
        // requested once scrolling stops.
        if (scrollState == SCROLL_STATE_IDLE && semAdpter.getCount() == visibleLastIndex) {
            page = page + 1;
            getList();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // The arguments are the first visible index, the visible count and the total count. The
        // total count includes the footer.
        visibleLastIndex = i + i1 - 1;
    }


    /**
     * Called by the view binder for the search row and the back button.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                MobclickAgent.onEvent(this, "MoreAttention_toSearchEyeActivity");
                SearchEyeActivity.startAction(this);
                break;
            case R.id.commonTitle_iv_back:
                finish();
                overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
                break;
        }
    }


    /**
     * listview加载完时要做的逻辑
     */
    public void loadingCompleted() {
        ((ProgressBar) footerView.findViewById(R.id.progressBar1)).setVisibility(View.GONE);
        ((TextView) footerView.findViewById(R.id.textView2)).setText("没有更多了~");
    }

    /**
     * 显示加载失败错误
     */
    public void showErrorTip() {
        // The reload button retries getList with the current page, which onError has already
        // stepped back.
        if (null != loadingTip) {
            loadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
            loadingTip.setOnReloadListener(new LoadingTip.onReloadListener() {
                @Override
                public void reload() {
                    getList();
                }
            });
        }
    }

    @Override
    protected void onRestart() {
        // The same attention handlers as in onCreate are registered again each time the activity
        // restarts.
        super.onRestart();

        //  订阅取消关注通知
        mRxManager.on("IS_NO_ATTENTION", new Action1<Event>() {
            @Override
            public void call(Event event) {
                if (event != null) {
                    list.get(position).setIs_subscribe("0");
                    semAdpter.notifyDataSetChanged();
                }
            }
        });
        //  订阅关注通知
        mRxManager.on("IS_ATTENTION", new Action1<Event>() {
            @Override
            public void call(Event event) {
                if (event != null) {
                    list.get(position).setIs_subscribe("1");
                    semAdpter.notifyDataSetChanged();
                }
            }
        });
    }


    //跳转
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // The account ID is read from the row's hidden ID text, not from list, and handed to
        // EyeDetailsActivity.
        TextView tv_tyh_id = (TextView) arg1.findViewById(R.id.tv_tyh_id);
        String tyh_id = tv_tyh_id.getText().toString();
        //  传递id到天眼页面
        Intent intent = new Intent(MoreAttentionActivity.this, EyeDetailsActivity.class);
        intent.putExtra("tyh_id", tyh_id);
        // Recorded so that the attention events that come back from EyeDetailsActivity update this
        // row.
        this.position = position;
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        // MobclickAgent's resume and pause calls track how long the page stays visible in
        // analytics.
        MobclickAgent.onResume(this);
        super.onResume();
        // The floating music window service is started with false and an empty string.
        AppStatusUtils.startFloatMusicWindowService(this,false,"");
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }
}
