/*
 * Handles the send button of the comment dialog: with a stored login token it trims the typed text
 * and passes it to the activity's comment method, toasts when the trimmed text is empty, and opens
 * the login screen when no token is stored.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.ui.activity.login.LoginActivity;
import gzrb.gzdis.gov.utils.ToastUtil;

class CommentSubmitListener implements View.OnClickListener {
    final EditText etSearch;
    final LiveDetailActivity activity;

    CommentSubmitListener(LiveDetailActivity activity, EditText etSearch) {
        this.activity = activity;
        this.etSearch = etSearch;
    }

    @Override
    public void onClick(View v) {
        final    String s = (String) SPUtils.get(activity, "token", "");
        if (!TextUtils.isEmpty(s)) {
            String msg = etSearch.getText().toString().trim();
            // Because the text is trimmed first, input made only of spaces counts as empty.
            if (!TextUtils.isEmpty(msg)) {
               activity.comment(msg);
            } else {
                ToastUtil.getInstance().showToast(activity, "评论内容不能为空");
            }
        } else {
            LoginActivity.startAction(activity);
        }
    }
}
