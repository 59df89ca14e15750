/*
 * Handles the send button in a reply dialog. Without a stored token it opens login, and with empty
 * trimmed text it shows a toast. Otherwise it asks the activity to reply to the comment it was
 * created for.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.ui.activity.login.LoginActivity;
import gzrb.gzdis.gov.utils.ToastUtil;

class ReplySendClickListener implements View.OnClickListener {

	final PhotoDetailCommentActivity activity;
	final EditText etSearch;
	/**
	 * Data index of the row being replied to, which reply uses to update that item.
	 */
	final int pos;
	/**
	 * nc_id of the comment being replied to.
	 */
	final String ncId;

	ReplySendClickListener(PhotoDetailCommentActivity activity, EditText etSearch,int pos,String ncId) {
		this.activity = activity;
		this.etSearch = etSearch;
		this.pos = pos;
		this.ncId = ncId;
	}

	@Override
	public void onClick(View v) {
		String token = (String) SPUtils.get(activity, "token", "");
		if(!TextUtils.isEmpty(token)){
			String content=etSearch.getText().toString().trim();
			if(!TextUtils.isEmpty(content)){
				activity.reply(pos,ncId,content);
			}else{
				ToastUtil.getInstance().showToast(activity,"回复内容不能为空");
			}
		}else{
			LoginActivity.startAction(activity);
		}
	}
}
