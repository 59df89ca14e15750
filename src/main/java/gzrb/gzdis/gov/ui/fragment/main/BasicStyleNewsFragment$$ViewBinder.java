/*
 * Binds the fragment's layout to its fields and click handlers. bind looks up each required view
 * by id in source, stores three of them in the target's package-visible fields, and gives the
 * search icon and the "me" tab click listeners that forward to target.onClick. unbind clears only
 * those three fields.
 */
package gzrb.gzdis.gov.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gzrb.gzdis.gov.R;

public class BasicStyleNewsFragment$$ViewBinder<T extends gzrb.gzdis.gov.ui.fragment.main.BasicStyleNewsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is not in the inflated
        // layout, so each of these ids must exist in it.
        view = finder.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        target.mViewStatusBar = (View) view;
        view = finder.findRequiredView(source, R.id.header_bg, "field 'headerImg'");
        target.headerImg = (ImageView) finder.castView(view, R.id.header_bg, "field 'headerImg'");
        view = finder.findRequiredView(source, R.id.commonTitle_tv_tittle, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.commonTitle_tv_tittle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        // ButterKnife's DebouncingOnClickListener ignores rapid repeated clicks before calling
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.top_tab_ll_me, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The click listeners stay attached to their views; only the field references are dropped.
        target.mViewStatusBar = null;
        target.headerImg = null;
        target.tvTitle = null;
    }
}
