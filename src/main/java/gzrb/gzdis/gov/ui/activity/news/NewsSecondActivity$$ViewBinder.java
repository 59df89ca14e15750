/*
 * Binds the activity's back icon, news list, loading tip and title text from its layout into the
 * activity's package-private fields, and gives the back icon a debounced click handler that calls
 * the activity's onClick. unbind clears the same four fields.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;

public class NewsSecondActivity$$ViewBinder<T extends gzrb.gzdis.gov.ui.activity.news.NewsSecondActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, quoting the given field and method names, when the id is not in
        // the layout, so all four views must exist; castView then checks the view's type.
        view = (View) finder.findRequiredView(source, R.id.commonTitle_iv_back, "field 'commonTitleIvBack' and method 'onClick'");
        target.commonTitleIvBack = (ImageView) finder.castView(view, R.id.commonTitle_iv_back, "field 'commonTitleIvBack'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick();
                    }
                }
        );
        view = (View) finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
        target.rvContent = (IRecyclerView) finder.castView(view, R.id.rv_content, "field 'rvContent'");
        view = (View) finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
        target.loadedTip = (LoadingTip) finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
        view = (View) finder.findRequiredView(source, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
        target.commonTitleTvTittle = (TextView) finder.castView(view, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
    }

    /**
     * Nulls the fields set in bind so the activity stops referencing its views; the click listener
     * is not removed from the view.
     */
    @Override
    public void unbind(T target) {
        target.commonTitleIvBack = null;
        target.rvContent = null;
        target.loadedTip = null;
        target.commonTitleTvTittle = null;
    }
}
