/*
 * Null-tolerant helpers that read or change a View's visibility, plus two factories that inflate
 * empty-state placeholder views and fill in text or an image only when one is given.
 */
package gzrb.gzdis.gov.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import gzrb.gzdis.gov.R;

public class ViewUtils {
	public static boolean isVisible(View v) {
		return v != null && v.getVisibility() == View.VISIBLE;
	}

	public static void setViewGone(View v) {
		// The state is checked first, so a view already in the target state is not set again; a
		// null view is ignored.
		if (v != null && v.getVisibility() != View.GONE) {
			v.setVisibility(View.GONE);
		}
	}

	public static void setViewVisible(View v) {
		if (v != null && v.getVisibility() != View.VISIBLE) {
			v.setVisibility(View.VISIBLE);
		}
	}

	public static void setViewInVisible(View v) {
		if (v != null && v.getVisibility() != View.INVISIBLE) {
			v.setVisibility(View.INVISIBLE);
		}
	}

	public static View getDefaultEmptyView(Context context, String msg) {
		// Inflated without a parent, so the caller attaches the returned view; an empty or null
		// message keeps the layout's own text.
		View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view_default, null);
		if (!TextUtils.isEmpty(msg)) {
			((TextView) emptyView.findViewById(R.id.text)).setText(msg);
		}

		return emptyView;
	}

	public static View getEmptyView(Context context, int imgRes, String desc) {
		View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
		if (!TextUtils.isEmpty(desc)) {
			((TextView) emptyView.findViewById(R.id.tv_no_data)).setText(desc);
		}
		// A positive id sets that image, a negative value clears it, and zero keeps what the
		// layout defines.
		if (imgRes > 0) {
			((ImageView) emptyView.findViewById(R.id.iv_no_data)).setImageResource(imgRes);
		} else if (imgRes < 0) {
			((ImageView) emptyView.findViewById(R.id.iv_no_data)).setImageDrawable(null);
		}
		return emptyView;
	}

}
