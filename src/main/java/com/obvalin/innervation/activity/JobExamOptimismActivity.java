/*
 * Runs a questionnaire screen where questions are read from a JSON asset and each is shown with
 * seven numbered options. Answers are kept in a list of maps that runs parallel to the child views
 * of answerList, so question i is both the i-th view and the i-th map, and "-1" means unanswered.
 * Before submitting, every answer is checked and unanswered titles turn red. SubmitAnswerTask then
 * posts the answers as a JSON string in a signed form request and reports the result. The back key
 * asks the user to confirm before the screen is left.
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
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.SubmitAnswerParser;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.Hashing;
import com.obvalin.innervation.util.SignUtil;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.view.JobDialog;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.mobileframe.util.ServerAddress;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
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

/**
 * 乐观归因测评页面
 *
 */
public class JobExamOptimismActivity extends BaseActivity implements OnClickListener {

	/**
	 * Label created by the title bar; initQuestions disables it and re-enables it, and submission
	 * disables it again until the task finishes.
	 */
	TextView submitButton;

	/**
	 * 题目列表
	 */
	LinearLayout answerList;

	/**
	 * 题目列表数据
	 */
	JSONArray questions;

	/**
	 * 提交的答案数据
	 */
	List<Map<String, String>> answers;

	private TitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.act_job_exam_optimism);
           
		titleBar = new TitleBar(this, findViewById(R.id.titleBar_act_job_exam_optimism), "乐观归因测评", true);

		// 提交
		submitButton = titleBar.setRightLabel("提交", new ExamOptimismSubmitListener(this));
		titleBar.setLeftClickListener(new ExamOptimismBackListener(this));
		findViewById(R.id.rl_exam_tips).setOnClickListener(this);
		findViewById(R.id.btn_close_tips).setOnClickListener(this);

        TextView tipsBox = (TextView)findViewById(R.id.tv_tips);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        // The image span covers the only character of the one-space string, so the notice icon is
        // drawn in place of that space, ahead of the tip text.
        ImageSpan imageSpan = new ImageSpan(this, R.drawable.notice_icon);
        SpannableString spannableString = new SpannableString(" ");
        spannableString.setSpan(imageSpan, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.append(spannableString);

        stringBuilder.append(" 特别提示：本测验考察你是否擅长某些活动或工作，而非是否感兴趣。");
        tipsBox.setText(stringBuilder);

		showLoading();
		((new Handler())).postDelayed(new ExamOptimismRefreshRunnable(this), 500);
	}

	// 题目选项被点击事件监听函数
	private final class AnswerClickListener implements OnClickListener {
		/**
		 * Index into both answerList's children and answers; both lists must keep the same order
		 * for this to reach the right question.
		 */
		private int questionIndex;
		private int optionIndex;

		public AnswerClickListener(int questionIndex, int optionIndex) {
			this.questionIndex = questionIndex;
			this.optionIndex = optionIndex;
		}

		@Override
		public final void onClick(View v) {
			// 构成题目的控件
			ViewGroup topicView = (ViewGroup) answerList.getChildAt(questionIndex);
			// 取消其他选项的选中状态
			for (int i = 0; i < 7; i++) {
				// Finds options by the ids 1 to 7 given in createQuestionView; the search is
				// limited to this question's view because every question reuses those ids.
				RadioButton optionItem = (RadioButton) topicView.findViewById((i + 1));
				if (optionItem != null && i != optionIndex) {
					optionItem.setChecked(false);
				}
			}

			answers.get(questionIndex).put("answer", "" + (optionIndex + 1));
		}
	}

	/**
	 * 创建题目控件
	 * 
	 * @param question
	 *            题目，json格式
	 * @return 题目控件
	 */
	final LinearLayout createQuestionView(JSONObject question, int index) {
		LayoutInflater inflater = getLayoutInflater();
		// 根布局
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_question, null);
		LinearLayout questionList = (LinearLayout) layout.findViewById(R.id.rg_ques_item);
		// 题目标题布局
		TextView titleView = (TextView) layout.findViewById(R.id.tv_topic_title);
		// The generic title is hidden; the title plus anslefttips go in the left text view and
		// ansrighttips in the bottom one.
		titleView.setVisibility(View.GONE);

		for (int i = 0; i < 7; i++) {
			// 选项布局
			LinearLayout questionItem = (LinearLayout) inflater.inflate(R.layout.layout_question_item, null);

			// 选项标号
			TextView answerItemNumView = (TextView) questionItem.findViewById(R.id.tv_answer_num);
			answerItemNumView.setText(i + 1 + "");

			TextView answerItemDescView = (TextView) questionItem.findViewById(R.id.tv_answer_desc);
			answerItemDescView.setVisibility(View.GONE);

			// 设置监听
			RadioButton radioButton = (RadioButton) questionItem.findViewById(R.id.rb_answer);
			radioButton.setOnClickListener(new AnswerClickListener(index, i));
			// Renumbers the radio button to i + 1 after its listener is attached;
			// AnswerClickListener relies on these ids.
			questionItem.findViewById(R.id.rb_answer).setId((i + 1));

			// 将选项加入到题目中
			questionList.addView(questionItem);
		}

		// 设置题号
		TextView topicNumberView = (TextView) layout.findViewById(R.id.tv_topic_num);
		topicNumberView.setText(index + 1 + "");

		// If any of the three keys is missing, the JSONException is caught and the remaining title
		// views keep their layout defaults; the option views are still returned.
		try {
			String titleLeft = "      " + question.getString("title") + "\n" + question.getString("anslefttips");
			TextView titleLeftView = (TextView) layout.findViewById(R.id.tv_topic_title_left);
			titleLeftView.setText(titleLeft);
			titleLeftView.setVisibility(View.VISIBLE);

			TextView titleBottomView = (TextView) layout.findViewById(R.id.tv_topic_title_bottom);
			titleBottomView.setText(question.getString("ansrighttips"));
			titleBottomView.setVisibility(View.VISIBLE);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return layout;
	}

	/**
	 * 读取assets中的题目数据
	 */
	final JSONArray loadQuestions() {

		// Lines are joined without separators, which is harmless for JSON. If reading or parsing
		// fails, the exception is only printed and null is returned.
		StringBuffer content = new StringBuffer();
		String line = "";
		BufferedReader input = null;
		JSONArray questions = null;
		try {
			// 读取数据
			input = new BufferedReader(new InputStreamReader(getAssets().open("question5.json")));
			while ((line = input.readLine()) != null)
				content.append(line);
			input.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 创建json对象
		try {
			questions = new JSONArray(content.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return questions;
	}

	/**
	 * 检查是否所有题目都已作答，未答题目标题标红并提示用户
	 * 
	 * @return 全部作答返回true
	 */
	final boolean checkAnswers() {
		// index is incremented before it is used, so question numbers are 1-based. If questions 2
		// and 5 are unanswered, the count is 2 and both titles turn red.
		StringBuffer unanswered = null;
		int unansweredCount = 0;
		int index = 0;
		for (Map<String, String> answer : answers) {
			String value = answer.get("answer");
			TextView titleLeftView = (TextView) answerList.getChildAt(index).findViewById(R.id.tv_topic_title_left);
			index++;
			if ("-1".equals(value)) {
				unansweredCount++;
				if (unanswered == null) {
					unanswered = new StringBuffer();
					unanswered.append(index);
				} else {
					unanswered.append("、" + index);
				}
				titleLeftView.setTextColor(Color.RED);
				continue;
			}
			// Answered titles are set back to black, so a red mark from an earlier check clears
			// once that question is answered.
			titleLeftView.setTextColor(Color.BLACK);
		}
		if (unanswered != null) {
			JobDialog dialog = new JobDialog(this);
			dialog.setMessage("请完成标题为红色的未答完题目\n未完成答题数：" + unansweredCount);
			dialog.setPositiveButton("确认", new ExamOptimismCancelListener(this));
			dialog.show();
			return false;
		}
		return true;
	}

	/**
	 * 加载题目并创建题目控件，每题答案初始为"-1"
	 */
	final void initQuestions() {
		// Submit stays disabled unless the ActivityStack uniqueness check below lets setup
		// continue.
		ViewUtils.setEnabled(submitButton, false);
		answers = new ArrayList<Map<String, String>>();
		answerList = (LinearLayout) findViewById(R.id.answer_list);
		questions = loadQuestions();
		if (ActivityStack.getInstance().isUnique(currentActivity)) {
			return;
		}
		ViewUtils.setEnabled(submitButton, true);
		Map<String, String> answer = null;
		// Each question view is added to answerList, and its map is added to answers in the same
		// iteration, which keeps the two indexes aligned.
		for (int i = 0; i < questions.length(); i++) {
			try {
				JSONObject question = questions.getJSONObject(i);
				LinearLayout questionView = createQuestionView(question, i);
				answerList.addView(questionView);
				answer = new HashMap<String, String>();
				answer.put("answer", "-1");
				// The code is sent back with the answer, so the server matches each answer by code
				// rather than by position.
				answer.put("code", question.getString("code"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			answers.add(answer);
		}
	}

	@Override
	public final void onLoadData() {

		// The title bar exists only after onCreate, so the null check guards a call that comes
		// earlier.
		if (titleBar != null) {
			titleBar.applyTheme();
		}
		// 提交按钮
		ButtonStyleUtil.applyStyle(this, submitButton, ButtonStyleUtil.Style.FOUR);
	}

	/**
	 * 确认是否放弃本次测评
	 */
	final void confirmExit() {
		JobDialog dialog = new JobDialog(JobExamOptimismActivity.this);
		dialog.setMessage("测评结果还没有提交，您确定要放弃本次测评吗？");
		dialog.setNegativeButton("取消", new ExamOptimismDismissListener(this));

		dialog.setPositiveButton("确认", new ExamOptimismExitListener(this));
		dialog.show();
	}

	/**
	 * Returns true for every key, so none fall through to default handling; back opens the
	 * confirmation dialog instead of closing the screen.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
		}
		return true;
	}

	/**
	 * parser is assigned in the background and read by onPostExecute to show the server's message
	 * on failure.
	 */
	final class SubmitAnswerTask extends AsyncTask<Object, Object, Boolean> {
		final JobExamOptimismActivity activity = JobExamOptimismActivity.this;

		SubmitAnswerParser parser;

		@Override
		protected final Boolean doInBackground(Object... params) {
			return submitAnswer();
		}

		@Override
		protected final void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Stops here when the ActivityStack check reports currentActivity as unique, so the
			// button and progress dialog stay as they are.
			if (ActivityStack.getInstance().isUnique(currentActivity))
			{
				return;
			}
			ViewUtils.setEnabled(submitButton, true);
			dismissProgress();
			if (result)
			{
				Toast.makeText(JobExamOptimismActivity.this, "答案已提交成功，请等待返回结果！", Toast.LENGTH_SHORT).show();
				// The short delay gives the success toast time to show before the finish runnable
				// runs.
				new Handler().postDelayed(new ExamOptimismFinishRunnable(this), 1000);
			} else
			{
				Toast.makeText(JobExamOptimismActivity.this, parser.mRespObj.msg, Toast.LENGTH_SHORT).show();
			}
		}

		private Boolean submitAnswer() {
			// Posted through handler so that the button change runs outside this background
			// thread.
			handler.post(new ExamOptimismDisableSubmitRunnable(this));
			parser = new SubmitAnswerParser();
			// 执行请求
			HttpPost httpPost = new HttpPost(ServerAddress.resolve("http://203.0.113.29:8070/?appkey=your_app_key&method=isw.tec.user.submit.answer"));
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			String body = buildSubmitBody();
			list.add(new BasicNameValuePair("data", body));
			// The signature covers a query-style string made from the appkey, the raw JSON body
			// and the method, URL-decoded and then HMAC-MD5 hashed with AppConstants.signKey. It
			// is sent as the sign header together with the device's machinekey.
			if (httpPost.getURI().toString().indexOf("?") > 0) {
				String uri = "appkey=your_app_key&data=" + body + "&method=isw.tec.user.submit.answer";
				try {
					uri = java.net.URLDecoder.decode(uri, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				httpPost.addHeader("sign", SignUtil.encode(Hashing.hmacMd5(AppConstants.signKey, uri)));
				httpPost.addHeader("machinekey", SplashActivity.androidId);
			}
			DefaultHttpClient httpClient = new DefaultHttpClient();
			try {
				// The body holds a single UTF-8 form field, data, containing the JSON from
				// buildSubmitBody.
				httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8"));
				HttpResponse httpResponse = httpClient.execute(httpPost);
				// The result is true only for HTTP 200 with a parsed code of "1". Any other status
				// or code, or an IOException, gives false.
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					String data = EntityUtils.toString(httpResponse.getEntity());
					ResponseObject responseObject = ResponseParser.parseXmlData(parser, data);
					if (responseObject.code != null && responseObject.code.equals("1")) {
						return true;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Shuts the client down on both the success and the failure paths.
				httpClient.getConnectionManager().shutdown();
			}
			return false;
		}
	}

	/** 创建json格式的提交数据 */
	private String buildSubmitBody() {
		JSONObject body = new JSONObject();
		try {
			body.put("userId", AppConstants.currentUserId);
			body.put("type", "5");
			body.put("answer", buildAnswerArray());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return body.toString();
	}

	/** 获取答案的json对象 */
	private JSONArray buildAnswerArray() {
		// Each entry pairs a question code with its 1-based choice, for example {"code": c,
		// "value": "3"}; unanswered questions would send "-1", but checkAnswers should block that.
		JSONArray array = new JSONArray();
		try {

			for (Map<String, String> answerObject : answers)
			{
				JSONObject item = new JSONObject();
				item.put("code", answerObject.get("code"));
				item.put("value", answerObject.get("answer"));
				array.put(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return array;
	}

	/**
	 * Only the close button is handled, and it hides the whole tips panel; clicks on the panel
	 * itself fall to the default case and do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_close_tips:
			findViewById(R.id.rl_exam_tips).setVisibility(View.GONE);
			break;

		default:
			break;
		}

	}

}
