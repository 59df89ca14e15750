/*
 * Fills PhotoDetailCommentActivity's view fields and wires the back button and reply bar to the
 * activity's onClick. ButterKnife.bind in the activity's onCreate runs bind, and unbind clears the
 * same six fields.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;

public class PhotoDetailCommentActivity$$ViewBinder<T extends PhotoDetailCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the given description if the id is not in the activity's
        // views, so each of these six ids must be present in its layout.
        view = (View) finder.findRequiredView(source, R.id.commonTitle_iv_back, "field 'commonTitleIvBack' and method 'onClick'");
        target.commonTitleIvBack = (ImageView) finder.castView(view, R.id.commonTitle_iv_back, "field 'commonTitleIvBack'");
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first, so a quick double tap does not finish the activity twice or open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Views without a click handler are only looked up and cast to their field types.
        target.rvContent = (IRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'"), R.id.rv_content, "field 'rvContent'");
        target.loadedTip = (LoadingTip) finder.castView((View) finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'"), R.id.loadedTip, "field 'loadedTip'");
        target.commonTitleTvTittle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'"), R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
        target.commonTitleIvSetting = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.commonTitle_iv_setting, "field 'commonTitleIvSetting'"), R.id.commonTitle_iv_setting, "field 'commonTitleIvSetting'");
        view = (View) finder.findRequiredView(source, R.id.rl_reply, "field 'rlReply' and method 'onClick'");
        target.rlReply = (RelativeLayout) finder.castView(view, R.id.rl_reply, "field 'rlReply'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null drops the activity's references to its views once unbinding
        // runs.
        target.commonTitleIvBack = null;
        target.rvContent = null;
        target.loadedTip = null;
        target.commonTitleTvTittle = null;
        target.commonTitleIvSetting = null;
        target.rlReply = null;

    }
}
