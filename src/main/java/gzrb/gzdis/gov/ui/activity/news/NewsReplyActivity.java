/*
 * Shows one news comment as a list header with its replies below, loading them page by page from
 * the API and letting the user reply, like and unlike. init reads the news and comment ids from
 * the intent and builds the header. loadDataForNet fetches a page, fills the header through
 * returnHead on page one, and hands the replies to the base class's returnData. The header's like
 * state lives in isLike, likeCount and cid, which LikeClickListener reads; likes on single replies
 * go through commentLike and cancleCommentLike using an adapter index. A login event reloads the
 * data so that later requests carry the new token.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.AddReplyinfo;
import gzrb.gzdis.gov.bean.CommentInfo;
import gzrb.gzdis.gov.bean.Event;
import gzrb.gzdis.gov.bean.ReplyListInfo;
import gzrb.gzdis.gov.utils.ToastUtil;
import gzrb.gzdis.gov.widget.BaseNormalRefreshActivity;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * 文件描述：新闻回复列表
 */
public class NewsReplyActivity extends BaseNormalRefreshActivity {

    ImageView commonTitleIvBack;
    IRecyclerView rvContent;
    LoadingTip loadedTip;
    TextView commonTitleTvTittle;
    RelativeLayout rlReply;
    TextView tvReply;
    RelativeLayout rlBottom;
    LinearLayout activityLiveTheme;
    private ImageView ivHead;
    private ImageView ivLike;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvLikeNum;
    private TextView tvContent;
    /**
     * Like state of the header comment. It is set from the server in returnHead and changed only
     * after like or cancleLike succeeds, and LikeClickListener reads it to choose which call to
     * make.
     */
    boolean isLike = false;
    private String newId;
    /**
     * Id of the header comment, filled in by returnHead from the first page. The header like icon
     * only gets its listener at that same point, so no like request is sent before cid is set.
     */
    String cid;
    /**
     * Comment id from the intent extra "ncid"; it is sent with every page request and is the
     * target of replies written from the bottom reply bar.
     */
    private String ncId;
    private View llEmpty;
    private View tvEmptyTips;
    /**
     * The reply dialog opened most recently. reply dismisses it on success, and each call to
     * showReplyPop replaces it with a new dialog.
     */
    private Dialog dialog;
    /**
     * Author name of the header comment, set in returnHead and shown as the " @ " hint in the
     * reply bar and the reply dialog.
     */
    private String name;
    /**
     * Header like count parsed from the server string. like adds one and cancleLike subtracts one,
     * each only after its request succeeds.
     */
    int likeCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_reply;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // On a non-null login event, rereshData reloads the list so that like flags and tokens
        // match the newly logged-in user.
        mRxManager.on("LOGIN_SUCCEES", new Action1<Event>() {
            @Override
            public void call(Event event) {
                if (event != null) {
                    rereshData();
                }
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Shared target of the binder's debounced listeners for the back icon and the reply bar.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commonTitle_iv_back:
                finish();
                // Called after finish so the exit slide plays, the reverse of the enter animation
                // set in startAction.
                NewsReplyActivity.this.overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
                break;
            case R.id.rl_reply:
                showReplyPop(ncId,name);
                break;
        }
    }

    @Override
    protected void init() {
        commonTitleTvTittle.setText("回复列表");
        // These extra keys must match the ones written in startAction, or the ids stay null and
        // are sent as null in the requests.
        newId = getIntent().getStringExtra("newid");
        ncId = getIntent().getStringExtra("ncid");
        showEmpty = false;
        // Needs rvContent already bound, because the header view is attached to it.
        initHeadView();
    }

    /**
     * 获取适配器
     */
    @Override
    protected void initAdapter() {
        commonAdapter = new CommonRecycleViewAdapter<CommentInfo.CommentListEntity.ReplyInfoEntity>(this,
                R.layout.item_news_reply) {
            @Override
            public void convert(ViewHolderHelper helper, final CommentInfo.CommentListEntity.ReplyInfoEntity item) {
                ImageView ivHead = helper.getView(R.id.iv_head);
                ImageView ivLike = helper.getView(R.id.iv_like);
                // Each reply row shows its avatar, author, relative time and like count; the time
                // is in seconds and is multiplied by 1000 into milliseconds, so "1500000000"
                // becomes 1500000000000.
                ImageLoaderUtils.displayCircle(NewsReplyActivity.this, ivHead, item.getMember_icon());
                helper.setText(R.id.tv_name, item.getNc_memberName())
                        .setText(R.id.tv_time, TimeUtil.getfriendlyTime(Long.valueOf(item.getNc_addtime())*1000l))
                        .setText(R.id.tv_like_num, item.getNc_dings());
                // An if_like of 1 means the current user liked this reply; any other value shows
                // the plain icon.
                if(item.getIf_like()==1){
                    ivLike.setImageResource(R.mipmap.icon_samllgood_red);
                }else {
                    ivLike.setImageResource(R.mipmap.icon_samllgood);
                }
                // The span covers only the prefix, so with a reply name "ab" the prefix " @ ab："
                // has length 6 and characters 0 to 6 get the blue style while the content after it
                // keeps the default style.
                String prefix = " @ " + item.getReply_name()+ "：";
                SpannableString spannableString = new SpannableString(prefix + item.getNc_content());
                TextView tvContent = helper.getView(R.id.tv_reply_content);
                /**
                 * 设置setSpan
                 */
                spannableString.setSpan(new TextAppearanceSpan(NewsReplyActivity.this, R.style.textstyleblue),
                        0, prefix.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvContent.setText(spannableString, TextView.BufferType.SPANNABLE);
                // A new listener is built on every bind, so it always holds the item and holder
                // now shown in this row rather than those of a recycled one.
                helper.setOnClickListener(R.id.iv_like,new ReplyLikeClickListener(NewsReplyActivity.this,item,helper));
            }
        };
    }

    @Override
    protected void initListener() {
        // Row taps and long presses do nothing; likes are handled by the listener on each row's
        // icon.
        commonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {

                return false;
            }
        });
    }

