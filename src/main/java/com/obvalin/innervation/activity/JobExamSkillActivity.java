/*
 * Runs a skills questionnaire of sixty yes/no questions plus one ordering task, read from a
 * bundled JSON asset and rendered as inflated rows. The list answers holds one map per question,
 * index-aligned with the children of answerLayout. Each map's answer value starts at "-1" and is
 * overwritten when a choice is clicked, while the up/down buttons reorder sortItems in place.
 * SubmitAnswerTask builds the payload from answers and sortItems through buildSubmitJson, posts it
 * as a signed form request, and on success shows a toast and schedules the finish runnable.
 */
package com.obvalin.innervation.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.SubmitAnswerParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.Hashing;
import com.obvalin.innervation.util.SignUtil;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.JobDialog;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.util.ServerAddress;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobExamSkillActivity extends BaseActivity implements OnClickListener {

	/**
	 * Child i of this layout is the row for question i, and checkAnswers and AnswerClickListener
	 * reach rows by that index.
	 */
	LinearLayout answerLayout;
	LinearLayout sortLayout;

	JSONArray questions;
	JSONArray sortItems;
	List<Map<String, String>> answers;
	TextView submitButton;

	private TitleBar titleBar;

	/**
	 * A raw AsyncTask: doInBackground returns the Boolean from submitAnswer and onPostExecute
	 * casts it back. The parser is kept as a field so the failure toast can read the server
	 * message.
	 */
	final class SubmitAnswerTask extends AsyncTask {
		final JobExamSkillActivity activity = JobExamSkillActivity.this;
		SubmitAnswerParser parser;

		private SubmitAnswerTask() {
		}

		/**
		 * The byte argument is ignored; this constructor only delegates to the private one.
		 */
		SubmitAnswerTask(byte unused) {
			this();
		}

		private Boolean submitAnswer() {
			// The submit button is disabled by posting to the UI handler because this runs on the
			// background thread; onPostExecute enables it again.
			handler.post(new ExamSkillDisableSubmitRunnable(this));
			parser = new SubmitAnswerParser();
			HttpPost mPost = new HttpPost(ServerAddress.resolve("http://203.0.113.10:8070/?appkey=YOUR_APP_KEY&method=isw.tec.user.submit.answer"));
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			// The payload is built at send time, so it reflects the latest clicks and sort order.
			String jsonString = buildSubmitJson();
			list.add(new BasicNameValuePair("data", jsonString));
			// The endpoint literal contains a query string, so this branch runs and the request
			// gets sign and machinekey headers.
			if ("http://203.0.113.10:8070/?appkey=YOUR_APP_KEY&method=isw.tec.user.submit.answer".indexOf("?") > 0) {
				// The signed text joins appkey, data and method in this order and is URL-decoded
				// before the HMAC-MD5 over signKey, so any change to the parameters or their order
				// changes the signature.
				String reqString = "appkey=" + "YOUR_APP_KEY" + "&data=" + jsonString + "&method=isw.tec.user.submit.answer";
				try {
					reqString = URLDecoder.decode(reqString, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				String sign = SignUtil.encode(Hashing.hmacMd5(AppConstants.signKey, reqString));
				mPost.addHeader("sign", sign);
				mPost.addHeader("machinekey", SplashActivity.androidId);
			}
			DefaultHttpClient dhc = new DefaultHttpClient();
			try {
				// The same JSON goes in the form body as the field data, UTF-8 encoded.
				mPost.setEntity(new UrlEncodedFormEntity(list, "utf-8"));
				HttpResponse response = dhc.execute(mPost);
				if ((response.getStatusLine().getStatusCode() == 200)) {
					String data = EntityUtils.toString(response.getEntity());
					ResponseObject resp = ResponseParser.parseXmlData(parser, data);
					// Success needs both HTTP 200 and a parsed code of "1". Any other status or
					// code, or an IOException, makes the method return false.
					if ((resp.code != null) && resp.code.equals("1")) {
						return true;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Releases the client's connections on every path, including the early success
				// return.
				dhc.getConnectionManager().shutdown();
			}
			return false;
		}

		@Override
		protected final Object doInBackground(Object... params) {
			return submitAnswer();
		}

		@Override
		protected final void onPostExecute(Object result) {
			Boolean submited = (Boolean) result;
			super.onPostExecute(submited);
			// When ActivityStack reports the activity as unique, the result is dropped without
			// touching the button, the progress or any toast.
			if (ActivityStack.getInstance().isUnique(currentActivity))
				return;
			ViewUtils.setEnabled(submitButton, true);
			dismissProgress();
			if (submited) {
				Toast.makeText(JobExamSkillActivity.this, "答案已提交成功，请等待返回结果！", Toast.LENGTH_SHORT).show();
				// Waits one second so the toast is visible before the finish runnable runs.
				new Handler().postDelayed(new ExamSkillFinishRunnable(this), 1000L);
			} else {
				// On failure the toast text comes from the parser's response object.
				Toast.makeText(JobExamSkillActivity.this, parser.mRespObj.msg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Marks unanswered questions in red and shows a dialog listing how many are left.
	 *
	 * @return true when every question has been answered
	 */
	final boolean checkAnswers() {
		boolean complete = false;
		StringBuffer unanswered = null;
		int unansweredCount = 0;
		int index = 0;
		// index walks answers and rows together. After the increment it equals the 1-based
		// question number, so unanswered questions 3 and 7 give "3、7" and a count of 2.
		for (Map<String, String> answer : answers) {
			String value = answer.get("answer");
			TextView title = (TextView) answerLayout.getChildAt(index).findViewById(R.id.tv_topic_title);
			index++;
			if ("-1".equals(value)) {
				unansweredCount++;
				if (unanswered == null) {
					unanswered = new StringBuffer();
					unanswered.append(index);
				} else {
					unanswered.append("、" + index);
				}
				title.setTextColor(Color.RED);
				continue;
			}
			// Answered titles are set back to black, so rows answered since an earlier check lose
			// their red.
			title.setTextColor(Color.BLACK);
		}
		if (unanswered != null) {
			JobDialog dialog = new JobDialog(this);
			dialog.setTitle("请完成标题为红色的未答完题目\n未完成答题数：" + unansweredCount);
			dialog.setPositiveButton("确认", new ExamSkillCancelListener(this));
			dialog.show();
		} else {
			complete = true;
		}
		return complete;
	}

	final void initQuestions() {
		// Submit stays disabled until the question rows have been built.
		ViewUtils.setEnabled(submitButton, false);
		answers = new ArrayList<Map<String, String>>();
		answerLayout = (LinearLayout) findViewById(R.id.answer_list);
		questions = loadQuestions();
		if (!ActivityStack.getInstance().isUnique(currentActivity)) {
			ViewUtils.setEnabled(submitButton, true);
			Map<String, String> answer = null;
			// the first 60 entries are yes/no questions, entry 60 holds the items to sort
			for (int i = 0; i < 60; i++) {
				try {
					JSONObject question = questions.getJSONObject(i);
					LinearLayout questionView = createQuestionView(question, i);
					answerLayout.addView(questionView);
					// Each map pairs the question's code with an answer of "-1", which
					// checkAnswers treats as unanswered.
					answer = new HashMap<String, String>();
					answer.put("answer", "-1");
					answer.put("code", question.getString("code"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				answers.add(answer);
			}
			try {
				// Entry 60 feeds buildSortList, which fills sortItems; buildAnswerArray reads
				// sortItems later.
				buildSortList(questions.getJSONObject(60));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	final JSONArray loadQuestions() {
		StringBuffer sb = new StringBuffer();
		try {
			// Lines are joined without separators, which JSON parsing tolerates. If the parse
			// fails, the method returns null.
			BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("question1.json")));

			while (true) {
				String line = reader.readLine();

				if (line == null) {
					break;
				}

				sb.append(line);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		JSONArray json = null;
		try {
			json = new JSONArray(sb.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}

	/**
	 * This only shows the dialog; its cancel and confirm listeners decide whether the activity is
	 * left.
	 */
	final void showExitDialog() {
		JobDialog dialog = new JobDialog(this);
		dialog.setTitle("测评结果还没有提交，您确定要放弃本次测评吗？");
		dialog.setNegativeButton("取消", new ExamSkillDismissListener(this));
		dialog.setPositiveButton("确认", new ExamSkillExitListener(this));
		dialog.show();
	}

	private String buildSubmitJson() {
		// Produces {"userId": ..., "type": "1", "answer": [...]}.
		JSONObject json = new JSONObject();
		try {
			json.put("userId", AppConstants.currentUserId);
			json.put("type", "1");
			json.put("answer", buildAnswerArray());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	private JSONArray buildAnswerArray() {
		// Writes one {code, value} object per yes/no answer in question order, then one object
		// with code "3061". Its value joins each sort item's type in the current order; items of
		// types a, b, c reordered to b, a, c give "bac".
		JSONArray ja = new JSONArray();
		JSONObject js = null;
		try {
			for (Map<String, String> ansMap : answers) {
				js = new JSONObject();
				js.put("code", ansMap.get("code"));
				js.put("value", ansMap.get("answer"));
				ja.put(js);
			}
			String sortStr = "";
			int sizeOfsort = sortItems.length();
			for (int i = 0; i < sizeOfsort; i++) {
				try {
					JSONObject sortItem = sortItems.getJSONObject(i);
					sortStr += sortItem.getString("type");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			js = new JSONObject();
			js.put("code", "3061");
			js.put("value", sortStr);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		ja.put(js);

		return ja;
	}

	@Override
	protected void onCreate(Bundle arg0) {

		super.onCreate(arg0);
		setContentView(R.layout.act_job_exam_skill);

		titleBar = new TitleBar(this, this.findViewById(R.id.titleBar_act_job_exam_skill), "职业技能测评", true);
		submitButton = titleBar.setRightLabel("提交", new ExamSkillSubmitListener(this));
		titleBar.setLeftClickListener(new ExamSkillBackListener(this));
		findViewById(R.id.rl_exam_tips).setOnClickListener(this);
		findViewById(R.id.btn_close_tips).setOnClickListener(this);
		final TextView tv = (TextView) findViewById(R.id.tv_tips);
		// The image span covers a single space placeholder, which puts the notice icon in front of
		// the tip text.
		ImageSpan is = new ImageSpan(this, R.drawable.notice_icon);
		SpannableString spannableString = new SpannableString(" ");
		spannableString.setSpan(is, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append(spannableString);
		ssb.append(" 特别提示：本测验考察你是否擅长某些活动或工作，而非是否感兴趣。");
		tv.setText(ssb);

		showLoading();
		// The refresh runnable is posted 500 ms later, while the loading indicator is showing.
		new Handler().postDelayed(new ExamSkillRefreshRunnable(this), 500L);

	}

	@Override
	public void onClick(View v) {
		// Only the close button is handled. The tips container is registered too, so a tap on it
		// is consumed with no action.
		switch (v.getId()) {
		case R.id.btn_close_tips:
			findViewById(R.id.rl_exam_tips).setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Every key-up is consumed because the method returns true. Back asks for confirmation
		// instead of leaving directly.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			showExitDialog();
			break;
		}
		return true;
	}

	@Override
	public final void onLoadData() {
		if (titleBar != null) {
			titleBar.applyTheme();
		}

		// Re-styles the submit label whenever data is loaded, so it follows the current theme.
		ButtonStyleUtil.applyStyle(this, submitButton, ButtonStyleUtil.Style.FOUR);

	}

	/**
	 * Each row's two radio buttons sit in a LinearLayout rather than a RadioGroup. This listener
	 * therefore unchecks the other button itself, using the ids 1 and 2 that createQuestionView
	 * assigns.
	 */
	private final class AnswerClickListener implements OnClickListener {
		private int position;
		private int choice;

		public AnswerClickListener(int p, int c) {
			position = p;
			choice = c;
		}

		@Override
		public final void onClick(View v) {
			ViewGroup vg = (ViewGroup) answerLayout.getChildAt(position);
			if (choice == 1) {
				((RadioButton) vg.findViewById(2)).setChecked(false);
			} else {
				((RadioButton) vg.findViewById(1)).setChecked(false);
			}
			// Stores 2 - choice: choice 1 ("是") gives "1" and choice 2 ("否") gives "0".
			answers.get(position).put("answer", 2 - choice + "");
		}
	}

	/**
	 * Rows never move. A swap changes only the two JSON items in sortItems and the two row titles,
	 * so each row's listener keeps acting on its fixed index.
	 */
	private final class SortClickListener implements OnClickListener {
		// 1 moves the item up, 0 moves it down
		private int direction;
		private int position;

		public SortClickListener(int dir, int pos) {
			direction = dir;
			position = pos;
		}

		@Override
		public final void onClick(View v) {
			LinearLayout viewGroup = sortLayout;
			// count is the last row index, where a down click is ignored.
			int count = viewGroup.getChildCount() - 1;
			JSONObject tempItem = null;
			JSONObject tempItem2 = null;
			if (direction == 1) {
				if (position != 0) {
					try {
						tempItem = sortItems.getJSONObject(position);
						tempItem2 = sortItems.getJSONObject(position - 1);
						// Moving row 2 up trades items 1 and 2 in sortItems; row 2 then shows the
						// old item 1 title and row 1 shows the moved item.
						sortItems.put(position - 1, tempItem);
						sortItems.put(position, tempItem2);
						TextView title = (TextView) ((ViewGroup) viewGroup.getChildAt(position)).findViewById(R.id.tv_title_desc);
						title.setText(tempItem2.getString("value"));
						title = (TextView) ((ViewGroup) viewGroup.getChildAt(position - 1)).findViewById(R.id.tv_title_desc);
						title.setText(tempItem.getString("value"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else {
				if (position != count) {
					try {
						tempItem = sortItems.getJSONObject(position);
						tempItem2 = sortItems.getJSONObject(position + 1);
						sortItems.put(position + 1, tempItem);
						sortItems.put(position, tempItem2);
						TextView title = (TextView) ((ViewGroup) viewGroup.getChildAt(position)).findViewById(R.id.tv_title_desc);
						title.setText(tempItem2.getString("value"));
						title = (TextView) ((ViewGroup) viewGroup.getChildAt(position + 1)).findViewById(R.id.tv_title_desc);
						title.setText(tempItem.getString("value"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	final LinearLayout createQuestionView(JSONObject item, int pos) {
		LayoutInflater inflater = getLayoutInflater();
		LinearLayout qLayout = (LinearLayout) inflater.inflate(R.layout.layout_question, null);
		LinearLayout ansGroup = (LinearLayout) qLayout.findViewById(R.id.rg_ques_item);
		LinearLayout ansItem = (LinearLayout) inflater.inflate(R.layout.layout_question_item, null);
		((TextView) ansItem.findViewById(R.id.tv_answer_num)).setText("A.");
		((TextView) ansItem.findViewById(R.id.tv_answer_desc)).setText("是");
		((RadioButton) ansItem.findViewById(R.id.rb_answer)).setOnClickListener(new AnswerClickListener(pos, 1));
		// Resetting the id to 1 lets AnswerClickListener find this button within the row; the
		// second button gets id 2.
		ansItem.findViewById(R.id.rb_answer).setId(1);
		LinearLayout ansItem2 = (LinearLayout) inflater.inflate(R.layout.layout_question_item, null);
		((TextView) ansItem2.findViewById(R.id.tv_answer_num)).setText("B.");
		((TextView) ansItem2.findViewById(R.id.tv_answer_desc)).setText("否");
		((RadioButton) ansItem2.findViewById(R.id.rb_answer)).setOnClickListener(new AnswerClickListener(pos, 2));
		ansItem2.findViewById(R.id.rb_answer).setId(2);
		((TextView) qLayout.findViewById(R.id.tv_topic_num)).setText((pos + 1) + "");
		try {
			((TextView) qLayout.findViewById(R.id.tv_topic_title)).setText(item.getString("title"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ansGroup.addView(ansItem);
		ansGroup.addView(ansItem2);
		return qLayout;
	}

	private RelativeLayout buildSortList(JSONObject item) {
		LayoutInflater inflater = LayoutInflater.from(this);
		sortItems = null;
		try {
			sortItems = item.getJSONArray("items");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		int count = sortItems.length();
		sortLayout = (LinearLayout) JobExamSkillActivity.this.findViewById(R.id.answer_sort);
		for (int i = 0; i < count; i++) {
			LinearLayout listItem = (LinearLayout) inflater.inflate(R.layout.layout_quest_sort, null);
			JSONObject st;
			try {
				st = sortItems.getJSONObject(i);
				TextView title = (TextView) listItem.findViewById(R.id.tv_title_desc);
				title.setText(st.getString("value"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The first row cannot move up and the last cannot move down. A one-item list takes
			// the first branch, and a down click there is ignored by the count check in
			// SortClickListener.
			if (i == 0) {
				listItem.findViewById(R.id.btn_up).setEnabled(false);
				listItem.findViewById(R.id.btn_down).setOnClickListener(new SortClickListener(0, i));
			} else {
				if (i == (count - 1)) {
					listItem.findViewById(R.id.btn_up).setOnClickListener(new SortClickListener(1, i));
					listItem.findViewById(R.id.btn_down).setEnabled(false);
				} else {
					listItem.findViewById(R.id.btn_up).setOnClickListener(new SortClickListener(1, i));
					listItem.findViewById(R.id.btn_down).setOnClickListener(new SortClickListener(0, i));
				}
			}
			sortLayout.addView(listItem);
		}
		return null;
	}
}
