/*
 * Handles the result of the local-database like toggle: on success it flips the activity's
 * addLikeFlag and swaps the like icon to match, and on error it leaves everything as is.
 */
package gzrb.gzdis.gov.ui.activity.news;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.updata.NewsDetailLocalDao;

/** 点赞回调处理 */
class LikeResultCallback implements NewsDetailLocalDao.SQLiteListenerCall {
    final NewsPhotoDetailActivity activity;

    LikeResultCallback(NewsPhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // True means the next tap likes, so after the flip, false means the item is now liked.
        activity.addLikeFlag = !activity.addLikeFlag;
        if (!activity.addLikeFlag) {
            activity.isLike = true;
            activity.ivLike.setImageResource(R.mipmap.icon_likes_click);
        } else {
            activity.isLike = false;
            activity.ivLike.setImageResource(R.mipmap.icon_like);

        }
    }

    @Override
    public void onError(Exception e) {

    }
}
