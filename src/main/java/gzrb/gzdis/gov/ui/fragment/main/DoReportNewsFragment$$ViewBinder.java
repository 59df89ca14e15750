/*
 * Connects the fragment's view fields to views in its inflated layout by resource id, and clears
 * them again. bind looks up each required view through the Finder, casts it to the field's type
 * and stores it on the target. It also gives the title-bar back icon a debounced click listener
 * that calls the fragment's onViewClicked. unbind nulls the same nine fields, so the fragment
 * keeps no view references once its view is gone. The fragment calls ButterKnife.bind in
 * onCreateView and ButterKnife.unbind in onDestroyView, and these two calls drive bind and unbind.
 */
package gzrb.gzdis.gov.ui.fragment.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.clans.fab.FloatingActionButton;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;

public class DoReportNewsFragment$$ViewBinder<T extends DoReportNewsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description names the field, so a view that is missing or of the wrong type
        // is reported against that field. The required-view lookup and castView fail with an error
        // instead of leaving the field null.
        target.llMainView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_main, "field 'llMainView'"), R.id.ll_main, "field 'llMainView'");
        target.backFb = (FloatingActionButton) finder.castView((View) finder.findRequiredView(source, R.id.back_fab, "field 'backFb'"), R.id.back_fab, "field 'backFb'");
        // No cast is needed here because the field is declared as a plain View.
        target.mViewStatusBar = (View) finder.findRequiredView(source, R.id.view_status_bar_header, "field 'mViewStatusBar'");
        target.webview = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'");
        target.loadedTip = (LoadingTip) finder.castView((View) finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'"), R.id.loadedTip, "field 'loadedTip'");
        target.commonTitleRL = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title_header, "field 'commonTitleRL'"), R.id.rl_title_header, "field 'commonTitleRL'");
        // The view is kept in a local because it is used twice: it is stored in the field and it
        // also receives the click listener below.
        View view = (View) finder.findRequiredView(source, R.id.commonTitle_iv_back, "field 'commonTitleIvBack' and method 'onViewClicked'");
        target.commonTitleIvBack = (ImageView) finder.castView(view, R.id.commonTitle_iv_back, "field 'commonTitleIvBack'");
        // A DebouncingOnClickListener drops a click that arrives right after an earlier one, so a
        // quick double tap navigates back only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.commonTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commonTitle_tv_tittle, "field 'commonTitle'"), R.id.commonTitle_tv_tittle, "field 'commonTitle'");
        target.commonShare = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.commonTitle_iv_share, "field 'commonShare'"), R.id.commonTitle_iv_share, "field 'commonShare'");
    }

    @Override
    public void unbind(T target) {
        // The fields are nulled in the same set that bind filled, so a view that was destroyed is
        // not kept alive through the fragment.
        target.llMainView = null;
        target.backFb = null;
        target.mViewStatusBar = null;
        target.webview = null;
        target.loadedTip = null;
        target.commonTitleRL = null;
        target.commonTitleIvBack = null;
        target.commonTitle = null;
        target.commonShare = null;
    }
}
