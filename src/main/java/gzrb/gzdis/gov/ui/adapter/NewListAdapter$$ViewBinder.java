/*
 * ButterKnife binder for a NewListAdapter row: bind finds the like icon and the like count views
 * and stores them in the adapter's fields, and unbind sets both fields back to null.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import gzrb.gzdis.gov.R;

public class NewListAdapter$$ViewBinder<T extends NewListAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not found under source, so the row layout must
        // contain both views before bind is called.
        view = finder.findRequiredView(source, R.id.iv_like, "field 'ivLike'");
        target.ivLike = finder.castView(view, R.id.iv_like, "field 'ivLike'");
        view = finder.findRequiredView(source, R.id.tv_like_num, "field 'tvLikeNum'");
        target.tvLikeNum = finder.castView(view, R.id.tv_like_num, "field 'tvLikeNum'");
    }

    @Override
    public void unbind(T target) {
        target.ivLike = null;
        target.tvLikeNum = null;
    }
}
