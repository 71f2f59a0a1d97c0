/*
 * Collects user feedback. onCreate builds the title bar with a mention label, the rating grid, the
 * text box and the submit button, which is wired to SuggestionSubmitClickListener.
 * submitSuggestion checks the ratings and text, locks the button, shows loading and posts the
 * form, and SuggestionSubmitCallback handles the reply. onResume refreshes the reply-count badge
 * from the shared AppConstants value each time the screen returns.
 */
package com.obvalin.innervation.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.RatingBarAdapter;
import com.obvalin.innervation.connection.NwConnect;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.TitleBar;

import java.util.HashMap;

/**
 * 意见反馈：四项星级评分加文字意见，提交后清空表单；标题栏右侧"@我的"查看客服回复，角标为回复数。
 */
public class SuggestionActivity extends BaseActivity {
	private TitleBar titleBar;
	private GridView ratingGrid;
	private RatingBarAdapter ratingAdapter;
	/**
	 * These two fields have no access modifier, so the listener and callback classes in this
	 * package can reach them.
	 */
	View submitButton;
	EditText contentEdit;

	@Override
	public final void onLoadData() {
		if (titleBar != null) {
			titleBar.applyTheme();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suggestion);
		titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), "意见反馈", true);
		titleBar.setRightLabel("@我的", new SuggestionMentionClickListener(this));
		ratingGrid = (GridView) findViewById(R.id.gvrating_suggestion);
		contentEdit = (EditText) findViewById(R.id.edtContent_suggestion);
		submitButton = findViewById(R.id.btnSubmit_suggestion);
		submitButton.setOnClickListener(new SuggestionSubmitClickListener(this));
		initRatingGrid();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 角标显示客服回复数
		if (AppConstants.replyCount > 0) {
			titleBar.rightNumView.setText(String.valueOf(AppConstants.replyCount));
			titleBar.rightNumView.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so a zero count also frees the badge's space in the
			// title bar.
			titleBar.rightNumView.setVisibility(View.GONE);
		}
	}

	/**
	 * 重建评分列表，所有项回到未评分
	 */
	final void initRatingGrid() {
		String[] titles = getResources().getStringArray(R.array.suggestion_rating_titles);
		// These six labels go to RatingBarAdapter together with the titles, and the adapter
		// decides how they are shown.
		String[] values = new String[] { getString(R.string.satifaction1), getString(R.string.satifaction2),
				getString(R.string.satifaction3), getString(R.string.satifaction4), getString(R.string.satifaction5),
				getString(R.string.satifaction6) };
		ratingAdapter = new RatingBarAdapter(currentActivity, titles, values);
		ratingGrid.setAdapter(ratingAdapter);
	}

	/**
	 * 提交意见反馈
	 */
	final void submitSuggestion() {
		String content = contentEdit.getText().toString().trim();
		// Index 1 is read as a Boolean that blocks submission with the rating prompt when true,
		// and index 2 as the String array of scores.
		Object[] state = ratingAdapter.getSelectionState();
		if (((Boolean) state[1]).booleanValue()) {
			showMessage("请您先为我们评分");
			return;
		}
		// The content was trimmed first, so text made only of spaces counts as empty.
		if (TextUtils.isEmpty(content)) {
			showMessage(getString(R.string.satifaction_hint));
			return;
		}
		String[] scores = (String[]) state[2];
		// The button is made unclickable before the request is sent so a second tap cannot post
		// again, and nothing in this method turns it back on.
		ViewUtils.setClickable(submitButton, false);
		showLoading();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appkey", "YOUR_APP_KEY");
		params.put("method", "isw.cs.msg.add");
		params.put("userid", AppConstants.currentUserId);
		// Scores are joined with commas, for example {"5","4","3","5"} becomes "5,4,3,5".
		params.put("scores", TextUtils.join(",", scores));
		params.put("content", content);
		new NwConnect().sendRequest("http://203.0.113.29:8070/", params, null,
				NwConnect.HttpMethod.POST, new SuggestionSubmitCallback(this));
	}
}
