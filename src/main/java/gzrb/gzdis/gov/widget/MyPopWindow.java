/*
 * A PopupWindow that only passes the content view, size and focusability to the superclass.
 */
package gzrb.gzdis.gov.widget;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 日期选择等用的弹出窗口
 */
public class MyPopWindow extends PopupWindow {

    public MyPopWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
