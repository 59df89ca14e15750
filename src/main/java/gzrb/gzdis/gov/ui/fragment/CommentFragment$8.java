/*
 * Handles the send button of the reply dialog built by CommentFragment.showReplyPop. With no
 * stored token it opens LoginActivity instead of sending. With a token it trims the typed text,
 * shows a toast if nothing is left, and otherwise hands the position, comment id and text to
 * fragment.reply.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.ui.activity.login.LoginActivity;
import gzrb.gzdis.gov.utils.ToastUtil;

class CommentFragment$8 implements View.OnClickListener {
  final CommentFragment fragment;
  final EditText etSearch;
  final int pos;
  final String commentId;

  CommentFragment$8(CommentFragment fragment, EditText etSearch, int pos, String commentId) {
    this.fragment = fragment;
    this.etSearch = etSearch;
    this.pos = pos;
    this.commentId = commentId;
  }

  @Override
  public void onClick(View v) {

    // The token is read at click time, so a login completed while the dialog is open takes effect
    // on the next tap.
    String token1 = (String) SPUtils.get(fragment.getActivity(), "token", "");
    if (!TextUtils.isEmpty(token1)) {
      String content = etSearch.getText().toString().trim();
      if (!TextUtils.isEmpty(content)) {
        fragment.reply(pos, commentId, content);
      } else {
        ToastUtil.getInstance().showToast(fragment.getActivity(), "回复内容不能为空");
      }
    } else {
      LoginActivity.startAction(fragment.getActivity());
    }
  }
}
