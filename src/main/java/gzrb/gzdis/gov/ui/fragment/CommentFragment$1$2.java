/*
 * Opens NewsReplyActivity when a comment's more-replies area is tapped, passing the news id and
 * comment id of the comment this row was bound with.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.view.View;

import gzrb.gzdis.gov.bean.CommentInfo;
import gzrb.gzdis.gov.ui.activity.news.NewsReplyActivity;

class CommentFragment$1$2 implements View.OnClickListener {
  final CommentFragment$1 adapter;
  final CommentInfo.CommentListEntity info;

  CommentFragment$1$2(CommentFragment$1 adapter, CommentInfo.CommentListEntity info) {
    this.adapter = adapter;
    this.info = info;
  }

  /**
   * 评论内容跳转
   */
  @Override
  public void onClick(View v) {
      NewsReplyActivity.startAction(adapter.fragment.getActivity(), info
              .getNc_newsId(), info.getNc_id());
  }
}
