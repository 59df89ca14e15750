/*
 * Fetches one page of a news item's comments through Api.getCommentList and forwards the result or
 * error to an OnLoadCommentCallback. Callers set newId, token and startPage, through the
 * constructor or the public fields, before calling doTask. They also set the callback with
 * setOnLoadCommentCallback first, because the subscriber reads that field only when each event
 * arrives.
 */
package gzrb.gzdis.gov.ui.activity.news.task;

import android.content.Context;

import com.jaydenxiao.common.commonutils.StringUtils;

import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.CommentInfo;
import gzrb.gzdis.gov.utils.task.ExecuteTask;

import rx.Subscriber;

/**
 * @desc 获取评论列表任务
 */
public class GetCommentListExecuteTask extends ExecuteTask {
    public String newId;
    public String token;
    /**
     * Page number sent with the request; it stays 1 when the no-argument constructor is used and
     * the field is not changed.
     */
    public int startPage = 1;
    public OnLoadCommentCallback mOnLoadCommentCallback;
    private Context mContext;

    public GetCommentListExecuteTask() {
    }

    public GetCommentListExecuteTask(Context mContext, String newId, String token, int startPage) {
        this.newId = newId;
        this.token = token;
        this.startPage = startPage;
        this.mContext = mContext;
    }

    @Override
    public ExecuteTask doTask() {
        // With a callback set, an empty token or newId is reported through onError and no request
        // is sent.
        if (StringUtils.isEmpty(token) || StringUtils.isEmpty(newId)) {
            if (mOnLoadCommentCallback != null) {
                mOnLoadCommentCallback.onError(new Throwable("获取新闻评论数据失败"));
                return this;
            }
        }
        getCommentList();
        return this;
    }

    // 获取评论列表
    private void getCommentList() {
        // The subscriber keeps no state of its own: onCompleted does nothing, so only onNext and
        // onError reach the callback, and each is skipped when no callback is set.
        Api.getInstance(mContext).getCommentList(new Subscriber<CommentInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mOnLoadCommentCallback != null)
                    mOnLoadCommentCallback.onError(e);
            }

            @Override
            public void onNext(CommentInfo commentList) {
                if (mOnLoadCommentCallback != null)
                    mOnLoadCommentCallback.onNext(commentList);
            }
        }, token, newId, startPage);
    }

    public void setOnLoadCommentCallback(OnLoadCommentCallback mOnLoadCommentCallback) {
        this.mOnLoadCommentCallback = mOnLoadCommentCallback;
    }

    public interface OnLoadCommentCallback {
        void onError(Throwable e);

        void onNext(CommentInfo commentList);
    }
}
