/*
 * Builds an iOS-style dialog from view_ios_alert_dialog in fluent style. builder must be called
 * first: it inflates the layout, looks up the views and creates the Dialog that every setter and
 * show use. The title and both buttons start hidden and appear when set, and the divider line
 * shows only while both buttons are visible. Buttons set with a plain OnClickListener always
 * dismiss after the listener runs. The Dialog-aware positive variant lets the caller choose.
 */
package com.jaydenxiao.common.commonwidget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import gzrb.gzdis.gov.R;

/**
 * des:仿iOS的提示对话框：标题、内容、确定与取消按钮，点按钮后关闭
 */
public class IosAlertDialog {

    /** 点击时拿到对话框本身，可自行决定是否关闭 */
    public interface OnClickIosAlertDialogListener {
        /**
         * The dialog is passed in so the listener can dismiss it itself.
         */
        void onClick(Dialog dialog, View view);
    }

    private final Context context;
    /**
     * This stays null until builder runs, so calling any setter first throws.
     */
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private Button btnNeg;
    private Button btnPos;
    private View imgLine;

    public IosAlertDialog(Context context) {
        this.context = context;
    }

    public IosAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_ios_alert_dialog, null);
        txtTitle = (TextView) view.findViewById(R.id.txt_title);
        txtMsg = (TextView) view.findViewById(R.id.txt_msg);
        btnNeg = (Button) view.findViewById(R.id.btn_neg);
        btnPos = (Button) view.findViewById(R.id.btn_pos);
        imgLine = view.findViewById(R.id.img_line);
        // The title, buttons and divider stay hidden until a setter reveals them, so unset parts
        // take no space.
        txtTitle.setVisibility(View.GONE);
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        imgLine.setVisibility(View.GONE);
        // The dialog is themed with AlertDialogStyle and holds the inflated view.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public IosAlertDialog setTitle(String title) {
        // A null or empty title keeps the title hidden; the text is still assigned.
        txtTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        txtTitle.setText(title);
        return this;
    }

    public IosAlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        return this;
    }

    public IosAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public IosAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(btnPos, text, listener);
    }

    /**
     * @param dismissOnClick 点击后是否自动关闭；为false时由监听自行关闭
     */
    public IosAlertDialog setPositiveButton(String text, final boolean dismissOnClick, final OnClickIosAlertDialogListener listener) {
        // The button is shown and the divider updated before the listener is wired.
        showButton(btnPos, text);
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, v);
                }
                // The dismiss comes after the listener. With dismissOnClick false, the dialog
                // stays open unless the listener closes it.
                if (dismissOnClick) {
                    dialog.dismiss();
                }
            }
        });
        return this;
    }

    public IosAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(btnNeg, text, listener);
    }

    /** 显示按钮；点击时先交给监听，再关闭对话框 */
    private IosAlertDialog setButton(Button button, String text, final View.OnClickListener listener) {
        showButton(button, text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // The dialog is dismissed even when no listener was given.
                dialog.dismiss();
            }
        });
        return this;
    }

    private void showButton(Button button, String text) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        // The divider reads both buttons' current visibility, so the result is the same whichever
        // button is set first. For example, with only the positive button set, the divider stays
        // gone.
        imgLine.setVisibility(btnPos.getVisibility() == View.VISIBLE && btnNeg.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    public void show() {
        // This needs builder to have run, since dialog is null before that.
        dialog.show();
    }
}
