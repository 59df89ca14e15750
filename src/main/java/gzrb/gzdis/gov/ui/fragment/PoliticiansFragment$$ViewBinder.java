/*
 * Connects the fragment's view fields to views in its inflated layout, and clears them again. bind
 * looks up each resource id in the source view and casts it to the field's type. unbind sets all
 * thirteen of those fields back to null. The fragment calls bind from onCreateView and unbind from
 * onDestroyView, so the fields are non-null only between those two calls.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NoScrollGridView;

import gzrb.gzdis.gov.R;

/**
 * The type parameter lets the binder fill any subclass of the fragment, because it only touches
 * fields declared on PoliticiansFragment.
 */
public class PoliticiansFragment$$ViewBinder<T extends PoliticiansFragment> implements ButterKnife.ViewBinder<T> {
    //此处泛型要为你想返回并注册的那个Fragment

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is not in the
        // layout, so a layout missing any of these views stops binding at that line.
        target.tvJob = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'"), R.id.tv_job, "field 'tvJob'");
        target.ivPhoto = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'"), R.id.iv_photo, "field 'ivPhoto'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.gvContent = (NoScrollGridView) finder.castView((View) finder.findRequiredView(source, R.id.gv_content, "field 'gvContent'"), R.id.gv_content, "field 'gvContent'");
        target.scrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
        target.loadedTip = (LoadingTip) finder.castView((View) finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'"), R.id.loadedTip, "field 'loadedTip'");
        target.llTittle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_tittle, "field 'llTittle'"), R.id.ll_tittle, "field 'llTittle'");
        target.ivPhotos = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_photos, "field 'ivPhotos'"), R.id.iv_photos, "field 'ivPhotos'");
        target.tvJobs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_jobs, "field 'tvJobs'"), R.id.tv_jobs, "field 'tvJobs'");
        target.tvNames = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_names, "field 'tvNames'"), R.id.tv_names, "field 'tvNames'");
        // viewLine is declared as a plain View, so it needs no castView step.
        target.viewLine = (View) finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.rlHead = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'"), R.id.rl_head, "field 'rlHead'");
        target.rlHeads = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_heads, "field 'rlHeads'"), R.id.rl_heads, "field 'rlHeads'");

    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets a network callback that arrives after the view is destroyed
        // notice that the view is gone; PoliticiansListSubscriber returns early when rlHead is
        // null.
        target.tvJob = null;
        target.ivPhoto = null;
        target.tvName = null;
        target.gvContent = null;
        target.scrollView = null;
        target.loadedTip = null;
        target.llTittle = null;
        target.ivPhotos = null;
        target.tvJobs = null;
        target.tvNames = null;
        target.viewLine = null;
        target.rlHead = null;
        target.rlHeads = null;
    }
}
