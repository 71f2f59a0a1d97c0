/*
 * Builds a full-screen dialog from the convertprizedialog layout. It fills the title, content and
 * both button labels from constructor values, then routes confirm, cancel and close through
 * ConvertConfirmClickListener, ConvertCancelClickListener and ConvertCloseClickListener.
 */
package com.obvalin.innervation.fragment;

import android.app.Dialog;
import android.graphics.Rect;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvalin.innervation.R;

/**
 * Same dialog setup as BaseCommonDialogFragment, but with its own layout. Cancel is always shown, and
 * confirm and cancel leave closing to subclasses.
 */
public abstract class ConvertPrizeDialogFragment extends android.support.v4.app.DialogFragment {
	private android.text.SpannableString contentText;
	private String hintText;
	private Integer iconResId;
	private String title;
	private String cancelText;
	private String confirmText;

	/**
	 * The content is wrapped in a SpannableString before it reaches tvcontent.
	 */
	public ConvertPrizeDialogFragment(String title, String content, String confirmText, String cancelText) {
		this.title = title;
		this.cancelText = cancelText;
		this.confirmText = confirmText;
		// Icon and hint are never set, so onCreateDialog always hides both views.
		iconResId = null;
		hintText = null;
		contentText = new SpannableString(content);
	}

	/**
	 * Called from ConvertConfirmClickListener with the dialog from onCreateDialog.
	 */
	protected abstract void onConfirm(Dialog dialog);

	/**
	 * Called from ConvertCancelClickListener with the same dialog.
	 */
	protected abstract void onCancel(Dialog dialog);

	@Override
	public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
		final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
		dialog.setContentView(R.layout.convertprizedialog);
		ViewGroup.LayoutParams lp = dialog.getWindow().getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		Rect frame = new Rect();
		getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The window attributes take the full display size in pixels, so the dialog covers the
		// screen.
		lp.height = dm.heightPixels;
		lp.width = dm.widthPixels;
		Button confirm = (Button) dialog.findViewById(R.id.btnconfirm_commondialog);
		Button cancel = (Button) dialog.findViewById(R.id.btncancel_commondialog);
		// The close view is cast to Button here, whereas BaseCommonDialogFragment casts its close
		// view to ImageButton. The convertprizedialog layout must therefore supply a Button with
		// this id.
		Button close = (Button) dialog.findViewById(R.id.btnclose_commondialog);
		TextView tvtitle = (TextView) dialog.findViewById(R.id.tvtitle_commondialog);
		TextView tvhint = (TextView) dialog.findViewById(R.id.tvhint_commondialog);
		ImageView ivhint = (ImageView) dialog.findViewById(R.id.ivhint_commondialog);
		TextView tvcontent = (TextView) dialog.findViewById(R.id.tvcontent_commondialog);
		// The icon stays hidden unless iconResId is non-null.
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
		// Unlike BaseCommonDialogFragment, a null cancel label does not hide the cancel button.
		cancel.setText(cancelText);
		confirm.setText(confirmText);
		// Confirm and cancel carry the dialog to the hooks, while close only needs the fragment
		// for dismiss().
		confirm.setOnClickListener(new ConvertConfirmClickListener(this, dialog));
		cancel.setOnClickListener(new ConvertCancelClickListener(this, dialog));
		close.setOnClickListener(new ConvertCloseClickListener(this));
		return dialog;
	}
}
