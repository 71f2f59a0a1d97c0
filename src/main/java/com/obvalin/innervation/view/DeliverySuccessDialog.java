/*
 * Builds the prompt shown after a job application is delivered. It inflates one layout, looks up
 * its text views and rows, and gives the view to a JobUpgradeDialog, which does the showing. The
 * constructor sets two default actions: the acknowledge button dismisses the dialog, and the tips
 * text opens the membership upgrade page. Callers can replace either one through the setters.
 * setTip and setTips hide their view when the text is empty, while the upgrade and state rows are
 * only ever made visible by their show methods here.
 */
package com.obvalin.innervation.view;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.BaseActivity;

/**
 * 
 * 投递成功提示对话框
 */
public final class DeliverySuccessDialog {
	private View contentView;
	public ImageView imageView;
	/**
	 * Public so DeliveryDismissListener, and callers, can reach the wrapped dialog directly.
	 */
	public JobUpgradeDialog dialog;
	private TextView tipText; 
	private TextView tipsText; 
	private LinearLayout upgradeLayout; 
	private TextView upgradeText; 
	private LinearLayout stateLayout;
	private TextView stateText;
	private LinearLayout watchLayout;      
	private TextView watchText;
	private TextView knowButton;       

	@SuppressLint("InflateParams")
	public DeliverySuccessDialog(BaseActivity activity) {
		// Inflated without a parent view because the view is placed inside a dialog rather than an
		// existing container.
		contentView = LayoutInflater.from(activity).inflate(R.layout.delivery_success_dialog, null);

		tipText = (TextView) (contentView.findViewById(R.id.delivery_dialog_tip));
		tipsText = (TextView) (contentView.findViewById(R.id.delivery_dialog_tips));
		upgradeLayout = (LinearLayout) (contentView.findViewById(R.id.upgrade_layout));
		stateLayout = (LinearLayout) (contentView.findViewById(R.id.state_layout));
		watchLayout  = (LinearLayout) (contentView.findViewById(R.id.watch_layout));
		upgradeText = (TextView) (contentView.findViewById(R.id.delivery_dialog_upgrade));
		stateText = (TextView) (contentView.findViewById(R.id.delivery_dialog_state));
		watchText = (TextView) (contentView.findViewById(R.id.delivery_dialog_watch));
		knowButton = (TextView) (contentView.findViewById(R.id.delivery_dialog_ikonw));
		
		dialog = new JobUpgradeDialog(activity, contentView);
		// Exposes the dialog's top image so callers can set it.
		imageView = dialog.getTopImage();
		// Default acknowledge action; setKnowClickListener replaces it, because a view keeps only
		// one click listener.
		knowButton.setOnClickListener(new DeliveryDismissListener(this));
		
		// Default tips action; a later setTipsClickListener call replaces it.
		this.setTipsClickListener(new MembershipUpgradeClickListener(this, activity));
	}
	public final void setTipsClickListener(View.OnClickListener onClickListener) {
		tipsText.setOnClickListener(onClickListener);
	}
	public final void setTip(String tip) {
		// Null or empty text hides the line instead of showing it blank.
		if (TextUtils.isEmpty(tip)) {
			tipText.setVisibility(View.GONE);
		} else {
			tipText.setText(tip);
			tipText.setVisibility(View.VISIBLE);
		}
	}
	public final void setUpgradeClickListener(View.OnClickListener onClickListener) {
	    upgradeText.setOnClickListener(onClickListener);	
	}
	public final void setTips(String tips){
		if (TextUtils.isEmpty(tips)) {
			tipsText.setVisibility(View.GONE);
		} else {
			tipsText.setText(tips);
			tipsText.setVisibility(View.VISIBLE);
		}
	}
	public final void setStateClickListener(View.OnClickListener onClickListener) {
		stateText.setOnClickListener(onClickListener);
	}
	/**
	 * Makes the upgrade row visible. Nothing in this class hides it again, so an instance that is
	 * reused keeps the row shown.
	 */
	public final void showUpgradeText(String text) {
		upgradeLayout.setVisibility(View.VISIBLE);
		upgradeText.setText(text);
	}
	
	public final void setKnowClickListener(View.OnClickListener onClickListener) {
		knowButton.setOnClickListener(onClickListener);
	}
	public final void showStateText(String text) {
		stateLayout.setVisibility(View.VISIBLE);
		stateText.setText(text);
	}
	public final void setKnowText(String text) {
		knowButton.setText(text);
	}
}
