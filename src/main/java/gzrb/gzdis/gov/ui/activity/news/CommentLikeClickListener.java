/*
 * Toggles a like on one comment row. Depending on the entity's if_like flag, it asks the activity
 * to add or cancel the like for that comment's nc_id.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;

import gzrb.gzdis.gov.bean.CommentInfo;

class CommentLikeClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final CommentInfo.CommentListEntity info;
    final ViewHolderHelper helper;

    CommentLikeClickListener(CommentAdapter adapter, CommentInfo.CommentListEntity info, ViewHolderHelper helper) {
        this.adapter = adapter;
        this.info = info;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {

        if (info.getIf_like() == 0) {//0未赞 1赞
            // The holder position minus 2 is the data index, the same offset the activity's
            // item-click handler uses; e.g. holder position 3 targets item 1.
            adapter.activity.commentLike(helper.getPosition() - 2, info.getNc_id());

        } else {
            adapter.activity.cancleCommentLike(helper.getPosition() - 2, info.getNc_id());

        }
    }

}
