/*
 * Handles the send button in the new-comment dialog. Without a stored token it opens the login
 * screen; otherwise it posts the trimmed text through the activity.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.ui.activity.login.LoginActivity;
import gzrb.gzdis.gov.utils.ToastUtil;

class CommentSendClickListener implements View.OnClickListener {

	final PhotoDetailCommentActivity activity;
	final EditText etSearch;
	

	CommentSendClickListener(PhotoDetailCommentActivity activity, EditText etSearch) {
		this.activity = activity;
		this.etSearch = etSearch;
	}

	@Override
	public void onClick(View v) {
		// An empty string is the default when no token is stored, and it counts as logged out.
		String token = (String) SPUtils.get(activity, "token", "");
        if(!TextUtils.isEmpty(token)){
			String content=etSearch.getText().toString().trim();
			// Whitespace-only input trims to empty and only shows a toast, so no request is sent.
			if(!TextUtils.isEmpty(content)){
				activity.comment(content);
			}else{
				ToastUtil.getInstance().showToast(activity,"评论内容不能为空");
			}
        }else{
            LoginActivity.startAction(activity);
        }
	}
}
