/*
 * Binds the dialog activity's layout views to its fields and wires its three buttons to one click
 * handler. bind looks up each view by resource id and casts it to the field's widget type. The
 * quoted description strings name the field or method being bound, for use in any error the finder
 * reports when a view is missing or of the wrong type. unbind sets the same seven fields back to
 * null, so bind must run before the activity touches them.
 */
package gzrb.gzdis.gov.ui.activity.comm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gzrb.gzdis.gov.R;

public class NeedPermissionDialogActivity$$ViewBinder<T extends NeedPermissionDialogActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so the layout must contain every id bound here, and the cast
        // must match the declared field type.
        view = (View) finder.findRequiredView(source, R.id.root_pop_layout, "field 'rootDialogView'");
        target.rootDialogView = (RelativeLayout) finder.castView(view, R.id.root_pop_layout, "field 'rootDialogView'");

        view = (View) finder.findRequiredView(source, R.id.rl_permission_storage, "field 'rlPermissionStorage'");
        target.rlPermissionStorage = (RelativeLayout) finder.castView(view, R.id.rl_permission_storage, "field 'rlPermissionStorage'");

        view = (View) finder.findRequiredView(source, R.id.rl_permission_location, "field 'rlPermissionLocation'");
        target.rlPermissionLocation = (RelativeLayout) finder.castView(view, R.id.rl_permission_location, "field 'rlPermissionLocation'");

        // tv_i_get, cancel_btn and next_btn all route to the same target.onclick, which tells them
        // apart by view id.
        view = (View) finder.findRequiredView(source, R.id.tv_i_get, "field 'tvIGet' and method 'onclick'");
        target.tvIGet = (TextView) finder.castView(view, R.id.tv_i_get, "field 'tvIGet'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.ll_cancel_ok, "field 'llCancelOkParent'");
        target.llCancelOkParent = (LinearLayout) finder.castView(view, R.id.ll_cancel_ok, "field 'llCancelOkParent'");

        view = (View) finder.findRequiredView(source, R.id.cancel_btn, "field 'tvCancelBtn' and method 'onclick'");
        target.tvCancelBtn = (TextView) finder.castView(view, R.id.cancel_btn, "field 'tvCancelBtn'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.next_btn, "field 'tvOkBtn' and method 'onclick'");
        target.tvOkBtn = (TextView) finder.castView(view, R.id.next_btn, "field 'tvOkBtn'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field drops the view references so nothing keeps the old layout
        // after unbinding.
        target.rootDialogView = null;
        target.rlPermissionStorage = null;
        target.rlPermissionLocation = null;
        target.tvIGet = null;
        target.llCancelOkParent = null;
        target.tvCancelBtn = null;
        target.tvOkBtn = null;
    }
}
