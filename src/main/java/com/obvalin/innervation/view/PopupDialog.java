/*
 * Builds a popup that holds two action buttons and a cancel button and is styled when created.
 * Both dimensions use MATCH_PARENT, so the popup covers the whole window it is shown over. Callers
 * set the text and click listener of each action button, may hide or show the first button, then
 * call showAt to center it over a view. The cancel button always closes it. The action buttons run
 * only the caller's listener, and the caller can close the popup through the public popup field.
 */
package com.obvalin.innervation.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.ButtonStyleUtil;

/**
 * 带两个按钮和取消按钮的弹出框
 */
public final class PopupDialog {

    private Context context;
    private LayoutInflater inflater;

    private View contentView;
    public PopupWindow popup;

    private Button button1;
    public Button button2;
    private Button cancelButton;

    public PopupDialog(Context context) {
        this.context = context;

        // 获取LayoutInflater对象
        inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 由layout文件创建一个View对象
        contentView = inflater.inflate(R.layout.popup_window_dialog, null);

        // 创建一个PopuWindow对象
        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置背景
        ColorDrawable dw = new ColorDrawable(0);
        // A fully transparent ColorDrawable (color 0) gives the window a background without
        // drawing anything over the layout.
        popup.setBackgroundDrawable(dw);

        // 设置允许在外点击消失
        popup.setOutsideTouchable(true);
        // Focusable, so the popup receives key events such as back while it is shown.
        popup.setFocusable(true);

        // 设置触摸响应事件
        popup.setTouchable(true);

        // 获取各个控件对象，并设置监听事件
        cancelButton = (Button) contentView.findViewById(R.id.cancel);
        // The cancel button closes the popup itself; no caller listener is involved.
        cancelButton.setOnClickListener(new PopupCancelListener());
        button1 = (Button) contentView.findViewById(R.id.popup_button_1);
        button2 = (Button) contentView.findViewById(R.id.popup_button_2);

        applyStyles();
    }

    public final void hideFirstButton() {
        button1.setVisibility(View.GONE);
    }

    /**
     * Replaces any earlier listener; the button stays hidden if hideFirstButton was called until
     * showFirstButton is called.
     */
    public final void setFirstButton(String text, View.OnClickListener listener) {
        button1.setText(text);
        button1.setOnClickListener(listener);
    }

    // 显示popwindow
    public final void showAt(View view) {
        // Centered with no offset; the given view only supplies the window to attach to.
        popup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public final void showFirstButton() {
        button1.setVisibility(View.VISIBLE);
    }

    public final void setSecondButton(String text, View.OnClickListener listener) {
        button2.setText(text);
        button2.setOnClickListener(listener);
    }

    // 设置控件样式
    public final void applyStyles() {
        // Both action buttons get Style.ONE and the cancel button gets Style.THREE. The
        // constructor calls this after finding the buttons, which must exist first.
        ButtonStyleUtil.applyStyle(context, button1, ButtonStyleUtil.Style.ONE);
        ButtonStyleUtil.applyStyle(context, button2, ButtonStyleUtil.Style.ONE);
        ButtonStyleUtil.applyStyle(context, cancelButton, ButtonStyleUtil.Style.THREE);
    }

    final class PopupCancelListener implements View.OnClickListener {

        @Override
        public final void onClick(View view) {
            // 关闭弹出框
            popup.dismiss();
        }
    }
}
