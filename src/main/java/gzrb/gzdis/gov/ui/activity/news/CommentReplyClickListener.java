/*
 * Opens the reply list for one comment, passing the activity's item id and the comment's nc_id to
 * NewsReplyActivity.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.view.View;

import gzrb.gzdis.gov.bean.CommentInfo;

class CommentReplyClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final CommentInfo.CommentListEntity info;

    CommentReplyClickListener(CommentAdapter adapter, CommentInfo.CommentListEntity info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        NewsReplyActivity.startAction(adapter.activity, adapter.activity.id, info.getNc_id());
    }

}
