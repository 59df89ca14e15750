/*
 * Binds the fragment's view fields to views in its layout and wires up click handling. bind looks
 * up each required view by id, casts it to the field's type and stores it on the target. The back
 * and share icons both go to the fragment's onViewClicked, and the date label goes to onclick.
 * unbind later clears the stored fields.
 */
package gzrb.gzdis.gov.ui.fragment.paper;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;

public class GzdisGovNewsChannelFragment$$ViewBinder<T extends GzdisGovNewsChannelFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing, so every id listed here must exist in the
        // layout passed as source. The quoted text names the field or method in that error.
        view = (View) finder.findRequiredView(source, R.id.view_status_bar_header, "field 'mViewStatusBar'");
        target.mViewStatusBar = (View) view;
        view = (View) finder.findRequiredView(source, R.id.ll_paper_top, "field 'mViewStatusBarPar'");
        target.mViewStatusBarPar = (View) view;
        view = (View) finder.findRequiredView(source, R.id.rl_title_header, "field 'commonTitleRL'");
        // castView checks that the found view has the field's type. The two plain View fields
        // above need no narrowing, so they skip this step.
        target.commonTitleRL = (RelativeLayout) finder.castView(view, R.id.rl_title_header, "field 'commonTitleRL'");
        view = (View) finder.findRequiredView(source, R.id.commonTitle_iv_back, "field 'commonTitleIvBack' and method 'onViewClicked'");
        target.commonTitleIvBack = (ImageView) finder.castView(view, R.id.commonTitle_iv_back, "field 'commonTitleIvBack'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.commonTitle_tv_tittle, "field 'commonTitle'");
        target.commonTitle = (TextView) finder.castView(view, R.id.commonTitle_tv_tittle, "field 'commonTitle'");
        view = (View) finder.findRequiredView(source, R.id.commonTitle_iv_share, "field 'commonShare' and method 'onViewClicked'");
        target.commonShare = (ImageView) finder.castView(view, R.id.commonTitle_iv_share, "field 'commonShare'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
        target.loadedTip = (LoadingTip) finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
        view = (View) finder.findRequiredView(source, R.id.tv_gzdisgov_title, "field 'dateName'");
        target.dateName = (TextView) finder.castView(view, R.id.tv_gzdisgov_title, "field 'dateName'");
        view = (View) finder.findRequiredView(source, R.id.gzdisgov_vp_paper, "field 'ddgzVpViewPager'");
        target.ddgzVpViewPager = (ViewPager) finder.castView(view, R.id.gzdisgov_vp_paper, "field 'ddgzVpViewPager'");
        // The date label is bound only for its click and is stored in no field, so unbind has
        // nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.tv_date, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling every stored view stops the fragment from keeping the old view tree alive after
        // its views go away.
        target.mViewStatusBar = null;
        target.mViewStatusBarPar = null;
        target.commonTitleRL = null;
        target.commonTitleIvBack = null;
        target.commonTitle = null;
        target.commonShare = null;
        target.loadedTip = null;
        target.dateName = null;
        target.ddgzVpViewPager = null;
    }
}
