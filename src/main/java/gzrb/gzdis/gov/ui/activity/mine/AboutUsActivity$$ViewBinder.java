/*
 * A ButterKnife view binder for AboutUsActivity. bind() looks up the back, title and settings
 * views of the common title bar by ID and stores them in the activity's fields. unbind() clears
 * those fields again.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import gzrb.gzdis.gov.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails with the given field description when the ID is absent, and
		// castView converts the result to the field's declared type.
		target.commonTitleIvBack = finder.castView((View) finder.findRequiredView(source, R.id.commonTitle_iv_back, "field 'commonTitleIvBack'"), R.id.commonTitle_iv_back, "field 'commonTitleIvBack'");
		target.commonTitleTvTittle = finder.castView((View) finder.findRequiredView(source, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'"), R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
		target.commonTitleIvSetting = finder.castView((View) finder.findRequiredView(source, R.id.commonTitle_iv_setting, "field 'commonTitleIvSetting'"), R.id.commonTitle_iv_setting, "field 'commonTitleIvSetting'");
	}

	@Override
	public void unbind(T target) {
		// Nulling the fields drops the activity's references to the views once binding is
		// released.
		target.commonTitleIvBack = null;
		target.commonTitleTvTittle = null;
		target.commonTitleIvSetting = null;
	}
}
