/*
 * Binds the home news fragment's view fields to views in its inflated layout, and sends clicks on
 * five of those views to the fragment's onClick. bind looks up each view by resource id through
 * the Finder; the string argument names the field or method that needs the view, so a missing
 * required view fails with that name in the message. Fields typed more narrowly than View go
 * through castView. unbind clears the same thirteen fields so the fragment stops holding views
 * once its view is gone.
 */
package gzrb.gzdis.gov.ui.fragment.main;

import android.view.View;

import gzrb.gzdis.gov.R;

public class HomeFragmentNews$$ViewBinder<T extends gzrb.gzdis.gov.ui.fragment.main.HomeFragmentNews> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        // The status bar spacer and the header bottom line are plain View fields, so they are
        // assigned directly without castView.
        target.mViewStatusBar = view;
        view = finder.findRequiredView(source, R.id.top_line, "field 'mHeaderBottomLine'");
        target.mHeaderBottomLine = view;
        view = finder.findRequiredView(source, R.id.header_bg, "field 'mHeaderImgBg'");
        target.mHeaderImgBg = finder.castView(view, R.id.header_bg, "field 'mHeaderImgBg'");
        view = finder.findRequiredView(source, R.id.iv_index_top_fonts_log, "field 'headerTextImg'");
        target.headerTextImg = finder.castView(view, R.id.iv_index_top_fonts_log, "field 'headerTextImg'");
        // This view is both a field and a click target, which is why the description names the
        // field and the method.
        view = finder.findRequiredView(source, R.id.imb_search, "field 'headerImgSearchIcon' and method 'onClick'");
        target.headerImgSearchIcon = finder.castView(view, R.id.imb_search, "field 'headerImgSearchIcon'");
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still being debounced. Any click that passes reaches onClick with the clicked view, and
        // onClick picks its action by view id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.top_tab_iv_me, "field 'headerImgMineIcon'");
        target.headerImgMineIcon = finder.castView(view, R.id.top_tab_iv_me, "field 'headerImgMineIcon'");
        view = finder.findRequiredView(source, R.id.iv_channel_more, "field 'headerImgListAddIcon' and method 'onClick'");
        target.headerImgListAddIcon = finder.castView(view, R.id.iv_channel_more, "field 'headerImgListAddIcon'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.header_top2_ll, "field 'mHeaderTop2Ll'");
        target.mHeaderTop2Ll = finder.castView(view, R.id.header_top2_ll, "field 'mHeaderTop2Ll'");
        view = finder.findRequiredView(source, R.id.header_top_ll, "field 'mHeaderTop1Ll'");
        target.mHeaderTop1Ll = finder.castView(view, R.id.header_top_ll, "field 'mHeaderTop1Ll'");
        view = finder.findRequiredView(source, R.id.header_top1_ll_style1, "field 'mHeaderTop1LlStyle1'");
        target.mHeaderTop1LlStyle1 = finder.castView(view, R.id.header_top1_ll_style1, "field 'mHeaderTop1LlStyle1'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
        target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
        // The next three views are looked up only to attach a click listener. No field keeps them,
        // so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.iv_search_style1, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.top_tab_ll_me, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are nulled here. The click listeners stay on the views, which are discarded
     * together with the fragment's view hierarchy.
     */
    @Override public void unbind(T target) {
        target.mViewStatusBar = null;
        target.mHeaderBottomLine = null;
        target.mHeaderImgBg = null;
        target.headerTextImg = null;
        target.headerImgSearchIcon = null;
        target.headerImgMineIcon = null;
        target.headerImgListAddIcon = null;
        target.mHeaderTop2Ll = null;
        target.mHeaderTop1Ll = null;
        target.mHeaderTop1LlStyle1 = null;
        target.tabs = null;
        target.viewPager = null;
        target.loadedTip = null;
    }
}
