/*
 * Handles the result of a local-database collection toggle. On success it flips addCollectionFlag
 * and makes isCollect and the save icon match; errors are ignored.
 */
package gzrb.gzdis.gov.ui.activity.news;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.updata.NewsDetailLocalDao;

class TyAudioContentActivity$11 implements NewsDetailLocalDao.SQLiteListenerCall {
    final TyAudioContentActivity activity;

    TyAudioContentActivity$11(TyAudioContentActivity activity) {
        this.activity = activity;
    }

    public void onSuccess() {
        this.activity.addCollectionFlag = !this.activity.addCollectionFlag;
        // The flag is tested after it is flipped. For example, true becomes false, which marks the
        // item collected and shows the highlighted save icon.
        if (!this.activity.addCollectionFlag) {
            this.activity.isCollect = true;
            this.activity.ivCollect.setImageResource(R.mipmap.icon_save_click);
            return;
        }
        this.activity.isCollect = false;
        this.activity.ivCollect.setImageResource(R.mipmap.icon_save);
    }

    public void onError(Exception e) {
    }
}
