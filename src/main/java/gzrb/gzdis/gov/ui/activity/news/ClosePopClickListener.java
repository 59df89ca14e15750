/*
 * Dismisses the given PopupWindow when the view it is attached to is clicked; the activity sets it
 * on the popup's blank area.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.view.View;
import android.widget.PopupWindow;

class ClosePopClickListener implements View.OnClickListener {

	final PhotoDetailCommentActivity activity;
	final PopupWindow popWnd;
	
	ClosePopClickListener(PhotoDetailCommentActivity activity, PopupWindow popWnd) {
		this.activity = activity;
		this.popWnd = popWnd;
	}

	@Override
	public void onClick(View v) {
		popWnd.dismiss();
		
	}
}
