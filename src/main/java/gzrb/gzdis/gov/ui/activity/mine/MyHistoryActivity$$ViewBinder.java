/*
 * Binds the history screen's five view fields to views found by resource id in the given source,
 * and routes taps on the back icon and the clear text to the activity's onClick. Both click
 * listeners are ButterKnife debouncing listeners. unbind drops the field references again, so the
 * fields hold views only between bind and unbind.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.view.View;

public class MyHistoryActivity$$ViewBinder<T extends gzrb.gzdis.gov.ui.activity.mine.MyHistoryActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the field and method for the error ButterKnife raises when
        // no view with this id exists in the source.
        view = finder.findRequiredView(source, gzrb.gzdis.gov.R.id.commonTitle_iv_back, "field 'commonTitleIvBack' and method 'onClick'");
        target.commonTitleIvBack = finder.castView(view, gzrb.gzdis.gov.R.id.commonTitle_iv_back, "field 'commonTitleIvBack'");
        // The debouncing listener ignores clicks that arrive before the previous one has been
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, gzrb.gzdis.gov.R.id.rv_content, "field 'rvContent'");
        target.rvContent = finder.castView(view, gzrb.gzdis.gov.R.id.rv_content, "field 'rvContent'");
        view = finder.findRequiredView(source, gzrb.gzdis.gov.R.id.loadedTip, "field 'loadedTip'");
        target.loadedTip = finder.castView(view, gzrb.gzdis.gov.R.id.loadedTip, "field 'loadedTip'");
        view = finder.findRequiredView(source, gzrb.gzdis.gov.R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
        target.commonTitleTvTittle = finder.castView(view, gzrb.gzdis.gov.R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
        // This view and the back icon call the same target.onClick, which tells them apart by view
        // id.
        view = finder.findRequiredView(source, gzrb.gzdis.gov.R.id.tv_clear, "field 'tvClear' and method 'onClick'");
        target.tvClear = finder.castView(view, gzrb.gzdis.gov.R.id.tv_clear, "field 'tvClear'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the five field references are cleared; the click listeners set in bind stay on their
     * views.
     */
    public void unbind(T target) {
        target.commonTitleIvBack = null;
        target.rvContent = null;
        target.loadedTip = null;
        target.commonTitleTvTittle = null;
        target.tvClear = null;
    }

}
