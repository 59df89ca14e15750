/*
 * An EditText whose contents cannot be copied, cut or shared. Long-press and text selection are
 * turned off, and the selection action mode is refused. Copy, cut and share commands from the
 * context menu are swallowed, while other commands such as paste still run.
 */
package com.jaydenxiao.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * des:不能复制、剪切、分享内容的输入框（密码等）
 */
public class NoCopyCutShareEditText extends EditText {

    /**
     * The only constructor takes an AttributeSet, as used when inflating from XML.
     */
    public NoCopyCutShareEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLongClickable(false);
        setTextIsSelectable(false);
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false here cancels the selection action mode, so no copy or cut
                // toolbar appears.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    /** 屏蔽复制、剪切、分享，其余(如粘贴)照常 */
    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.copy || id == android.R.id.cut || id == android.R.id.shareText) {
            // Returning false reports the item as not handled and skips the superclass, so nothing
            // reaches the clipboard.
            return false;
        }
        return super.onTextContextMenuItem(id);
    }
}
