/*
 * Binds the news detail screen's views into the activity's fields and routes taps on some of them
 * to the activity's single onClick handler. bind looks up each id in source through the finder,
 * casts the view to the field's type and, for six views, attaches a debouncing click listener. A
 * lookup fails with the quoted field description if the id is absent. unbind sets the same sixteen
 * fields back to null, so the views must exist in source before bind and the fields must not be
 * used after unbind.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;

public class NewsDetailActivity$$ViewBinder<T extends gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the finder searches. Because T extends NewsDetailActivity, the found views
   * can be written straight into its fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is fetched once into view and then reused for both the cast and the listener, so
    // the listener sits on exactly the object the field holds. The description string names both
    // the field and the method, which is what an error reports when the id is missing.
    view = finder.findRequiredView(source, R.id.commonTitle_iv_back, "field 'commonTitleIvBack' and method 'onClick'");
    target.commonTitleIvBack = finder.castView(view, R.id.commonTitle_iv_back, "field 'commonTitleIvBack'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while a previous one is
    // still being handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All six listeners call the same target.onClick with the tapped view, so that method must
        // tell them apart by the view it receives, for example by its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
    view = finder.findRequiredView(source, R.id.rl_reply, "field 'rlCommentIntutPart' and method 'onClick'");
    target.rlCommentIntutPart = finder.castView(view, R.id.rl_reply, "field 'rlCommentIntutPart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The comment icon container is bound as a field only. Taps on it are not routed to onClick
    // here.
    view = finder.findRequiredView(source, R.id.rl_comment_icon_parent, "field 'rlCommentIconParentPart'");
    target.rlCommentIconParentPart = finder.castView(view, R.id.rl_comment_icon_parent, "field 'rlCommentIconParentPart'");
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onClick'");
    target.ivComment = finder.castView(view, R.id.iv_comment, "field 'ivComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'");
    target.tvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'");
    view = finder.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onClick'");
    target.ivLike = finder.castView(view, R.id.iv_like, "field 'ivLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_like_num, "field 'tvLikeNum'");
    target.tvLikeNum = finder.castView(view, R.id.tv_like_num, "field 'tvLikeNum'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here to the end of bind are plain fields. None of them gets a click listener
    // in this method.
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.activity_live_theme, "field 'activityLiveTheme'");
    target.activityLiveTheme = finder.castView(view, R.id.activity_live_theme, "field 'activityLiveTheme'");
    view = finder.findRequiredView(source, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
    target.commonTitleTvTittle = finder.castView(view, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
    view = finder.findRequiredView(source, R.id.commonTitle_iv_setting, "field 'commonTitleIvSetting'");
    target.commonTitleIvSetting = finder.castView(view, R.id.commonTitle_iv_setting, "field 'commonTitleIvSetting'");
    view = finder.findRequiredView(source, R.id.commonTitle_tyh_focus_btn, "field 'commonTitleTyhFocusBtn'");
    target.commonTitleTyhFocusBtn = finder.castView(view, R.id.commonTitle_tyh_focus_btn, "field 'commonTitleTyhFocusBtn'");
  }

  /**
   * unbind clears the fields but does not detach the listeners set in bind.
   */
  @Override public void unbind(T target) {
    target.commonTitleIvBack = null;
    target.rvContent = null;
    target.loadedTip = null;
    target.rlCommentIntutPart = null;
    target.rlCommentIconParentPart = null;
    target.ivComment = null;
    target.tvCommentNum = null;
    target.ivLike = null;
    target.tvLikeNum = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.rlBottom = null;
    target.activityLiveTheme = null;
    target.commonTitleTvTittle = null;
    target.commonTitleIvSetting = null;
    target.commonTitleTyhFocusBtn = null;
  }
}
