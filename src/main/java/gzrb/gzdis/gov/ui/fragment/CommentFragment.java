/*
 * Shows the comment list for the item identified by the id argument, built on
 * BaseNormalRefreshFragment's paging, adapter and tip handling. loadDataForNet fetches a page and
 * CommentFragment$1 renders the rows. Row taps lead either to like toggling through commentLike
 * and cancleCommentLike, or to a reply dialog whose send button calls reply. Like and reply
 * results patch the cached entry at a data index in commonAdapter and call notifyDataSetChanged
 * instead of reloading. Views must be bound in onCreateView before use, and bus events for login
 * and new comments refresh the list or insert at its top.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.AddReplyinfo;
import gzrb.gzdis.gov.bean.ComentEvent;
import gzrb.gzdis.gov.bean.CommentInfo;
import gzrb.gzdis.gov.bean.Event;
import gzrb.gzdis.gov.utils.ToastUtil;
import gzrb.gzdis.gov.widget.BaseNormalRefreshFragment;

import rx.Subscriber;
import rx.functions.Action1;

public class CommentFragment extends BaseNormalRefreshFragment {
    /**
     * Set by CommentFragment$$ViewBinder in onCreateView and cleared in onDestroyView, so both are
     * null outside that window.
     */
    IRecyclerView rvContent;
    LoadingTip loadedTip;
    /**
     * Read once in init and sent with every list, like and reply request.
     */
    private String id;
    /**
     * Holds the most recent reply dialog; each showReplyPop replaces it, and a successful reply
     * dismisses it.
     */
    private Dialog dialog;
    @Override
    protected void init() {
        // Expects the arguments bundle to carry a String under "id"; a missing bundle throws here.
        id = (String) getArguments().getSerializable("id");
        emptyTip="还没有评论哦~";
    }

    @Override
    protected void initAdapter() {
        commonAdapter = new CommentFragment$1(this, getActivity(), R.layout.item_news_detail_comment);
    }

    @Override
    protected void initListener() {
        commonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                // The list position is two ahead of the data index, so position 2 is the first
                // comment. commentLike, cancleCommentLike and reply all index commonAdapter with
                // this same data index.
                showReplyPop(position - 2,
                        ((CommentInfo.CommentListEntity) commonAdapter.get(position - 2)).getNc_id(),
                        ((CommentInfo.CommentListEntity) commonAdapter.get(position - 2)).getNc_memberName());
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                // Long presses are reported as handled and do nothing.
                return true;
            }
        });
    }

    @Override
    protected void loadDataForNet() {
        // When this resource value is nonzero, no request is made: paging is switched off and the
        // empty tip is shown.
        if (getResources().getInteger(R.integer.share_bottom_module_item_status) != 0) {
            rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            rvContent.setLoadMoreScrollEnabled(false);
            showEmptyTip(loadedTip,emptyTip);
            return;
        }
        // When no one is logged in, the default empty token is sent as is.
        final String token = (String) SPUtils.get(getActivity(), "token", "");
        Api.getInstance(getActivity())
                .getCommentList(new Subscriber<CommentInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        stopLoading(loadedTip);
                        showErrorTip();
                    }

                    @Override
                    public void onNext(CommentInfo t) {
                        stopLoading(loadedTip);
                        // A null result only stops the loading tip; returnData is skipped and the
                        // list stays as it was.
                        if (null != t)
                            returnData(t.getComment_list());
                    }

                    @Override
                    public void onCompleted() {
                    }

                }, token, id, startPage);

    }


    /**
     * 给评论点赞
     */
    final void commentLike(final int pos, String commentId) {
        final String token = (String) SPUtils.get(getActivity(), "token", "");
        Api.getInstance(getActivity())
                .commentLike(new Subscriber<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.getInstance().showToast(getActivity(), "点赞失败");
                    }

                    @Override
                    public void onNext(Object t) {
                        // Local state changes only on a non-null success; on error the count and
                        // icon stay as they were. Example: nc_dings "4" becomes "5" and if_like
                        // becomes 1, so the next tap on that row cancels the like.
                        if (null != t) {
                            int like = Integer.valueOf(((CommentInfo.CommentListEntity) commonAdapter
                                    .get(pos)).getNc_dings()) + 1;
                            ((CommentInfo.CommentListEntity) commonAdapter.get(pos)).setNc_dings(like + "");
                            ((CommentInfo.CommentListEntity) commonAdapter
                                    .get(pos)).setIf_like(1);
                            commonAdapter.notifyDataSetChanged();
                            // The toast text is the "msg" value in shared preferences, falling
                            // back to the literal when none is stored.
                            ToastUtil.getInstance().showToast(getActivity(), (String) SPUtils.get(getActivity(),
                                    "msg", "点赞成功"));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, token, id, commentId);

    }


    /**
     * Cancels the like on the comment at data index pos. pos must still point to the same entry
     * when the response arrives, since a refresh or a comment inserted at the top shifts indexes
     * in between.
     */
    final void cancleCommentLike(final int pos, String commentId) {

        final String token = (String) SPUtils.get(getActivity(), "token", "");
        Api.getInstance(getActivity())
                .cancleCommentLike(new Subscriber<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.getInstance().showToast(getActivity(), "取消点赞失败");
                    }

                    @Override
                    public void onNext(Object t) {
                        if (null != t) {
                            // Mirrors commentLike: "5" drops to "4" and if_like goes back to 0.
                            int like = Integer.valueOf(((CommentInfo.CommentListEntity) commonAdapter
                                    .get(pos)).getNc_dings()) - 1;
                            ((CommentInfo.CommentListEntity) commonAdapter.get(pos)).setNc_dings(like + "");
                            ((CommentInfo.CommentListEntity) commonAdapter
                                    .get(pos)).setIf_like(0);
                            commonAdapter.notifyDataSetChanged();
                            ToastUtil.getInstance().showToast(getActivity(), (String) SPUtils.get(getActivity(),
                                    "msg", "取消点赞"));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, token, id, commentId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, which supplies the inflated view, and must come
        // before any use of rvContent or loadedTip.
        ButterKnife.bind(this, view);
        // Event keys are matched as exact strings, so they must stay spelled as the senders spell
        // them.
        mRxManager.on("LOGIN_SUCCEES", new Action1<Event>() {
            @Override
            public void call(Event t) {
                //登陆成功
                if (null != t) {
                    rereshData();
                }
            }
        });
        mRxManager.on("COMMENT_SUCCESS", new Action1<ComentEvent>() {
            @Override
            public void call(ComentEvent value) {
                if (null != value) {
                    stopLoading(loadedTip);
                    // The new comment goes to data index 0, which shifts every later data index by
                    // one.
                    commonAdapter.addAt(0, value.getValue());
                }
            }
        });
        return view;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_comment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rvContent and loadedTip through the binder after the base teardown.
        ButterKnife.unbind(this);
    }

    @Override
    public void initPresenter() {
    }

    /**
     * 回复弹窗
     */
    private void showReplyPop(final int pos, final String commentId, String memberName) {


        View popView = LayoutInflater.from(getActivity()).inflate(R.layout
                .popwin_critical_add, null);
        // A new Dialog is built on every call, and only the latest is kept in the dialog field.
        dialog = new Dialog(getActivity(), R.style.Dialogs);

        dialog.setContentView(popView);
        Window dialogWindow = dialog.getWindow();
        // 设置窗口的位置及大小
        WindowManager.LayoutParams lp = dialogWindow
                .getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = getActivity().getWindowManager().getDefaultDisplay().getHeight(); // 新位置Y坐标

        dialog.onWindowAttributesChanged(lp);
        // ADJUST_RESIZE lets the window resize when the soft keyboard opens; the layout call then
        // stretches it to full width, with height fitting its content.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.getWindow().setLayout(WindowManager.LayoutParams
                .MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        final EditText etSearch = (EditText) popView.findViewById(R.id.et_search);
        // The hint names the comment author being answered.
        etSearch.setHint(" @ " + memberName);
        //添加按钮监听
        popView.findViewById(R.id.tv_send).setOnClickListener(new CommentFragment$8(this, etSearch, pos, commentId));
        dialog.show();
    }


    /**
     * 回复
     */
    final void reply(final int pos, String commentId, String content) {

        // Takes a fresh token, although CommentFragment$8 has already checked that one exists
        // before calling.
        final String token = (String) SPUtils.get(getActivity(), "token", "");
        Api.getInstance(getActivity())
                .reply(new Subscriber<AddReplyinfo>() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog stays open, so the typed text is kept for another
                        // try.
                        ToastUtil.getInstance().showToast(getActivity(), "回复失败");
                    }

                    @Override
                    public void onNext(AddReplyinfo t) {
                        if (null != t) {
                            if (null != dialog) {
                                // Dismisses whichever dialog was shown last, then stores the
                                // returned reply as the entry's preview.
                                dialog.dismiss();
                            }
                            ((CommentInfo.CommentListEntity) commonAdapter.get(pos)).setReply_info(t
                                    .getComment_info());
                            String countText = ((CommentInfo.CommentListEntity) commonAdapter.get(pos)).getReply_count();
                            // A null or empty count starts from 0, so "" becomes "1" and "2"
                            // becomes "3".
                            int replyCount = (countText == null || countText.isEmpty() ? 0 : Integer.valueOf(countText)) + 1;
                            ((CommentInfo.CommentListEntity) commonAdapter.get(pos))
                                    .setReply_count(String.valueOf(replyCount));
                            commonAdapter.notifyDataSetChanged();
                            ToastUtil.getInstance().showToast(getActivity(), (String) SPUtils.get(getActivity(),
                                    "msg", "回复成功"));
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                }, token, id, commentId, content);
    }
}
