/*
 * Binds MyCollectActivity's view fields to the views with the matching layout ids and wires their
 * click handlers, using ButterKnife's Finder to look up each view and cast it to the field's type.
 * bind must run before the activity reads any of these fields, and unbind sets them back to null.
 * The back arrow calls the no-argument onClick. The edit text and the delete bar both call
 * onClick(View) with the clicked view, which tells them apart by id.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description is only used to name the field and handler in ButterKnife's error
        // when the required view is missing or has the wrong type.
        View view = (View) finder.findRequiredView(source, R.id.commonTitle_iv_back, "field 'commonTitleIvBack' and method 'onClick'");
        target.commonTitleIvBack = (ImageView) finder.castView(view, R.id.commonTitle_iv_back, "field 'commonTitleIvBack'");
        // DebouncingOnClickListener ignores clicks that arrive right after one it has handled, so
        // a fast double tap runs the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
        target.rvContent = (IRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'"), R.id.rv_content, "field 'rvContent'");
        target.loadedTip = (LoadingTip) finder.castView((View) finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'"), R.id.loadedTip, "field 'loadedTip'");
        target.commonTitleTvTittle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'"), R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
        view = (View) finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
        target.tvEdit = (TextView) finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_delete, "field 'rlDelete' and method 'onClick'");
        target.rlDelete = (RelativeLayout) finder.castView(view, R.id.rl_delete, "field 'rlDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    public void unbind(T target) {
        // After unbind, any code that still reaches these fields sees null, which is why the
        // activity checks rvContent and loadedTip before using them.
        target.commonTitleIvBack = null;
        target.rvContent = null;
        target.loadedTip = null;
        target.commonTitleTvTittle = null;
        target.tvEdit = null;
        target.rlDelete = null;
    }
}
