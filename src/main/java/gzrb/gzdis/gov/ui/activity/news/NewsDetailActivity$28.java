/*
 * Receives the result of a local collection write and updates the enclosing activity's collect
 * state and icon; onError does nothing, so a failed write leaves both unchanged.
 */
package gzrb.gzdis.gov.ui.activity.news;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.updata.NewsDetailLocalDao;

class NewsDetailActivity$28 implements NewsDetailLocalDao.SQLiteListenerCall {
    final NewsDetailActivity activity;

    NewsDetailActivity$28(NewsDetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onError(Exception exception) {
    }

    @Override
    public void onSuccess() {
      // Each success flips the flag; a flag that was true becomes false and shows the saved icon
      // with its animation, while false becomes true and restores the plain icon.
      this.activity.addCollectionFlag ^= true;
      if (!this.activity.addCollectionFlag) {
        this.activity.isCollect = true;
        this.activity.ivCollect.setImageResource(R.mipmap.icon_save_click);
        this.activity.ivCollect.setAnimation(this.activity.btnIconAnimation);
        this.activity.btnIconAnimation.start();
      }else{
        this.activity.isCollect = false;
        this.activity.ivCollect.setImageResource(R.mipmap.icon_save);
      }
    }
  }
