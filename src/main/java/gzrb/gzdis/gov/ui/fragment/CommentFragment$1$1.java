/*
 * Handles a tap on a comment row's like area by toggling the like through CommentFragment. When
 * the bound comment's if_like is 0 it calls commentLike, otherwise cancleCommentLike, each with
 * the comment id and the row's data index.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;

import gzrb.gzdis.gov.bean.CommentInfo;

class CommentFragment$1$1 implements View.OnClickListener {
  final CommentFragment$1 adapter;
  final CommentInfo.CommentListEntity info;
  final ViewHolderHelper helper;

  CommentFragment$1$1(CommentFragment$1 adapter, CommentInfo.CommentListEntity info, ViewHolderHelper helper) {
    this.adapter = adapter;
    this.info = info;
    this.helper = helper;
  }

  @Override
  public void onClick(View v) {
    // 减去头部多余的两项
    if (info.getIf_like() == 0) {
      // The position is read from helper at click time, not when the listener was built. For
      // example, row position 5 maps to data index 3.
      adapter.fragment.commentLike(helper.getPosition() - 2, info.getNc_id());
    } else {
      adapter.fragment.cancleCommentLike(helper.getPosition() - 2, info.getNc_id());
    }
  }
}
