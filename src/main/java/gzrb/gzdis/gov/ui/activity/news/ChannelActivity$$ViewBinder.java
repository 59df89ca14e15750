/*
 * Wires the views and click handlers of a ChannelActivity through ButterKnife: bind looks up each
 * required view by id in the source, casts it into the matching target field, and attaches click
 * listeners that forward to target.onClick, while unbind clears the four view fields.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gzrb.gzdis.gov.R;

public class ChannelActivity$$ViewBinder<T extends ChannelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click listener, so its description names both;
    // findRequiredView fails with that text if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.commonTitle_iv_back, "field 'commonTitleIvBack' and method 'onClick'");
    target.commonTitleIvBack = finder.castView(view, R.id.commonTitle_iv_back, "field 'commonTitleIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newsChannelMineRv = finder.castView((View) finder.findRequiredView(source, R.id.news_channel_mine_rv, "field 'newsChannelMineRv'"), R.id.news_channel_mine_rv, "field 'newsChannelMineRv'");
    target.newsChannelMineRvEdit = finder.castView((View) finder.findRequiredView(source, R.id.news_channel_mine_rv_edit, "field 'newsChannelMineRvEdit'"), R.id.news_channel_mine_rv_edit, "field 'newsChannelMineRvEdit'");
    target.newsChannelMoreRv = finder.castView((View) finder.findRequiredView(source, R.id.news_channel_more_rv, "field 'newsChannelMoreRv'"), R.id.news_channel_more_rv, "field 'newsChannelMoreRv'");
    // The edit button only gets a listener here, with no field set; the activity looks up its
    // TextView itself.
    view = finder.findRequiredView(source, R.id.edit_button_channel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four bound fields are reset; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.commonTitleIvBack = null;
    target.newsChannelMineRv = null;
    target.newsChannelMineRvEdit = null;
    target.newsChannelMoreRv = null;
  }
}
