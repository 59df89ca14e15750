/*
 * Wires the views of a PaperHomeFragment layout into its fields and sends clicks to its onClick,
 * then clears those fields again. bind looks up each view by id through the Finder and casts it to
 * the field's type. For the back arrow, both paper tabs and the other-paper entry, it also
 * installs a click listener that forwards to target.onClick. unbind nulls the same twelve fields
 * that bind assigned, so it applies to a target that was bound first.
 */
package gzrb.gzdis.gov.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;

public class PaperHomeFragment$$ViewBinder<T extends PaperHomeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each id that also gets a click listener, because the listener is set on the
        // uncast view.
        View view;
        target.rootPaperMain  = (View) finder.findRequiredView(source, R.id.root_paper_main, "field 'rootPaperMain'");
        // findRequiredView fails when the id is absent from the inflated layout. The description
        // string only names the field and method in that failure message.
        view = (View) finder.findRequiredView(source, R.id.commonTitle_iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = (ImageView) finder.castView(view, R.id.commonTitle_iv_back, "field 'ivBack'");
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. Every
        // forwarded click lands in the same onClick, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are found and cast in a single expression, since no
        // listener needs the raw view.
        target.ll_paper_tabs  = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_paper_tabs, "field 'll_paper_tabs'"), R.id.ll_paper_tabs, "field 'll_paper_tabs'");
        target.mViewStatusBar  = (View) finder.findRequiredView(source, R.id.view_status_bar_paper, "field 'mViewStatusBar'");
        target.rlPage01  = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.page01, "field 'rlPage01'"), R.id.page01, "field 'rlPage01'");
        target.gzrbNewestImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_gzrb_paper_newest, "field 'gzrbNewestImg'"), R.id.iv_gzrb_paper_newest, "field 'gzrbNewestImg'");
        target.gzjjjcNewestImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_gzjjjc_paper_newest, "field 'gzjjjcNewestImg'"), R.id.iv_gzjjjc_paper_newest, "field 'gzjjjcNewestImg'");
        target.rlPage02  = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.page02, "field 'rlPage02'"), R.id.page02, "field 'rlPage02'");
        target.rvContent = (IRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'"), R.id.rv_content , "field 'rvContent'");
        target.loadedTip  = (LoadingTip) finder.castView((View) finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'"), R.id.loadedTip, "field 'loadedTip'");
        view = (View) finder.findRequiredView(source, R.id.paper_tabs_right, "field 'llGzjjPaperPart' and method 'onClick'");
        target.llGzjjPaperPart  = (LinearLayout) finder.castView(view, R.id.paper_tabs_right, "field 'llGzjjPaperPart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.paper_tabs_left, "field 'llGZRBPaperPart' and method 'onClick'");
        target.llGZRBPaperPart  = (LinearLayout) finder.castView(view, R.id.paper_tabs_left, "field 'llGZRBPaperPart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This id has no field, only a click listener, so unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.tv_other_paper, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the view references are dropped. The target must not touch these fields after this call
     * until it is bound again.
     */
    @Override
    public void unbind(T target) {
        target.rootPaperMain  = null;
        target.ivBack = null;
        target.ll_paper_tabs  = null;
        target.mViewStatusBar  = null;
        target.rlPage01  = null;
        target.gzrbNewestImg = null;
        target.gzjjjcNewestImg = null;
        target.rlPage02  = null;
        target.rvContent = null;
        target.loadedTip  = null;
        target.llGzjjPaperPart  = null;
        target.llGZRBPaperPart  = null;
    }
}
