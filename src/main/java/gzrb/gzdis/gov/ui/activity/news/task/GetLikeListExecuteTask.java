/*
 * Loads the like list for one news item through Api.getLikeList and hands the list or the error to
 * an OnLoadLikeCallback. newId comes from the constructor or the public field. The callback should
 * be set before doTask, since the subscriber reads that field only when a result or error arrives.
 */
package gzrb.gzdis.gov.ui.activity.news.task;

import android.content.Context;

import com.jaydenxiao.common.commonutils.StringUtils;

import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.utils.task.ExecuteTask;

import java.util.List;

import rx.Subscriber;

/**
 * @desc 获取新闻点赞数据任务
 */
public class GetLikeListExecuteTask extends ExecuteTask {
    public String newId;
    public OnLoadLikeCallback mOnLoadLikeCallback;
    private Context mContext;

    public GetLikeListExecuteTask() {
    }

    public GetLikeListExecuteTask(Context mContext, String newId) {
        this.newId = newId;
        this.mContext = mContext;
    }

    @Override
    public ExecuteTask doTask() {
        // Only newId is checked here; with a callback set, an empty id is reported through onError
        // and getLikeList is skipped.
        if (StringUtils.isEmpty(newId)) {
            if (mOnLoadLikeCallback != null) {
                mOnLoadLikeCallback.onError(new Throwable("获取新闻ID失败"));
                return this;
            }
        }
        getLikeList();
        return this;
    }

    // 获取新闻点赞数据
    private void getLikeList() {
        // Completion is not signalled to the callback; only onNext and onError are forwarded, each
        // only when a callback is set.
        Api.getInstance(mContext).getLikeList(new Subscriber<List<NewsInfo.ListEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mOnLoadLikeCallback != null)
                    mOnLoadLikeCallback.onError(e);
            }

            @Override
            public void onNext(List<NewsInfo.ListEntity> listEntities) {
                if (mOnLoadLikeCallback != null)
                    mOnLoadLikeCallback.onNext(listEntities);
            }
        }, newId);
    }

    public void setOnLoadLikeCallback(OnLoadLikeCallback mOnLoadLikeCallback) {
        this.mOnLoadLikeCallback = mOnLoadLikeCallback;
    }

    public interface OnLoadLikeCallback {
        void onError(Throwable e);

        void onNext(List<NewsInfo.ListEntity> listEntities);
    }
}
