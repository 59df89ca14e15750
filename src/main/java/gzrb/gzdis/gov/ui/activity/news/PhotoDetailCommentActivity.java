/*
 * Shows the paged comment list for one item, whose id arrives in the intent, and lets the user
 * post comments, reply to them and like or unlike them. Loading and paging are driven by the
 * refresh base class through the overridden hooks, and responses go back through returnData. Row
 * and dialog listeners call into comment, commentLike, cancleCommentLike and reply. Their success
 * handlers patch the adapter's items in place instead of reloading. A login event triggers a full
 * refresh.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.AddComemntInfo;
import gzrb.gzdis.gov.bean.AddReplyinfo;
import gzrb.gzdis.gov.bean.CommentInfo;
import gzrb.gzdis.gov.bean.Event;
import gzrb.gzdis.gov.utils.ToastUtil;
import gzrb.gzdis.gov.widget.BaseNormalRefreshActivity;

import rx.Subscriber;
import rx.functions.Action1;

public class PhotoDetailCommentActivity extends BaseNormalRefreshActivity {


    /**
     * These six view fields are filled by the view binder during ButterKnife.bind and set back to
     * null by its unbind.
     */
    ImageView commonTitleIvBack;
    IRecyclerView rvContent;
    LoadingTip loadedTip;
    TextView commonTitleTvTittle;
    ImageView commonTitleIvSetting;
    RelativeLayout rlReply;


    /**
     * Holds the most recently opened comment or reply dialog; a successful comment or reply
     * dismisses whatever is stored here.
     */
    private Dialog dialog;
    /**
     * The item id from the intent. It is sent with the list, comment, like and reply requests, and
     * CommentReplyClickListener passes it on.
     */
    String id;


    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_comment;
    }

    /**
     * No presenter is used; requests go straight through Api.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    protected void init() {
        commonTitleTvTittle.setText("评论列表");
        // Read from the "id" extra that startAction puts in; getStringExtra gives null if the
        // extra is absent.
        id = getIntent().getStringExtra("id");

    }

    @Override
    protected void initAdapter() {
        // The activity is passed twice, once as the adapter's callback target and once as its
        // Context.
        commonAdapter = new CommentAdapter(PhotoDetailCommentActivity.this, this, R.layout.item_news_detail_comment);
    }

    @Override
    protected void initListener() {
        commonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int i) {
                // Click positions include two rows before the data, so i - 2 is the data index;
                // e.g. a click at position 2 opens a reply to item 0 with its nc_id and author
                // name.
                showReplyPop(i - 2, ((CommentInfo.CommentListEntity) commonAdapter.get(i - 2)).getNc_id(), ((CommentInfo.CommentListEntity) commonAdapter.get(i - 2)).getNc_memberName());

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning true consumes long clicks so they trigger nothing further.
                return true;
            }
        });
    }


    @Override
    protected void loadDataForNet() {
        // With no login the token is the empty string and the list is still requested.
        String token = (String) SPUtils.get(PhotoDetailCommentActivity.this, "token", "");
        // startPage comes from the refresh base class and selects the page to load.
        Api.getInstance(PhotoDetailCommentActivity.this).getCommentList(new Subscriber<CommentInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the loading tip stops and the error tip shows; returnData is not
                // called.
                stopLoading(loadedTip);
                showErrorTip();
            }

            @Override
            public void onNext(CommentInfo commentInfo) {
                stopLoading(loadedTip);
                // A null body only stops the loading tip.
                if (commentInfo != null) {
                    returnData(commentInfo.getComment_list());
                }
            }
        }, token, id, startPage);
    }

    public static void startAction(Activity activity, String id) {
        Intent intent = new Intent(activity, PhotoDetailCommentActivity.class);
        // The "id" extra is what init reads back.
        intent.putExtra("id", id);
        activity.startActivity(intent);
        // Slides in from the right; the back button in onClick plays the reverse.
        activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and wires the two click handlers through the view binder.
        ButterKnife.bind(this);
        //登录成功后刷新数据
        mRxManager.on("LOGIN_SUCCEES", new Action1<Event>() {
            @Override
            public void call(Event event) {
                // A LOGIN_SUCCEES event with a non-null payload reloads the list, so data fetched
                // with the new token replaces what was loaded before login.
                if (event != null) {
                    rereshData();
                }
            }
        });
    }

    private void showPopWin() {

        PopupWindow popup = new PopupWindow(this);
        View wnd = LayoutInflater.from(this).inflate(R.layout.popwin_critical, null);
        wnd.findViewById(R.id.view_blank).setOnClickListener(new ClosePopClickListener(this, popup));

        popup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popup.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        popup.setContentView(wnd);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        View rootView = findViewById(R.id.activity_live_theme);
        popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens the bottom dialog for a new comment and routes its send button to
     * CommentSendClickListener.
     */
    private void showCriticalAddPop() {

        View wnd = LayoutInflater.from(this).inflate(R.layout.popwin_critical_add, null);
        // Stored in the field so the comment success handler can dismiss it.
        dialog = new Dialog(this, R.style.Dialogs);
        dialog.setContentView(wnd);
        //	设置Dialog位置
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = getWindowManager().getDefaultDisplay().getHeight(); // 新位置Y坐标
        // Applies the edited x and y to the dialog window.
        dialog.onWindowAttributesChanged(lp);
        //软键盘弹出
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Full width and content height make the dialog an input bar across the screen.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final EditText etSearch = (EditText) wnd.findViewById(R.id.et_search);
        // The send listener checks login and empty text before calling comment.
        wnd.findViewById(R.id.tv_send).setOnClickListener(new CommentSendClickListener(this, etSearch));
        dialog.show();
    }

    /**
     * 评论
     */
    final void comment(String content) {
        // Posts content as a new comment on this item, using the stored token.
        String token = (String) SPUtils.get(PhotoDetailCommentActivity.this, "token", "");
        Api.getInstance(PhotoDetailCommentActivity.this).comment(new Subscriber<AddComemntInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Failure only shows a toast; the dialog stays open with the typed text.
                ToastUtil.getInstance().showToast(PhotoDetailCommentActivity.this, "评论失败");
            }

            @Override
            public void onNext(AddComemntInfo addComemntInfo) {
                if (addComemntInfo != null) {
                    // The dialog field can be null if no dialog was opened first.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The new comment goes in at the top, without reloading the list, and the empty tip goes.
                    commonAdapter.addAt(0, addComemntInfo.getComment_info());
                    stopLoading(loadedTip);
                    // The toast text is whatever is stored under "msg", with the default string
                    // used when nothing is stored.
                    ToastUtil.getInstance().showToast(PhotoDetailCommentActivity.this, (String) SPUtils.get(PhotoDetailCommentActivity.this, "msg", "评论成功"));
                }

            }
        }, token, id, content);
    }

    /**
     * 评论点赞
     */
    final void commentLike(final int pos, String id) {
        // pos is the data index from CommentLikeClickListener. The id parameter is the comment's
        // nc_id and shadows the field, so the item id is passed as this.id.
        String token = (String) SPUtils.get(PhotoDetailCommentActivity.this, "token", "");
        Api.getInstance(PhotoDetailCommentActivity.this).commentLike(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On failure the count and icon stay as they were.
                ToastUtil.getInstance().showToast(PhotoDetailCommentActivity.this, "点赞失败");
            }

            @Override
            public void onNext(Object o) {
                if (o != null) {
                    // The count is a string: "5" becomes 6 and is stored back as "6". if_like
                    // becomes 1, so the next tap on this row cancels instead.
                    int num = Integer.valueOf(((CommentInfo.CommentListEntity) commonAdapter.get(pos)).getNc_dings()) + 1;
                    ((CommentInfo.CommentListEntity) commonAdapter.get(pos)).setNc_dings("" + num);
                    ((CommentInfo.CommentListEntity) commonAdapter.get(pos)).setIf_like(1);
                    // Rebinds every row so the red icon and new count appear.
                    commonAdapter.notifyDataSetChanged();//adapter刷新
                    ToastUtil.getInstance().showToast(PhotoDetailCommentActivity.this, (String) SPUtils.get(PhotoDetailCommentActivity.this, "msg", "点赞成功"));
                }
            }
        }, token, this.id, id);
    }

    /**
     * 取消评论点赞
     */
    final void cancleCommentLike(final int pos, String id) {
        // Removes this user's like on the comment at pos, with the same arguments and shadowed id
        // as commentLike.
        String token = (String) SPUtils.get(PhotoDetailCommentActivity.this, "token", "");
        Api.getInstance(PhotoDetailCommentActivity.this).cancleCommentLike(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(PhotoDetailCommentActivity.this, "取消点赞失败");
            }

            @Override
            public void onNext(Object o) {
                if (o != null) {
                    // E.g. "6" drops to 5 and is stored as "5", and if_like goes back to 0 so the
                    // next tap likes again.
                    int num = Integer.valueOf(((CommentInfo.CommentListEntity) commonAdapter.get(pos)).getNc_dings()) - 1;
                    ((CommentInfo.CommentListEntity) commonAdapter.get(pos)).setNc_dings("" + num);
                    ((CommentInfo.CommentListEntity) commonAdapter.get(pos)).setIf_like(0);
                    commonAdapter.notifyDataSetChanged();
                    ToastUtil.getInstance().showToast(PhotoDetailCommentActivity.this, (String) SPUtils.get(PhotoDetailCommentActivity.this, "msg", "取消点赞"));
                }
            }
        }, token, this.id, id);
    }

    /**
     * 回复
     */
    private void showReplyPop(final int pos, final String id, String name) {
        // Same bottom dialog as the new-comment one, but its send button replies to the tapped
        // comment.
        View wnd = LayoutInflater.from(this).inflate(R.layout.popwin_critical_add, null);
        // Replaces the stored dialog so the reply success handler dismisses this one.
        dialog = new Dialog(this, R.style.Dialogs);
        dialog.setContentView(wnd);
        //	设置Dialog位置
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = getWindowManager().getDefaultDisplay().getHeight(); // 新位置Y坐标
        dialog.onWindowAttributesChanged(lp);
        //软键盘弹出
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final EditText etSearch = (EditText) wnd.findViewById(R.id.et_search);
        // The hint shows the name being replied to, prefixed with " @ ".
        etSearch.setHint(" @ " + name);
        // The listener carries the data index and nc_id so the result can be applied to that row.
        wnd.findViewById(R.id.tv_send).setOnClickListener(new ReplySendClickListener(this, etSearch, pos, id));
        dialog.show();
    }

    /**
     * 回复
     */
    final void reply(final int pos, final String id, String content) {
        // Sends content as a reply to the comment with this nc_id under the current item.
        String token = (String) SPUtils.get(PhotoDetailCommentActivity.this, "token", "");
        Api.getInstance(PhotoDetailCommentActivity.this).reply(new Subscriber<AddReplyinfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Failure only shows a toast and leaves the dialog open.
                ToastUtil.getInstance().showToast(PhotoDetailCommentActivity.this, "回复失败");
            }

            @Override
            public void onNext(AddReplyinfo addReplyinfo) {
                if (addReplyinfo != null) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    ((CommentInfo.CommentListEntity) commonAdapter.get(pos)).setReply_info(addReplyinfo.getComment_info());
                    // The new reply becomes the row's preview and the count string goes up by one,
                    // e.g. "2" to "3", so convert shows both without a reload.
                    int num = Integer.valueOf(((CommentInfo.CommentListEntity) commonAdapter.get(pos)).getReply_count()) + 1;
                    ((CommentInfo.CommentListEntity) commonAdapter.get(pos)).setReply_count(String.valueOf(num));
                    commonAdapter.notifyDataSetChanged();//adapter刷新
                    ToastUtil.getInstance().showToast(PhotoDetailCommentActivity.this, (String) SPUtils.get(PhotoDetailCommentActivity.this, "msg", "回复成功"));
                }

            }
        }, token, this.id, id, content);
    }

    /**
     * Called by the view binder's debounced listeners for the back button and the reply bar.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commonTitle_iv_back:
                finish();
                // Reverse of the slide used by startAction.
                overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);

                break;
            case R.id.rl_reply:
                // The reply bar opens the new-comment dialog, not a reply to a particular comment.
                showCriticalAddPop();
                break;
        }

    }


}
