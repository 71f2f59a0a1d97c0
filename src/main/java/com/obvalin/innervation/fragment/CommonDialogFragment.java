/*
 * Builds a full-screen dialog from the commondialog layout, showing a title, a message and two
 * button labels, and chooses how the close button behaves from mode. newInstance is the only
 * factory shown, and it always sets mode 3. In that mode the close button is wired to a dismiss
 * listener, and the cancel button is hidden when no negative label is given. Confirm and cancel
 * clicks go to PositiveClickListener and NegativeClickListener, which are given the fragment and
 * the dialog.
 */
package com.obvalin.innervation.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvalin.innervation.R;

public final class CommonDialogFragment extends DialogFragment {
    private Button confirmButton = null;
    private Button cancelButton = null;
    private ImageButton closeButton = null;
    private String content = "";
    private String title;
    private TextView contentView;
    private String confirmText = "";
    private String cancelText = "";
    private int mode;
    /**
     * Set by newInstance; the click listeners are given the fragment itself, which lets them reach
     * this listener.
     */
    OptionDialogFragment.OptionListener callback;

    public static CommonDialogFragment newInstance(OptionDialogFragment.OptionListener listener,
                                                   String title, String content, String positiveText,
                                                   String negativeText) {
        CommonDialogFragment fragment = new CommonDialogFragment();

        Bundle args = new Bundle();
        // Only "index" goes into the arguments; the texts, mode and callback are held only in this
        // instance's fields.
        args.putInt("index", 3);
        fragment.setArguments(args);

        fragment.content = content;
        fragment.title = title;
        fragment.confirmText = positiveText;
        fragment.cancelText = negativeText;
        fragment.mode = 3;
        fragment.callback = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        // The dialog uses the app's dialog style, and the commondialog layout supplies every view
        // looked up below.
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setContentView(R.layout.commondialog);

        // lp is the window's own attributes object, and its width and height are set to the
        // display size in pixels so the dialog covers the screen.
        android.view.WindowManager.LayoutParams lp = dialog.getWindow()
                .getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        Rect frame = new Rect();
        getActivity().getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(frame);
        lp.height = dm.heightPixels;

        lp.width = dm.widthPixels;

        confirmButton = ((Button) dialog
                .findViewById(R.id.btnconfirm_commondialog));

        cancelButton = ((Button) dialog
                .findViewById(R.id.btncancel_commondialog));

        closeButton = (ImageButton) dialog
                .findViewById(R.id.btnclose_commondialog);

        contentView = ((TextView) dialog
                .findViewById(R.id.tvcontent_commondialog));

        TextView tvTitle = (TextView) dialog
                .findViewById(R.id.tvtitle_commondialog);

        TextView hintTv = (TextView) dialog
                .findViewById(R.id.tvhint_commondialog);
        ImageView hintIv = (ImageView) dialog
                .findViewById(R.id.ivhint_commondialog);
        // The hint text and image are always hidden, whatever the mode.
        hintTv.setVisibility(View.GONE);
        hintIv.setVisibility(View.GONE);

        tvTitle.setText(title);
        contentView.setTextColor(Color.WHITE);
        // The close button starts invisible and only modes 1, 2 and 3 make it visible; any other
        // mode keeps it hidden.
        closeButton.setVisibility(View.INVISIBLE);
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);

        // Mode 1 only wires the close button to cancel. Mode 2 also turns the message into a gray,
        // vertically centred band with 50 px side padding. Mode 3 uses a dismiss listener and
        // drops the cancel button when cancelText is null or empty.
        if (mode == 1) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new CommonDialogCloseListener(this,
                    dialog));
        } else if (mode == 2) {
            contentView.setBackgroundColor(getActivity().getResources().getColor(
                    R.color.gray));
            contentView.setGravity(Gravity.CENTER_VERTICAL);
            contentView.setMinHeight(1);
            contentView.setPadding(50, 0, 50, 0);
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new CommonDialogCancelListener(this,
                    dialog));
        } else if (mode == 3) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new CommonDialogDismissClickListener(this, dialog));

            if (TextUtils.isEmpty(cancelText))
                cancelButton.setVisibility(View.GONE);
        }

        // A null content leaves whatever text the layout's message view already has.
        if (content != null) {
            contentView.setText(content);
        }

        // Confirm and cancel listeners are attached in every mode, including when the cancel
        // button has been hidden.
        confirmButton.setOnClickListener(new PositiveClickListener(this,
                dialog));
        cancelButton.setOnClickListener(new NegativeClickListener(this, dialog));

        return dialog;
    }
}
