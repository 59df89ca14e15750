/*
 * Handles taps on the header comment's like icon. With a stored login token it calls cancleLike
 * when the activity's isLike is true and like otherwise, passing the activity's cid in both cases;
 * without a token it opens the login screen instead.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.text.TextUtils;
import android.view.View;

import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.ui.activity.login.LoginActivity;

 class LikeClickListener implements View.OnClickListener {
    final NewsReplyActivity activity;

        LikeClickListener(NewsReplyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            String token = (String) SPUtils.get(activity, "token", "");
            if(!TextUtils.isEmpty(token)){
                if(activity.isLike)
                {
                    activity.cancleLike(activity.cid);
                }else {
                    activity.like(activity.cid);
                }
            }else {
                LoginActivity.startAction(activity);
            }
        }
    }
