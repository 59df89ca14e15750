/*
 * Handles the send button in the reply dialog. With a stored login token it trims the input and
 * passes it, together with the target comment id, to the activity's reply; otherwise it opens the
 * login screen.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.ui.activity.login.LoginActivity;
import gzrb.gzdis.gov.utils.ToastUtil;

class ReplyClickListener implements View.OnClickListener {
    final NewsReplyActivity activity;
    final EditText etSearch;
    final String ncId;

    ReplyClickListener(NewsReplyActivity activity,EditText etSearch,String ncId){
        this.activity = activity;
        this.etSearch =etSearch;
        this.ncId = ncId;
    }

    @Override
    public void onClick(View view) {
        String token = (String) SPUtils.get(activity, "token", "");
        if(!TextUtils.isEmpty(token)){
            // Because of trim, input made only of spaces counts as empty and is rejected with a
            // toast instead of being sent.
            String s = etSearch.getText().toString().trim();
            if(!TextUtils.isEmpty(s)){
                activity.reply(ncId,s);
            }else {
                ToastUtil.getInstance().showToast(activity,"回复内容不能为空");
            }
        }else {
            LoginActivity.startAction(activity);
        }
    }
}
