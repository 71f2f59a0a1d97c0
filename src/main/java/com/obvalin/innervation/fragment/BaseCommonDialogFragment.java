/*
 * Builds a full-screen dialog from the commondialog layout, showing a title, content text, a
 * confirm button, an optional cancel button and a close button. The constructor stores the texts,
 * and onCreateDialog reads them once when the dialog is built. Clicks then flow through
 * ConfirmClickListener and CancelClickListener into the abstract onConfirm and onCancel hooks,
 * while CloseClickListener calls dismiss(). Subclasses supply the hooks and decide whether the
 * dialog closes.
 */
package com.obvalin.innervation.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvalin.innervation.R;

public abstract class BaseCommonDialogFragment extends android.support.v4.app.DialogFragment {
    private Listener listener;
    private String title;
    private SpannableString contentText;
    private String hintText;
    private Integer iconResId;
    private String cancelText;
    private String confirmText;

    public interface Listener {
    }

    /**
     * The content string is wrapped in a SpannableString, so tvcontent receives spannable text
     * rather than the plain string.
     */
    public BaseCommonDialogFragment(String title, String content, String confirmText, String cancelText) {
        this.title = title;
        this.cancelText = cancelText;
        this.confirmText = confirmText;

        // No constructor or setter sets an icon or a hint, so onCreateDialog always hides both the icon view
        // and the hint view.
        iconResId = null;
        hintText = null;
        contentText = new SpannableString(content);
    }

    /**
     * Called by ConfirmClickListener with the dialog built in onCreateDialog. Nothing here
     * dismisses the dialog, so an implementation that wants it closed must do that itself.
     */
    protected abstract void onConfirm(Dialog dialog);

    /**
     * Called by CancelClickListener, and only when the cancel button is visible, which needs a
     * non-null cancelText.
     */
    protected abstract void onCancel(Dialog dialog);

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        // R.style.dialog is applied to a plain Dialog rather than to a builder, so every widget
        // comes from the layout set on the next line.
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setContentView(R.layout.commondialog);
        ViewGroup.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect frame = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The window attributes take the display's full pixel size. For example, a 1080x1920
        // screen gives a 1080-wide, 1920-tall dialog window.
        lp.height = dm.heightPixels;
        lp.width = dm.widthPixels;
        Button confirm = (Button) dialog.findViewById(R.id.btnconfirm_commondialog);
        Button cancel = (Button) dialog.findViewById(R.id.btncancel_commondialog);
        ImageButton close = (ImageButton) dialog.findViewById(R.id.btnclose_commondialog);
        TextView tvtitle = (TextView) dialog.findViewById(R.id.tvtitle_commondialog);
        TextView tvhint = (TextView) dialog.findViewById(R.id.tvhint_commondialog);
        ImageView ivhint = (ImageView) dialog.findViewById(R.id.ivhint_commondialog);
        TextView tvcontent = (TextView) dialog.findViewById(R.id.tvcontent_commondialog);
        // The icon starts hidden and becomes visible only when iconResId is non-null.
        ivhint.setVisibility(View.GONE);
        if (iconResId != null) {
            ivhint.setVisibility(View.VISIBLE);
            ivhint.setImageResource(iconResId);
        }
        if (hintText == null) {
            tvhint.setVisibility(View.GONE);
        }
        tvtitle.setText(title);
        tvhint.setText(hintText);
        tvcontent.setText(contentText);
        // A null cancel label removes the cancel button from the layout (GONE), so the confirm
        // button is the only action left.
        if (cancelText != null) {
            cancel.setText(cancelText);
        } else {
            cancel.setVisibility(View.GONE);
        }
        confirm.setText(confirmText);

        // Confirm and cancel get the dialog so the hooks can act on it, while close needs only the
        // fragment because it just calls dismiss().
        confirm.setOnClickListener(new ConfirmClickListener(this, dialog));
        cancel.setOnClickListener(new CancelClickListener(this, dialog));
        close.setOnClickListener(new CloseClickListener(this));
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            Listener current = listener;
        }
    }
}
