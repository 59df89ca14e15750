/*
 * Receives the result of a local like write and updates the enclosing activity's like state and
 * icon; onError does nothing, so a failed write leaves both unchanged.
 */
package gzrb.gzdis.gov.ui.activity.news;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.updata.NewsDetailLocalDao;

class NewsDetailActivity$27 implements NewsDetailLocalDao.SQLiteListenerCall {
    final NewsDetailActivity activity;

    NewsDetailActivity$27(NewsDetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onError(Exception exception) {
    }

    @Override
    public void onSuccess() {
      // Each success flips the flag; a flag that was true becomes false and shows the liked icon
      // with its animation, while false becomes true and restores the plain icon.
      this.activity.addLikeFlag ^= true;
      if (!this.activity.addLikeFlag) {
        this.activity.isLike = true;
        this.activity.ivLike.setImageResource(R.mipmap.icon_likes_click);
        this.activity.ivLike.setAnimation(this.activity.btnIconAnimation);
        this.activity.btnIconAnimation.start();
      }else{
        this.activity.isLike = false;
        this.activity.ivLike.setImageResource(R.mipmap.icon_like);
      }
    }
  }
