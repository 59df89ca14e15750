/*
 * Looks up the list view and the loading tip in the source by id, casts them into the activity's
 * fields, and routes clicks on the back view through a debouncing listener to the activity's
 * onClick. Unbinding clears the two fields but leaves the click listener attached.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;

public class Hot24Activity$$ViewBinder<T extends Hot24Activity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, if the layout lacks this id.
        view = (View) finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
        target.rvContent = (IRecyclerView) finder.castView(view, R.id.rv_content, "field 'rvContent'");
        view = (View) finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
        target.loadedTip = (LoadingTip) finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
        // The back view is fetched only to attach the listener and is never stored, so unbind has
        // nothing of its own to clear for it.
        view = (View) finder.findRequiredView(source, R.id.rl_hot24_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clicked){
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.rvContent = null;
        target.loadedTip = null;

    }

}
