/*
 * A ButterKnife view binder for MoreAttentionActivity. It stores the list view, loading tip and
 * empty-state view in the activity's fields. It also routes clicks on the search row and the back
 * button to the activity's OnClick, which switches on the view ID.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;

public class MoreAttentionActivity$$ViewBinder<T extends MoreAttentionActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.lvAllEyes = finder.castView((View) finder.findRequiredView(source, R.id.lv_all_eyes, "field 'lvAllEyes'"), R.id.lv_all_eyes, "field 'lvAllEyes'");
		target.loadingTip = finder.castView((View) finder.findRequiredView(source, R.id.loadedTip, "field 'loadingTip'"), R.id.loadedTip, "field 'loadingTip'");
		// llEmpty is typed as a plain View, so no cast is needed.
		target.llEmpty = (View) finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
		View view;
		view = (View) finder.findRequiredView(source, R.id.rl_search, "method 'OnClick'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.commonTitle_iv_back, "method 'OnClick'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the three fields are cleared, and the click listeners stay attached to their views.
		target.lvAllEyes = null;
		target.loadingTip = null;
		target.llEmpty = null;
	}
}
