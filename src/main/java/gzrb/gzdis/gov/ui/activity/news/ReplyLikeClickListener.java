/*
 * Handles taps on a reply row's like icon. It chooses between liking and unliking from the row's
 * if_like flag, not from the icon shown, and without a login token it opens the login screen
 * instead.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.text.TextUtils;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.bean.CommentInfo;
import gzrb.gzdis.gov.ui.activity.login.LoginActivity;

   class ReplyLikeClickListener implements View.OnClickListener {
    final NewsReplyActivity activity;
        final CommentInfo.CommentListEntity.ReplyInfoEntity info;
        final ViewHolderHelper helper;


        ReplyLikeClickListener(NewsReplyActivity activity, CommentInfo.CommentListEntity.ReplyInfoEntity item, ViewHolderHelper helper) {
            this.activity = activity;
            this.info = item;
            this.helper = helper;
        }

        @Override
        public void onClick(View v) {
            String token = (String) SPUtils.get(activity, "token", "");
            if(!TextUtils.isEmpty(token)){
                // An if_like of 0 means the reply is not yet liked. The holder position minus two
                // is used as the commonAdapter index, and the success callback reads and updates
                // the item at that same index.
                if(info.getIf_like()==0){
                    activity.commentLike(helper.getPosition()-2,info.getNc_id());
                }else {
                    activity.cancleCommentLike(helper.getPosition()-2,info.getNc_id());
                }

            }else {
                LoginActivity.startAction(activity);
            }
        }
    }