    @Override
    protected void loadDataForNet() {
        // The token is "" when the user is not logged in, and the request is still sent so that
        // replies can be read anonymously.
        String token = (String) SPUtils.get(NewsReplyActivity.this, "token", "");
        Api.getInstance(NewsReplyActivity.this).getReplyList(new Subscriber<ReplyListInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed page stops the loading tip and shows the base class's error tip instead
                // of the list.
                stopLoading(loadedTip);
                showErrorTip();
            }

            @Override
            public void onNext(ReplyListInfo replyListInfo) {
                LogUtils.loge("" + (replyListInfo != null && replyListInfo.getReply_list() != null ? replyListInfo.getReply_list().size() : 0));
                stopLoading(loadedTip);
                if (replyListInfo != null) {
                    // The header comment comes with every page, but the header views are filled
                    // only for the first page.
                    if (startPage == 1) {
                        returnHead(replyListInfo);
                    }
                    returnData(replyListInfo.getReply_list());
                    // This check runs after returnData so that the size already includes the new
                    // page; an empty list shows the header's empty view and turns off load-more
                    // scrolling.
                    if (commonAdapter.getSize() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        rvContent.setLoadMoreScrollEnabled(false);
                    }else {
                        llEmpty.setVisibility(View.GONE);
                    }
                }
            }
        }, token,newId,ncId,startPage);
    }
    /**
     * 跳转到该界面
     * @param activity
     */
    public static void startAction(Activity activity, String newId,String ncId) {
        Intent intent = new Intent(activity, NewsReplyActivity.class);
        intent.putExtra("newid",newId);
        intent.putExtra("ncid",ncId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }

    private void returnHead(ReplyListInfo info) {
        // Every getComment_info call here assumes the response includes the comment object.
        name = info.getComment_info().getNc_memberName();
        tvReply.setText(" @ "+name);
        ImageLoaderUtils.displayCircle(NewsReplyActivity.this, ivHead, info.getComment_info().getMember_icon());
        tvLikeNum.setText(info.getComment_info().getNc_dings());
        // getNc_dings must be a decimal integer string, or Integer.valueOf throws.
        likeCount = Integer.valueOf(info.getComment_info().getNc_dings());
        // The timestamp is in seconds and becomes milliseconds, the same as in the reply rows.
        tvTime.setText(TimeUtil.getfriendlyTime(Long.valueOf(Long.valueOf(info.getComment_info().getNc_addtime())*1000l)));
        tvContent.setText(info.getComment_info().getNc_content());
        tvName.setText(name);
        cid = info.getComment_info().getNc_id();
        if(info.getComment_info().getIf_like()==1){
            isLike = true;
            ivLike.setImageResource(R.mipmap.icon_samllgood_red);
        }else {
            isLike = false;
            ivLike.setImageResource(R.mipmap.icon_samllgood);
        }
        // Set on every first-page load; the new listener replaces the one set before.
        ivLike.setOnClickListener(new LikeClickListener(NewsReplyActivity.this));
    }

    /**
     * pos comes from ReplyLikeClickListener and is used directly as the commonAdapter index. On
     * success the count string is incremented, for example "12" to 13 to "13", if_like becomes 1,
     * and notifyDataSetChanged reruns convert so the row shows the red icon and the new count.
     */
    final void commentLike(final int pos,String ncId) {
        String token = (String) SPUtils.get(NewsReplyActivity.this, "token", "");
        Api.getInstance(NewsReplyActivity.this).commentLike(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(NewsReplyActivity.this,"点赞失败");
            }

            @Override
            public void onNext(Object object) {
                if(object!=null){
                    int num = Integer.valueOf(((CommentInfo.CommentListEntity.ReplyInfoEntity) commonAdapter.get(pos)).getNc_dings())+1;
                    ((CommentInfo.CommentListEntity.ReplyInfoEntity) commonAdapter.get(pos)).setNc_dings(num+"");
                    ((CommentInfo.CommentListEntity.ReplyInfoEntity) commonAdapter.get(pos)).setIf_like(1);
                    commonAdapter.notifyDataSetChanged();
                    // The toast text comes from the stored "msg" preference, with the literal
                    // string used only when no value is stored.
                    ToastUtil.getInstance().showToast(NewsReplyActivity.this,(String)SPUtils.get(NewsReplyActivity.this,"msg","点赞成功"));
                }
            }
        }, token, newId, ncId);
    }

    /**
     * The reverse of commentLike: on success the reply's count drops by one and if_like becomes 0.
     */
    final void cancleCommentLike(final int pos,String ncId){
        String token = (String) SPUtils.get(NewsReplyActivity.this, "token", "");
        Api.getInstance(NewsReplyActivity.this).cancleCommentLike(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(NewsReplyActivity.this,"取消点赞失败");
            }

            @Override
            public void onNext(Object object) {
                if(object!=null){
                    int num = Integer.valueOf(((CommentInfo.CommentListEntity.ReplyInfoEntity) commonAdapter.get(pos)).getNc_dings())-1;
                    ((CommentInfo.CommentListEntity.ReplyInfoEntity) commonAdapter.get(pos)).setNc_dings(num+"");
                    ((CommentInfo.CommentListEntity.ReplyInfoEntity) commonAdapter.get(pos)).setIf_like(0);
                    commonAdapter.notifyDataSetChanged();
                    ToastUtil.getInstance().showToast(NewsReplyActivity.this,(String)SPUtils.get(NewsReplyActivity.this,"msg","取消点赞"));
                }
            }
        }, token, newId, ncId);
    }

    /**
     * Uses the same like request as commentLike, but on success it updates the header fields and
     * the likeCount field instead of an adapter item.
     */
    final void like(String ncId) {
        String token = (String) SPUtils.get(NewsReplyActivity.this, "token", "");
        Api.getInstance(NewsReplyActivity.this).commentLike(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(NewsReplyActivity.this,"点赞失败");
            }

            @Override
            public void onNext(Object object) {
                if(object!=null){
                    isLike = true;
                    likeCount++;
                    tvLikeNum.setText(likeCount+"");
                    ivLike.setImageResource(R.mipmap.icon_samllgood_red);
                    ToastUtil.getInstance().showToast(NewsReplyActivity.this,(String)SPUtils.get(NewsReplyActivity.this,"msg","点赞成功"));
                }
            }
        }, token, newId, ncId);

    }
     /**
      * On success the count goes down by one; when it reaches 0, as in going from 1 to 0, the
      * count text is cleared rather than showing "0".
      */
     final void cancleLike(String ncId){
        String token = (String) SPUtils.get(NewsReplyActivity.this, "token", "");
        Api.getInstance(NewsReplyActivity.this).cancleCommentLike(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(NewsReplyActivity.this,"取消点赞失败");
            }

            @Override
            public void onNext(Object object) {
                if(object!=null){
                    isLike = false;
                    likeCount--;
                    if(likeCount==0){
                        likeCount=0;
                        tvLikeNum.setText("");
                    }else {
                        tvLikeNum.setText(likeCount+"");
                    }
                    ivLike.setImageResource(R.mipmap.icon_samllgood);
                    ToastUtil.getInstance().showToast(NewsReplyActivity.this,(String)SPUtils.get(NewsReplyActivity.this,"msg","取消点赞"));
                }
            }
        }, token, newId, ncId);
    }

    /**
     * The header holds the comment views and the empty view llEmpty, so the empty message scrolls
     * with the header above the reply rows.
     */
    private void initHeadView() {
        View view = getLayoutInflater().inflate(R.layout.view_news_reply_head_view, null);
        llEmpty = view.findViewById(R.id.ll_empty);
        tvEmptyTips = (View) view.findViewById(R.id.tv_tips);
        ivHead = (ImageView) view.findViewById(R.id.iv_head);
        ivLike = (ImageView) view.findViewById(R.id.iv_like);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        tvLikeNum = (TextView) view.findViewById(R.id.tv_like_num);
        tvContent = (TextView) view.findViewById(R.id.tv_reply_content);
        // Attaching this header puts it ahead of the reply rows in the list, which is why the
        // holder positions in ReplyLikeClickListener are offset before being used as adapter
        // indexes.
        rvContent.addHeaderView(view);
    }

    /**
     * id is the comment being replied to. On success the dialog closes and the returned reply is
     * inserted at index 0, so it appears first, and the empty view is hidden.
     */
    final void reply(String id, String content) {
        String token = (String) SPUtils.get(NewsReplyActivity.this, "token", "");
        Api.getInstance(NewsReplyActivity.this).reply(new Subscriber<AddReplyinfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(NewsReplyActivity.this,"回复失败");
            }

            @Override
            public void onNext(AddReplyinfo replyinfo) {
                if(replyinfo!=null){
                    if(dialog!=null){
                        dialog.dismiss();
                    }
                    commonAdapter.addAt(0,replyinfo.getComment_info());
                    llEmpty.setVisibility(View.GONE);
                    ToastUtil.getInstance().showToast(NewsReplyActivity.this,(String)SPUtils.get(NewsReplyActivity.this,"msg","回复成功"));
                }
            }
        }, token,newId,id,content);
    }

    /**
     * Builds a new dialog on each call with the send button bound to ncId; name only sets the
     * input hint.
     */
    private void showReplyPop(String ncId,String name) {
        View view = LayoutInflater.from(NewsReplyActivity.this).inflate(R.layout.popwin_critical_add, null);
        dialog = new Dialog(NewsReplyActivity.this, R.style.Dialogs);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        // x is 0 and y is the display height, which places the window offset to the bottom edge.
        params.y = NewsReplyActivity.this.getWindowManager().getDefaultDisplay().getHeight();
        dialog.onWindowAttributesChanged(params);
        // With ADJUST_RESIZE the window resizes when the soft keyboard opens, so the input field
        // stays visible above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        final EditText etSearch = (EditText) view.findViewById(R.id.et_search);
        etSearch.setHint(" @ "+name);
        view.findViewById(R.id.tv_send).setOnClickListener(new ReplyClickListener(NewsReplyActivity.this, etSearch,ncId));
        dialog.show();
    }
}
