/*
 * Lists the user's likes fetched from the server as comment-style rows, built on
 * BaseNormalRefreshActivity. The base class supplies commonAdapter, startPage, returnData,
 * showErrorTip and the loading helpers. This class fills the hooks: initAdapter builds the row
 * adapter, init sets the title, initListener attaches item clicks, and loadDataForNet requests the
 * page at startPage. Results flow from the request callback into the inherited returnData.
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
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.umeng.analytics.MobclickAgent;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.MyCommentInfo;
import gzrb.gzdis.gov.ui.activity.news.LiveDetailActivity;
import gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity;
import gzrb.gzdis.gov.ui.activity.news.NewsPhotoDetailActivity;
import gzrb.gzdis.gov.ui.activity.news.TyAudioContentActivity;
import gzrb.gzdis.gov.utils.AppItemNewsBottomLabelsUtils;
import gzrb.gzdis.gov.widget.BaseNormalRefreshActivity;

import rx.Subscriber;

/**
 * 我的点赞
 */

public class MyPraiseActivity extends BaseNormalRefreshActivity {
    ImageView commonTitleIvBack;

    IRecyclerView rvContent; //可刷新的列表

    LoadingTip loadedTip;//加载错误显示

    TextView commonTitleTvTittle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_share;
    }

    @Override
    public void initPresenter() {


    }

    @Override
    protected void init() {

        // The layout is shared with another screen, so the title is set here.
        commonTitleTvTittle.setText("我的点赞");
    }

    @Override
    protected void initListener() {

        commonAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The click position runs 2 ahead of the adapter's data index, so position 2 opens
                // the first entry.
                String news_type = ((MyCommentInfo.CommentListEntity) commonAdapter.get(position-2)).getNews_type();
                String news_id = ((MyCommentInfo.CommentListEntity) commonAdapter.get(position-2)).getNc_newsId();
                // Type "2" opens the photo detail, "5" and "8" open the live detail, "6" opens
                // audio, and every other value opens the plain news detail.
                if (news_type.equals("2")) {  //图集
                    NewsPhotoDetailActivity.startAction(MyPraiseActivity.this, news_id);
                } else if (news_type.equals("5")) {
                    LiveDetailActivity.startAction(MyPraiseActivity.this, news_id);
                } else if (news_type.equals("6")) {
                    TyAudioContentActivity.startAction(MyPraiseActivity.this, news_id, 0, 0);
                } else if (news_type.equals("8")) {   // 直播
                    LiveDetailActivity.startAction(MyPraiseActivity.this, news_id);
                } else {
                    NewsDetailActivity.startAction(MyPraiseActivity.this, news_id);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }
    @Override
    protected void initAdapter() {
        // Each row shows a circular avatar, the member name, the like count, the content and a
        // time label, using the comment item layout.
        commonAdapter=new CommonRecycleViewAdapter<MyCommentInfo.CommentListEntity>(MyPraiseActivity.this,R.layout.item_news_detail_comment) {
            @Override
            public void convert(ViewHolderHelper helper, final MyCommentInfo.CommentListEntity entity) {
                ImageView ivHead=helper.getView(R.id.iv_head);
                ImageLoaderUtils.displayCircle(MyPraiseActivity.this,ivHead,entity.getMember_icon());
                helper.setText(R.id.tv_name,entity.getNc_memberName())
                        .setText(R.id.tv_like_num,entity.getNc_dings())
                        .setText(R.id.tv_content,entity.getNc_content());

                AppItemNewsBottomLabelsUtils.showTimeLabelView(helper,true,entity.getNc_addtime());
            }
        };
    }

    /**
     * 获取我的点赞列表
     */
    @Override
    protected void loadDataForNet() {


        // Read from shared preferences; if no token is stored, an empty string is sent.
        String token = (String) SPUtils.get(MyPraiseActivity.this, "token", "");
        // Requests the getMyComment endpoint with type argument "2" for the page at startPage,
        // which returnData advances after each result.
        Api.getInstance(this).getMyComment(new Subscriber<MyCommentInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The loading tip is stopped before showErrorTip, so the error state replaces the
                // spinner.
                stopLoading(loadedTip);
                showErrorTip();
            }

            @Override
            public void onNext(MyCommentInfo getIncreaseArticleCommentInfos) {
                stopLoading(loadedTip);
                // A null response only stops loading: the list, startPage and error display stay
                // as they were.
                if (getIncreaseArticleCommentInfos != null) {
                    returnData(getIncreaseArticleCommentInfos.getComment_list());
                }
            }
        }, token, "2", startPage);

    }

    /**
     * Opens with a slide-in animation that onClick reverses on exit.
     */
    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, MyPraiseActivity.class));
        activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }

    public void onClick() {
        finish();
        overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);//退出动画
    }

    @Override
    protected void onResume() {

        // The analytics calls are paired, with onResume here and onPause below, so each visit is
        // recorded as one page session.
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {

        MobclickAgent.onPause(this);
        super.onPause();
    }
}
