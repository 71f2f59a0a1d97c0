/*
 * Runs the phone top-up screen. onCreate pre-fills the phone field from PreferenceStore with the
 * cursor at the end, wires clear icons, a disabled amount field, a submit button and five amount
 * options, and prepares a WebView with zoom off and JavaScript on. It then shows loading and
 * starts FetchTopupAdThread, which requests an ad entry by key on a background thread. Results
 * reach the UI only through posts to handler: TryReadContentRunnable with the first returned item
 * on success, or TopupFeeErrorRunnable when an error message was recorded.
 */
package com.obvalin.innervation.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.TryReadInfo;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.TryReadParser;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.ClearVisibilityWatcher;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.view.TitleBar;

public class TopupFeeActivity extends BaseActivity {

	private TitleBar titleBar;
	EditText phoneEdit;
	WebView webView;
	/**
	 * Starts at -1, meaning no amount index has been stored yet.
	 */
	int selectedMoneyIndex = -1;
	private ImageView phoneClearIcon;

	@Override
	public final void onLoadData() {
		// titleBar is not null-checked here, so this must run after onCreate has assigned it.
		titleBar.applyTheme();
		TextView submitButton = (TextView) findViewById(R.id.btnsave_topupfee);
		ButtonStyleUtil.applyStyle(currentActivity, submitButton, ButtonStyleUtil.Style.ONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topupfee);
		titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), "移动话费充值", true);
		phoneEdit = (EditText) findViewById(R.id.etphone_topupfee);
		phoneEdit.setText(PreferenceStore.getPhoneNumber(currentActivity));
		Editable editable = phoneEdit.getText();
		// Selection works on a Spannable; setting it to the text length puts the cursor after the
		// pre-filled number, e.g. at 11 for an 11-digit number.
		if (editable instanceof Spannable) {
			Spannable spannable = editable;
			Selection.setSelection(spannable, editable.length());
		}
		phoneClearIcon = (ImageView) findViewById(R.id.ivphone_topupfee);
		phoneClearIcon.setOnClickListener(new TopupFeeClearClickListener(this));
		// Each edit to the phone field is passed to ClearVisibilityWatcher, which holds both the
		// field and its clear icon.
		phoneEdit.addTextChangedListener(new ClearVisibilityWatcher(phoneEdit, phoneClearIcon));

		findViewById(R.id.ivfee_topupfee).setOnClickListener(new TopupFeeAmountClearClickListener(this));

		((TextView) findViewById(R.id.etfee_topupfee)).setEnabled(false);
		findViewById(R.id.btnsave_topupfee).setOnClickListener(new TopupFeeSubmitClickListener(this));

		RadioButton option1 = (RadioButton) findViewById(R.id.rbmoney1_topupfee);
		RadioButton option2 = (RadioButton) findViewById(R.id.rbmoney2_topupfee);
		RadioButton option3 = (RadioButton) findViewById(R.id.rbmoney3_topupfee);
		RadioButton option4 = (RadioButton) findViewById(R.id.rbmoney4_topupfee);
		RadioButton option5 = (RadioButton) findViewById(R.id.rbmoney5_topupfee);

		// Each option's checked listener receives the other four buttons, so the five separate
		// buttons are linked without a RadioGroup; the argument order differs per option.
		option1.setOnCheckedChangeListener(new TopupFeeOption1CheckedListener(this, option2, option3, option4, option5));
		option2.setOnCheckedChangeListener(new TopupFeeOption2CheckedListener(this, option1, option3, option4, option5));
		option3.setOnCheckedChangeListener(new TopupFeeOption3CheckedListener(this, option2, option1, option4, option5));
		option4.setOnCheckedChangeListener(new TopupFeeOption4CheckedListener(this, option2, option3, option1, option5));
		option5.setOnCheckedChangeListener(new TopupFeeCustomCheckedListener(this, option2, option3, option4, option1));

		// Tapping a whole row goes to a listener given that row's button; the pairing is set by
		// the argument, not by the listener class's number suffix, e.g. row 1 uses
		// TopupFeeRadioClickListener5.
		findViewById(R.id.llmoney1_topupfee).setOnClickListener(new TopupFeeRadioClickListener5(this, option1));
		findViewById(R.id.llmoney2_topupfee).setOnClickListener(new TopupFeeRadioClickListener(this, option2));
		findViewById(R.id.llmoney3_topupfee).setOnClickListener(new TopupFeeRadioClickListener2(this, option3));
		findViewById(R.id.llmoney4_topupfee).setOnClickListener(new TopupFeeRadioClickListener3(this, option4));
		findViewById(R.id.llmoney5_topupfee).setOnClickListener(new TopupFeeRadioClickListener4(this, option5));

		webView = (WebView) findViewById(R.id.wv_topupfee);
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		// Zoom is turned off and JavaScript on before any content is handed to the view.
		webSettings.setJavaScriptEnabled(true);
		webView.setBackgroundColor(Color.parseColor("#f9f9f9"));
		showLoading();
		new FetchTopupAdThread().start();
	}

	/**
	 * A plain Thread, so any UI work is posted to handler instead of being done inside run().
	 */
	final class FetchTopupAdThread extends Thread {
		final TopupFeeActivity activity = TopupFeeActivity.this;
		/**
		 * Stays null on success; a non-null value is the only trigger for posting the error
		 * runnable.
		 */
		String errorMessage = null;

		@Override
		public final void run() {
			RequestObject request = new RequestObject();
			request.method = "isw.ad.get";
			request.map.put("key", "CLIENT_DGQZ_CHFTS");
			String requestBody = RequestBuilder.build(request);
			TryReadParser parser = new TryReadParser();
			try {
				ResponseObject response = ResponseParser.fetchXml(requestBody, parser);
				// After the fetch, if ActivityStack reports this activity as unique, the thread
				// stops without posting anything.
				if (ActivityStack.getInstance().isUnique(TopupFeeActivity.this)) {
					return;
				}
				if (response.code != null) {
					if (response.code.equals("1")) {
						// Only the first item is used; a success with an empty list posts nothing
						// and leaves errorMessage null, so neither runnable runs.
						if (response.dataList != null && response.dataList.size() > 0) {
							TryReadInfo tryReadInfo = (TryReadInfo) response.dataList.get(0);
							handler.post(new TryReadContentRunnable(this, tryReadInfo));
						}
					} else {
						// If the server sends no msg, errorMessage stays null and no error is
						// posted.
						errorMessage = response.msg;
					}
				} else {
					if (ActivityStack.getInstance().isUnique(TopupFeeActivity.this)) {
						return;
					}
					errorMessage = getResources().getString(R.string.network_error);
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (ActivityStack.getInstance().isUnique(TopupFeeActivity.this)) {
					return;
				}
				errorMessage = getResources().getString(R.string.network_error);
			}
			// A non-null message here comes from a non-"1" code, a null code, or an exception; the
			// same uniqueness check runs once more before posting.
			if (errorMessage != null) {
				if (ActivityStack.getInstance().isUnique(currentActivity)) {
					return;
				}
				handler.post(new TopupFeeErrorRunnable(this));
			}
		}
	}

}
