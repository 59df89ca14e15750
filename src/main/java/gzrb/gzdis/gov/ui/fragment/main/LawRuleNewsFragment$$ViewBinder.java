/*
 * Copies the views the fragment needs out of the inflated layout into its package-visible fields,
 * and wires the back icon's click to the fragment's onViewClicked. unbind clears the same eight
 * fields. The fragment must call bind before it touches those fields and unbind once it is done
 * with them, which LawRuleNewsFragment does in onCreateView and onDestroyView.
 */
package gzrb.gzdis.gov.ui.fragment.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gzrb.gzdis.gov.R;

public class LawRuleNewsFragment$$ViewBinder<T extends LawRuleNewsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView looks the id up inside source, and castView converts the view to the
        // field's type. The quoted text only labels the field in the error raised when the id is
        // missing or the type does not match.
        target.llMainView = finder.castView(finder.findRequiredView(source, R.id.ll_main, "field 'llMainView'"), R.id.ll_main, "field 'llMainView'");
        target.mViewStatusBar = finder.findRequiredView(source, R.id.view_status_bar_header, "field 'mViewStatusBar'");
        target.webview = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'");
        target.loadedTip = finder.castView(finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'"), R.id.loadedTip, "field 'loadedTip'");
        target.commonTitleRL = finder.castView(finder.findRequiredView(source, R.id.rl_title_header, "field 'commonTitleRL'"), R.id.rl_title_header, "field 'commonTitleRL'");
        View view;
        // One lookup serves both the field and the click listener, so the view is kept in a local.
        view = finder.findRequiredView(source, R.id.commonTitle_iv_back, "field 'commonTitleIvBack' and method 'onViewClicked'");
        target.commonTitleIvBack = finder.castView(view, R.id.commonTitle_iv_back, "field 'commonTitleIvBack'");
        // The debouncing listener ignores taps that arrive in quick succession, so a double tap
        // calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.commonTitle_tv_tittle, "field 'commonTitle'"), R.id.commonTitle_tv_tittle, "field 'commonTitle'");
        target.commonShare = finder.castView(finder.findRequiredView(source, R.id.commonTitle_iv_share, "field 'commonShare'"), R.id.commonTitle_iv_share, "field 'commonShare'");
    }

    @Override
    public void unbind(T target) {
        // After unbind every bound field is null, so any fragment code that may run later has to
        // check them for null.
        target.llMainView = null;
        target.mViewStatusBar = null;
        target.webview = null;
        target.loadedTip = null;
        target.commonTitleRL = null;
        target.commonTitleIvBack = null;
        target.commonTitle = null;
        target.commonShare = null;
    }
}
