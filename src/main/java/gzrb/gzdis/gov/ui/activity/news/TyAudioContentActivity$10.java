/*
 * Handles the result of a local-database like toggle. On success it flips addLikeFlag and makes
 * isLike and the like icon match; errors are ignored.
 */
package gzrb.gzdis.gov.ui.activity.news;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.updata.NewsDetailLocalDao;

class TyAudioContentActivity$10 implements NewsDetailLocalDao.SQLiteListenerCall {
    final TyAudioContentActivity activity;

    TyAudioContentActivity$10(TyAudioContentActivity activity) {
        this.activity = activity;
    }

    public void onSuccess() {
        this.activity.addLikeFlag = !this.activity.addLikeFlag;
        // The flag is tested after it is flipped. For example, true becomes false, which sets
        // isLike to true and shows the highlighted icon.
        if (!this.activity.addLikeFlag) {
            this.activity.isLike = true;
            this.activity.ivLike.setImageResource(R.mipmap.icon_likes_click);
            return;
        }
        this.activity.isLike = false;
        this.activity.ivLike.setImageResource(R.mipmap.icon_like);
    }

    public void onError(Exception e) {
    }
}
