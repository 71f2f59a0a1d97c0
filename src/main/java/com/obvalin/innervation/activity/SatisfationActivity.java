/*
 * Runs a satisfaction survey screen: loads a question list on a background thread, shows one
 * themed CheckBox per question beside a length-limited suggestion box, and posts the answers.
 * onCreate shows the loading state and starts QuestionLoadTask. Its onPostExecute either shows an
 * error or rebuilds the question boxes, then dismisses the loading state. submitSatisfaction posts
 * suggestion, questionIds and suggestionContent as they stand when it is called; the code shown
 * here sets only suggestion, from the intent.
 */
package com.obvalin.innervation.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.NwConnect;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.QuestionInfo;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.QuestionParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ChineseLengthWatcher;
import com.obvalin.innervation.util.ThemeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SatisfationActivity extends BaseActivity {
	private LinearLayout questionContainer = null;
	List<CheckBox> questionBoxes = null;
	List<QuestionInfo> questions = null;

	/**
	 * getDimension returns float pixels; callers cast to int, dropping any fraction.
	 */
	private float getDimenPixels(final int id) {
		return currentActivity.getResources().getDimension(id);
	}

	/**
	 * 提交满意度调查
	 */
	void submitSatisfaction() {
		// The request carries the user id from AppConstants plus the three survey fields as form
		// parameters.
		showLoading();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appkey", "YOUR_APP_KEY");
		params.put("method", "isw.search.satis.sugg");
		params.put("code", suggestion);
		params.put("userid", AppConstants.currentUserId);
		params.put("quesids", questionIds);
		params.put("suggcontent", suggestionContent);
		// Sent as a POST, with the reply handled by SatisfationCallback built around this
		// activity.
		new NwConnect().sendRequest("http://203.0.113.29:8070/", params, null,
				NwConnect.HttpMethod.POST, new SatisfationCallback(this));
	}

	@Override
	public final void onLoadData() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.satisfaction);
		suggestion = getIntent().getStringExtra("suggestion");
		questions = new ArrayList<QuestionInfo>();
		questionBoxes = new ArrayList<CheckBox>();
		questionContainer = (LinearLayout) findViewById(R.id.llCondition_satisfation);
		ImageButton btnLeft = (ImageButton) findViewById(R.id.btnLeft_titlelayout);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle_titlelayout);
		Button btnSubmit = (Button) findViewById(R.id.btnSubmit_satisfation);
		TextView tvCount = (TextView) findViewById(R.id.tvNum_satisfation);
		contentEdit = (EditText) findViewById(R.id.etContent_satisfation);
		// The watcher gets both the edit box and the counter view, with a limit of 200.
		contentEdit.addTextChangedListener(new ChineseLengthWatcher(contentEdit,
				tvCount, 200));
		tvTitle.setText("用户体验改进活动调研问卷");
		btnLeft.setOnClickListener(backClickListener);
		btnSubmit.setOnClickListener(submitClickListener);
		tvCount.setOnClickListener(countClickListener);
		// The loading state stays until onPostExecute calls dismissProgress.
		showLoading();
		new QuestionLoadTask().execute();
	}

	/**
	 * Field initializers run during construction, before onCreate, so these defaults are in place
	 * when onCreate assigns suggestion.
	 */
	String suggestion = "";
	String suggestionContent = "";
	String questionIds = "";
	EditText contentEdit = null;
	/**
	 * 关闭按钮被点击
	 */
	View.OnClickListener backClickListener = new SatisfationCloseListener(this);
	/**
	 * 计数器点击事件
	 */
	View.OnClickListener countClickListener = new SatisfationScoreClickListener(
			this);
	/**
	 * 提交按钮点击事件
	 */

	View.OnClickListener submitClickListener = new SatisfationSubmitListener(
			this);

	/**
	 * 加载问题条件的异步请求
	 */
	private final class QuestionLoadTask extends
			AsyncTask<Void, Void, Void> {
		/**
		 * Empty means the load succeeded; onPreExecute resets it before each run.
		 */
		private String errorMessage = "";

		private Void loadQuestions() {
			// Runs on the background thread. Only the method name is set on the request before it
			// is built into the parameter string.
			RequestObject reqObj = new RequestObject();
			reqObj.method = "isw.search.question.list";
			String param = RequestBuilder.build(reqObj);
			QuestionParser parser = new QuestionParser();
			try {
				ResponseObject ro = ResponseParser.fetchXml(param, parser);
				if (ro.code != null) {
					// Code "1" with an empty or null list still counts as success, leaving no
					// questions, so the heading is hidden.
					if (ro.code.equals("1")) {// 成功获取条件信息
						if (ro.dataList != null && !ro.dataList.isEmpty()) {
							for (int i = 0; i < ro.dataList.size(); i++) {
								questions
										.add((QuestionInfo) ro.dataList.get(i));
							}
						}
					} else {
						errorMessage = ro.msg;
					}
				} else {
					// A null code and any thrown exception both map to the same network error
					// string.
					errorMessage = getResources().getString(
							R.string.network_error);
				}
			} catch (Exception e) {
				errorMessage = getResources().getString(
						R.string.network_error);
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected final Void doInBackground(final Void... params) {
			return loadQuestions();
		}

		@Override
		protected final void onPostExecute(final Void result) {
			super.onPostExecute(result);
			// Runs on the main thread, so view changes are allowed here.
			if (!errorMessage.equals("")) {
				showMessage(errorMessage);
			} else {
				findViewById(R.id.llParent_satisfation)
						.setVisibility(View.VISIBLE);
				// Clears the container and the box list before rebuilding. Null questions are
				// skipped, so box indices follow the question list only when it has no null
				// entries.
				questionContainer.removeAllViews();
				questionBoxes.clear();

				if (questions != null && !questions.isEmpty()) {
					findViewById(R.id.tvName_satisfaction).setVisibility(
							View.VISIBLE);
					for (QuestionInfo satisfactionInfo : questions) {
						if (satisfactionInfo != null) {
							CheckBox questionBox = new CheckBox(
									currentActivity);
							LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							// Each box fills the width, gets a px15 top margin and left padding
							// from the satisfaction dimension, and uses text size 15 in sp.
							layoutParams.topMargin = (int) getDimenPixels(R.dimen.px15);
							questionBox.setLayoutParams(layoutParams);
							questionBox.setBackgroundDrawable(null);
							questionBox.setTextColor(getResources().getColor(R.color.darkgrey));
							questionBox.setButtonDrawable(ThemeUtil
									.createTheme(SatisfationActivity.this).checkboxSelector);
							questionBox.setPadding(
									(int) getDimenPixels(R.dimen.satisfaction),
									0, 0, 0);
							questionBox.setTextSize(15);
							questionBox.setText(satisfactionInfo.content);
							questionBoxes.add(questionBox);
							questionContainer.addView(questionBox);
						}
					}
				} else {
					findViewById(R.id.tvName_satisfaction).setVisibility(
							View.GONE);
				}
			}
			// Runs on both the error and success paths, so loading always ends.
			dismissProgress();
		}
		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			errorMessage = "";
			// A fresh list per run keeps a repeated load from appending to earlier results.
			questions = new ArrayList<QuestionInfo>();
		}
		@Override
		protected final void onProgressUpdate(final Void... values) {
			// Only calls super; nothing in this task calls publishProgress.
			super.onProgressUpdate(values);
		}
	}

}
