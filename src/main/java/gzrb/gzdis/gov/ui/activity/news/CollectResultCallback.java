/*
 * Handles the result of the local-database collect toggle: on success it flips the activity's
 * addCollectionFlag and redraws the collect icon to match, and on error it changes nothing.
 */
package gzrb.gzdis.gov.ui.activity.news;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.updata.NewsDetailLocalDao;

/** 收藏回调处理 */
class CollectResultCallback implements NewsDetailLocalDao.SQLiteListenerCall {
    final NewsPhotoDetailActivity activity;

    CollectResultCallback(NewsPhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Flag true means the next tap adds, so after the flip, false means the item is now
        // collected.
        activity.addCollectionFlag = !activity.addCollectionFlag;
        if (!activity.addCollectionFlag) {
            activity.isCollect = true;
            activity.ivCollect.setImageResource(R.mipmap.icon_save_click);
        } else {
            activity.isCollect = false;
            activity.ivCollect.setImageResource(R.mipmap.icon_save);

        }
    }

    @Override
    public void onError(Exception e) {
    }
}
