/*
 * Connects the live detail screen's layout to the activity. Each view is looked up by id, cast and
 * stored in the matching activity field, and clickable views get a debounced listener that
 * forwards to the activity's click handlers. bind must run before any field is used. unbind sets
 * every stored field back to null so the activity drops its view references. The string arguments
 * only describe the field or method in the error raised when a required view is absent.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gzrb.gzdis.gov.R;

// Generated code from Butter Knife. Do not modify!
public class LiveDetailActivity$$ViewBinder<T extends gzrb.gzdis.gov.ui.activity.news.LiveDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every id bound here must exist in the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.tv_tab_left, "field 'tvTabLeft'");
    // castView fails with the description if the found view is not the type declared for the field
    // in the activity.
    target.tvTabLeft = finder.castView(view, R.id.tv_tab_left, "field 'tvTabLeft'");
    view = finder.findRequiredView(source, R.id.tv_tab_left_line, "field 'tvTabLeftLine'");
    target.tvTabLeftLine = finder.castView(view, R.id.tv_tab_left_line, "field 'tvTabLeftLine'");
    view = finder.findRequiredView(source, R.id.tv_tab_right, "field 'tvTabRight'");
    target.tvTabRight = finder.castView(view, R.id.tv_tab_right, "field 'tvTabRight'");
    view = finder.findRequiredView(source, R.id.tv_tab_right_line, "field 'tvTabRightLine'");
    target.tvTabRightLine = finder.castView(view, R.id.tv_tab_right_line, "field 'tvTabRightLine'");
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'");
    target.videoplayer = finder.castView(view, R.id.videoplayer, "field 'videoplayer'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.rl_reply, "field 'rlCommentIntutPart' and method 'onClick'");
    target.rlCommentIntutPart = finder.castView(view, R.id.rl_reply, "field 'rlCommentIntutPart'");
    // DebouncingOnClickListener drops a click that follows another too quickly, then calls
    // doClick, which hands the view to onClick(View) so that its id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_comment_icon_parent, "field 'rlCommentIconParentPart'");
    target.rlCommentIconParentPart = finder.castView(view, R.id.rl_comment_icon_parent, "field 'rlCommentIconParentPart'");
    // The comment icon and the reply area both reach onClick(View), whose switch opens the same
    // comment dialog for either id.
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onClick'");
    target.ivComment = finder.castView(view, R.id.iv_comment, "field 'ivComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'");
    target.tvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'");
    view = finder.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onClick'");
    target.ivLike = finder.castView(view, R.id.iv_like, "field 'ivLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_like_num, "field 'tvLikeNum'");
    target.tvLikeNum = finder.castView(view, R.id.tv_like_num, "field 'tvLikeNum'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
    // Like and collect taps are toggled in the local store by onClick(View), not sent to the
    // server.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The loading tip also routes to onClick(View), whose switch has no case for this id, so a tap
    // here changes nothing.
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip' and method 'onClick'");
    target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The back arrow is bound to two methods with the same name, and the description string lists
    // both.
    view = finder.findRequiredView(source, R.id.commonTitle_iv_back, "field 'commonTitleIvBack', method 'onClick', and method 'onClick'");
    target.commonTitleIvBack = finder.castView(view, R.id.commonTitle_iv_back, "field 'commonTitleIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The no-argument onClick runs first and finishes the activity; onClick(View) then finds
        // no case for the back id, so only the first call acts.
        target.onClick();
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_live_related, "field 'rvLiveRelated'");
    target.rvLiveRelated = finder.castView(view, R.id.rv_live_related, "field 'rvLiveRelated'");
    view = finder.findRequiredView(source, R.id.rl_live_related, "field 'rlLiveRelated'");
    target.rlLiveRelated = finder.castView(view, R.id.rl_live_related, "field 'rlLiveRelated'");
    view = finder.findRequiredView(source, R.id.rl_bottom_item_layout, "field 'rl_bottom_item'");
    target.rl_bottom_item = finder.castView(view, R.id.rl_bottom_item_layout, "field 'rl_bottom_item'");
    // The two tab containers have no fields; they only forward to onViewClicked, which maps each
    // id to tab 1 or tab 2.
    view = finder.findRequiredView(source, R.id.ll_tab_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing the fields lets the views be collected; after this, any use of them in the activity
   * would hit null.
   */
  @Override public void unbind(T target) {
    target.tvTabLeft = null;
    target.tvTabLeftLine = null;
    target.tvTabRight = null;
    target.tvTabRightLine = null;
    target.videoplayer = null;
    target.rlBottom = null;
    target.rlCommentIntutPart = null;
    target.rlCommentIconParentPart = null;
    target.ivComment = null;
    target.tvCommentNum = null;
    target.ivLike = null;
    target.tvLikeNum = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.loadedTip = null;
    target.commonTitleIvBack = null;
    target.rvLiveRelated = null;
    target.rlLiveRelated = null;
    target.rl_bottom_item = null;
  }
}
