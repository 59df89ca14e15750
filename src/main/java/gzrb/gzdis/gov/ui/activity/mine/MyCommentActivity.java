/*
 * Shows the signed-in user's comments in a paged, refreshable list and lets the user open the
 * commented content or delete a comment. The hooks init, initAdapter, initListener and
 * loadDataForNet fill in a base refresh activity. The adapter renders each CommentListEntity, and
 * the listener routes taps by news type and sends long presses to a delete dialog. loadDataForNet
 * fetches the page at startPage with the stored token and hands the list to returnData. A
 * confirmed delete calls the delete API and reloads the list with rereshData.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonwidget.IosAlertDialog;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.umeng.analytics.MobclickAgent;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.MyCommentInfo;
import gzrb.gzdis.gov.ui.activity.news.LiveDetailActivity;
import gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity;
import gzrb.gzdis.gov.ui.activity.news.NewsPhotoDetailActivity;
import gzrb.gzdis.gov.ui.activity.news.TyAudioContentActivity;
import gzrb.gzdis.gov.utils.ToastUtil;
import gzrb.gzdis.gov.widget.BaseNormalRefreshActivity;

import rx.Subscriber;

public class MyCommentActivity extends BaseNormalRefreshActivity {
    ImageView commonTitleIvBack;
    IRecyclerView rvContent;
    LoadingTip loadedTip;
    TextView commonTitleTvTittle;

    @Override
    public void initPresenter() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four view fields through the generated binder; until this runs they are null,
        // so code that touches commonTitleTvTittle or loadedTip must run after it.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        commonTitleTvTittle.setText("我的评论");
    }

    @Override
    protected void initAdapter() {
        // Each row uses the news-detail comment layout; the adapter goes into the inherited
        // commonAdapter field, which initListener later reads, so initAdapter must run first.
        commonAdapter = new CommonRecycleViewAdapter<MyCommentInfo.CommentListEntity>(this, R.layout.item_news_detail_comment) {
            @Override
            public void convert(ViewHolderHelper helper, MyCommentInfo.CommentListEntity item) {
                ImageView iv_head = helper.getView(R.id.iv_head);
                ImageLoaderUtils.displayCircle(MyCommentActivity.this, iv_head, item.getMember_icon());
                // nc_addtime is treated as seconds and scaled to milliseconds, so "1500000000"
                // becomes 1500000000000 before it is formatted as a friendly time; a non-numeric
                // value makes Long.valueOf throw NumberFormatException.
                helper.setText(R.id.tv_name, item.getNc_memberName())
                        .setText(R.id.tv_time, TimeUtil.getfriendlyTime(Long.valueOf(item.getNc_addtime()) * 1000))
                        .setText(R.id.tv_like_num, item.getNc_dings())
                        .setText(R.id.tv_content, item.getNc_content());
            }
        };
    }

    @Override
    protected void initListener() {
        commonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object holder, int position) {
                // positions include the list's two header views
                String aClass = ((MyCommentInfo.CommentListEntity) commonAdapter.get(position - 2)).getNews_type();
                String contentId = ((MyCommentInfo.CommentListEntity) commonAdapter.get(position - 2)).getNc_newsId();
                // The news type picks the detail screen: "2" opens the photo view, "5" and "8"
                // open the live view, "6" opens the audio view with two zero arguments, and any
                // other value opens the article view; a tap at position 3 reads adapter item 1.
                if (aClass.equals("2")) {
                    NewsPhotoDetailActivity.startAction(MyCommentActivity.this, contentId);
                } else if (aClass.equals("5")) {
                    LiveDetailActivity.startAction(MyCommentActivity.this, contentId);
                } else if (aClass.equals("6")) {
                    TyAudioContentActivity.startAction(MyCommentActivity.this, contentId, 0, 0);
                } else if (aClass.equals("8")) {
                    LiveDetailActivity.startAction(MyCommentActivity.this, contentId);
                } else {
                    NewsDetailActivity.startAction(MyCommentActivity.this, contentId);
                }
            }


            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object holder, int position) {
                // A long press uses the same two-header offset to find the comment and returns
                // true so the press is reported as handled.
                delete(((MyCommentInfo.CommentListEntity) commonAdapter.get(position - 2)).getNc_id());
                return true;
            }
        });
    }

    @Override
    protected void loadDataForNet() {
        // The token is read from preferences under the key token and sent with each page request,
        // together with the inherited startPage.
        String token = (String) SPUtils.get(this, "token", "");
        Api.getInstance(this).getMyComment(new Subscriber<MyCommentInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Both outcomes stop the loading indicator first; a failure then shows the base
                // class's error tip instead of data.
                stopLoading(loadedTip);
                showErrorTip();
            }

            @Override
            public void onNext(MyCommentInfo myCommentInfo) {
                stopLoading(loadedTip);
                // A null response only hides the loader and leaves the list unchanged.
                if (myCommentInfo != null) {
                    returnData(myCommentInfo.getComment_list());
                }
            }
        }, token, "1", startPage);
    }

    /**
     * Opens this screen with a slide-in-from-right, slide-out-to-left transition.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, MyCommentActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }

    /**
     * Asks for confirmation before deleting the comment with id s; nothing is sent unless the
     * confirm button is pressed, and cancel only closes the dialog.
     */
    private void delete(final String s) {
        new IosAlertDialog(this).builder()
                .setMsg("是否删除此条评论？")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String token = (String) SPUtils.get(MyCommentActivity.this, "token", "");
                        Api.getInstance(MyCommentActivity.this).deleteComment(new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Object o) {
                                // Any non-null response counts as success: a toast confirms it and
                                // rereshData reloads the list so the deleted row disappears.
                                if (o != null) {
                                    ToastUtil.getInstance().showToast(MyCommentActivity.this, "删除成功");
                                    rereshData();
                                }
                            }
                        }, token, s);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * The view binder attaches this to the back icon; it closes the screen through the base
     * class's finish helper.
     */
    public void onViewClicked() {
        normalFinish();
    }

    @Override
    protected void onPause() {
        // Reports the page's pause and resume to the analytics agent so its session time is
        // tracked.
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        // The layout is activity_my_share, and it must provide all four ids the view binder
        // requires.
        return R.layout.activity_my_share;
    }
}
