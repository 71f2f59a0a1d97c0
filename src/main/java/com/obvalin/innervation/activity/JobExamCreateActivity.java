/*
 * Runs a three-choice creativity questionnaire. Question definitions are read from a bundled JSON
 * asset, and each one becomes an inflated card in answerList. A parallel answers list of maps
 * holds each question's code and chosen value at the same index. Option clicks write values into
 * that list, checkAllAnswered walks it to mark unanswered titles red, and SubmitAnswerTask turns
 * it into JSON and posts it with an HMAC-MD5 signature header. After a successful reply a
 * follow-up runnable is scheduled, and the back key opens a confirmation dialog.
 */
package com.obvalin.innervation.activity;

import android.content.res.AssetManager;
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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.SubmitAnswerParser;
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

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创造力测评
 */
public class JobExamCreateActivity extends BaseActivity implements View.OnClickListener
{
	private TitleBar titleBar;
	TextView submitButton;
	LinearLayout answerList;
	/**
	 * Parsed question array; createQuestionView reads "title" from each element and initQuestions
	 * reads "code".
	 */
	JSONArray questions;
	/**
	 * One map per question, in answerList order, with keys "answer" and "code"; "answer" holds "3"
	 * until an option is picked, then "2", "1" or "0" for options A, B and C.
	 */
	List<Map<String, String>> answers;

	/**
	 * 创建问题视图
	 * @param question 问题对象
	 * @return 问题视图
	 */
	final LinearLayout createQuestionView(JSONObject question, int position)
	{
		// Builds one question card with options A, B and C; position is the zero-based index into
		// both answers and answerList that the option listeners write back to.
		LayoutInflater inflater = this.getLayoutInflater();

		LinearLayout questionView = (LinearLayout)inflater.inflate(R.layout.layout_question, null);
		LinearLayout questionItems = (LinearLayout)questionView.findViewById(R.id.rg_ques_item);

		LinearLayout answer = (LinearLayout)inflater.inflate(R.layout.layout_question_item, null);
		((TextView)answer.findViewById(R.id.tv_answer_num)).setText("A.");
		((TextView)answer.findViewById(R.id.tv_answer_desc)).setText("完全符合");
		((RadioButton)answer.findViewById(R.id.rb_answer)).setOnClickListener(new AnswerClickListener(position, 1));
		// The listener is attached before the id is replaced, because once the button's id becomes
		// 1 a lookup by R.id.rb_answer no longer finds it; ids 1, 2 and 3 let AnswerClickListener
		// find the sibling buttons inside this card.
		answer.findViewById(R.id.rb_answer).setId(1);

		LinearLayout answer2 = (LinearLayout)inflater.inflate(R.layout.layout_question_item, null);
		((TextView)answer2.findViewById(R.id.tv_answer_num)).setText("B.");
		((TextView)answer2.findViewById(R.id.tv_answer_desc)).setText("部分符合");
		((RadioButton)answer2.findViewById(R.id.rb_answer)).setOnClickListener(new AnswerClickListener(position, 2));
		answer2.findViewById(R.id.rb_answer).setId(2);

		LinearLayout answer3 = (LinearLayout)inflater.inflate(R.layout.layout_question_item, null);
		((TextView)answer3.findViewById(R.id.tv_answer_num)).setText("C.");
		((TextView)answer3.findViewById(R.id.tv_answer_desc)).setText("完全不符合");
		((RadioButton)answer3.findViewById(R.id.rb_answer)).setOnClickListener(new AnswerClickListener(position, 3));
		answer3.findViewById(R.id.rb_answer).setId(3);

		((TextView)questionView.findViewById(R.id.tv_topic_num)).setText((position + 1) + "");
		// A question without a "title" keeps whatever title text the inflated layout had.
		try
		{
			((TextView)questionView.findViewById(R.id.tv_topic_title)).setText(question.getString("title"));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		// Options are added in A, B, C order as separate inflated items, which is why
		// AnswerClickListener unchecks the other two by hand.
		questionItems.addView(answer);
		questionItems.addView(answer2);
		questionItems.addView(answer3);
		return questionView;
	}

	/**
	 * 检查是否所有题目都已作答，未作答题目的标题标红并弹出提示
	 * @return 全部作答返回true
	 */
	static boolean checkAllAnswered(JobExamCreateActivity activity)
	{
		// Walks answers alongside answerList's children by the same index, so both must have the
		// same length and order.
		boolean allAnswered = false;
		StringBuffer unansweredNumbers = null;
		int unansweredCount = 0;
		int index = 0;
		for (Map<String, String> answer : activity.answers)
		{
			String value = answer.get("answer");
			TextView title = (TextView)activity.answerList.getChildAt(index).findViewById(R.id.tv_topic_title);
			// index is bumped before it is used, so question numbers are one-based: answers "2",
			// "3", "3" turn titles 2 and 3 red, build "2、3" and give a count of 2.
			index++;
			// "3" 表示尚未作答
			if ("3".equals(value))
			{
				unansweredCount++;
				if (unansweredNumbers == null)
				{
					unansweredNumbers = new StringBuffer();
					unansweredNumbers.append(index);
				}
				else
				{
					unansweredNumbers.append("、" + index);
				}
				title.setTextColor(Color.RED);
				continue;
			}
			// Answered questions are set back to black, so a title marked on an earlier check
			// clears once it is answered.
			title.setTextColor(Color.BLACK);
		}
		// An empty answers list leaves unansweredNumbers null, so the method returns true with no
		// dialog.
		if (unansweredNumbers != null)
		{
			JobDialog jobDialog = new JobDialog(activity);
			jobDialog.setTitle("请完成标题为红色的未答完题目\n未完成答题数：" + unansweredCount);
			jobDialog.setPositiveButton("确认", new JobExamCreateCancelDialogListener(activity));
			jobDialog.show();
		}
		else
		{
			allAnswered = true;
		}
		return allAnswered;
	}

	/**
	 * 加载问题并生成问题列表，每题的初始答案为未作答
	 */
	static void initQuestions(JobExamCreateActivity activity)
	{
		// The submit button is disabled first and enabled again only when the ActivityStack check
		// passes and the cards are built; otherwise answers stays empty.
		ViewUtils.setEnabled(activity.submitButton, false);
		// A new list on each call, so answers never keeps entries from an earlier load; children
		// already in answerList are not removed here.
		activity.answers = new ArrayList<Map<String, String>>();
		activity.answerList = (LinearLayout)activity.findViewById(R.id.answer_list);
		activity.questions = activity.loadQuestions();
		if (!ActivityStack.getInstance().isUnique(activity.currentActivity))
		{
			ViewUtils.setEnabled(activity.submitButton, true);
			int length = activity.questions.length();
			Map<String, String> answer = null;
			for (int i = 0; i < length; i++)
			{
				try
				{
					JSONObject question = activity.questions.getJSONObject(i);
					LinearLayout questionView = activity.createQuestionView(question, i);
					activity.answerList.addView(questionView);
					answer = new HashMap<String, String>();
					// Every question starts at "3", the unanswered marker that checkAllAnswered
					// looks for.
					answer.put("answer", "3");
					answer.put("code", question.getString("code"));
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
				activity.answers.add(answer);
			}
		}
	}

	/**
	 * 从assets文件中加载问题JSON
	 * @return JSON 问题列表
	 */
	final JSONArray loadQuestions()
	{
		// Reads question2.json from assets line by line and drops the line breaks, which JSON
		// parsing does not need; an unreadable asset leaves the buffer empty or partial, and a
		// parse failure makes this return null.
		AssetManager asset = getAssets();
		StringBuffer sb = new StringBuffer();
		try
		{
			BufferedReader fr = new BufferedReader(new InputStreamReader(asset.open("question2.json")));
			for (String line = fr.readLine(); line != null; line = fr.readLine())
			{
				sb.append(line);
			}
			fr.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		JSONArray lists = null;
		try
		{
			lists = new JSONArray(sb.toString());
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return lists;
	}

	/**
	 * Bound to one question position and one option (1 = A, 2 = B, 3 = C); a click unchecks the
	 * card's other two buttons, found by the numeric ids set in createQuestionView.
	 */
	private final class AnswerClickListener implements View.OnClickListener
	{
		private int position;

		private int choice;

		public AnswerClickListener(int position, int choice)
		{
			this.position = position;
			this.choice = choice;
		}

		@Override
		public final void onClick(View v)
		{
			ViewGroup parent = (ViewGroup)JobExamCreateActivity.this.answerList.getChildAt(position);
			if (choice == 1)
			{
				((RadioButton)parent.findViewById(2)).setChecked(false);
				((RadioButton)parent.findViewById(3)).setChecked(false);
			}
			else if (choice == 2)
			{
				((RadioButton)parent.findViewById(1)).setChecked(false);
				((RadioButton)parent.findViewById(3)).setChecked(false);
			}
			else if (choice == 3)
			{
				((RadioButton)parent.findViewById(1)).setChecked(false);
				((RadioButton)parent.findViewById(2)).setChecked(false);
			}
			// Stores 3 - choice, so A becomes "2", B "1" and C "0"; none of these equal the
			// unanswered "3".
			JobExamCreateActivity.this.answers.get(position).put("answer", (3 - choice) + "");
		}
	}

	/**
	 * 弹出确认放弃测评的对话框
	 */
	final void confirmExit()
	{
		// Cancel and confirm are wired to separate listener classes that each hold this activity.
		JobDialog jobDialog = new JobDialog(this);
		jobDialog.setTitle("测评结果还没有提交，您确定要放弃本次测评吗？");
		jobDialog.setNegativeButton("取消", new JobExamCreateCancelDialogListener(this));
		jobDialog.setPositiveButton("确认", new JobExamCreateFinishDialogListener(this));
		jobDialog.show();
	}

	/**
	 * 提交答案的异步任务
	 */
	final class SubmitAnswerTask extends AsyncTask
	{
		final JobExamCreateActivity activity = JobExamCreateActivity.this;
		private SubmitAnswerParser parser;

		/**
		 * 提交试题答案得线程
		 * @return 成功标志
		 */
		private Boolean submitAnswers()
		{
			// UI work from here is posted through the activity's handler because this method runs
			// from doInBackground, off the main thread.
			JobExamCreateActivity.this.handler.post(new ExamCreateDisableSubmitRunnable(this));
			
			String url = "http://203.0.113.10:8070/?appkey=YOUR_APP_KEY&method=isw.tec.user.submit.answer";
			parser = new SubmitAnswerParser();
			HttpPost post = new HttpPost(ServerAddress.resolve(url));
			List<BasicNameValuePair> bodys = new ArrayList<BasicNameValuePair>();
			String jsonString = buildSubmitJson();
			bodys.add(new BasicNameValuePair("data", jsonString));
			// The signature headers are added only when the URL has a query string after its first
			// character.
			if (url.indexOf("?") > 0)
			{
				// The signed text lists appkey, data and method in alphabetical order with the raw
				// JSON as data. It is URL-decoded, hashed with HMAC-MD5 under AppConstants.signKey
				// and encoded by SignUtil into the "sign" header, and the device id goes in
				// "machinekey".
				String md5Key = "appkey=YOUR_APP_KEY&data=" + jsonString + "&method=isw.tec.user.submit.answer";
				try
				{
					md5Key = URLDecoder.decode(md5Key, "utf-8");
				} catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
				byte[] sign = Hashing.hmacMd5(AppConstants.signKey, md5Key);
				post.addHeader("sign", SignUtil.encode(sign));
				post.addHeader("machinekey", SplashActivity.androidId);
			}
			HttpClient client = new DefaultHttpClient();
			try
			{
				// The whole JSON document travels as one UTF-8 form field named "data".
				post.setEntity(new UrlEncodedFormEntity(bodys, "utf-8"));
				HttpResponse response = client.execute(post);

				// Only HTTP 200 with a parsed response code of "1" counts as success; any other
				// status or code, and any IOException, falls through to false.
				if (response.getStatusLine().getStatusCode() == 200)
				{
					HttpEntity entity = response.getEntity();
					String json = EntityUtils.toString(entity);
					ResponseObject respObj = ResponseParser.parseXmlData(parser, json);
					if (respObj.code != null && respObj.code.equals("1"))
					{
						return true;
					}
				}
			} catch (IOException e)
			{
				e.printStackTrace();
			} finally
			{
				// Shutting down in finally releases the client's connections on both success and
				// failure.
				client.getConnectionManager().shutdown();
			}
			return false;
		}

		@Override
		protected final Object doInBackground(Object... params)
		{
			return submitAnswers();
		}

		@Override
		protected final void onPostExecute(Object result)
		{
			super.onPostExecute((Boolean)result);
			boolean bResult = (Boolean)result;
			// Views are touched only when the ActivityStack check passes; otherwise the result is
			// dropped.
			if (!ActivityStack.getInstance().isUnique(currentActivity))
			{
				ViewUtils.setEnabled(submitButton, true);
				JobExamCreateActivity.this.dismissProgress();
				if (bResult)
				{
					Toast.makeText(JobExamCreateActivity.this, "答案已提交成功，请等待返回结果！", Toast.LENGTH_SHORT).show();
					// The follow-up runnable runs one second later, after the success toast has
					// appeared.
					new Handler().postDelayed(new ExamCreateFinishRunnable(this), 1000);
				}
				else
				{
					// On failure the toast text is the message from the response the parser last
					// read.
					Toast.makeText(JobExamCreateActivity.this, parser.mRespObj.msg, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * 构建提交试题的JSON对象
	 * @return JSON 试题集合
	 */
	private String buildSubmitJson()
	{
		// Produces an object with userId set to the current user, type "2" and the answer array;
		// on a JSONException the trace is printed and the fields already put are returned.
		JSONObject json = new JSONObject();
		try
		{
			json.put("userId", AppConstants.currentUserId);
			json.put("type", "2");
			json.put("answer", buildAnswerArray());
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * 构建提交试题的答案数组
	 * @return JSONArray答案集合
	 */
	private JSONArray buildAnswerArray()
	{
		// Maps each answers entry, in order, to a code/value pair: code "c1" with answer "1"
		// becomes {"code":"c1","value":"1"}, and unanswered entries go out as "3".
		JSONArray jsonAnswers = new JSONArray();
		try
		{
			for (Map<String, String> answer : answers)
			{
				JSONObject singleAnswer = new JSONObject();
				singleAnswer.put("code", answer.get("code"));
				singleAnswer.put("value", answer.get("answer"));
				jsonAnswers.put(singleAnswer);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return jsonAnswers;
	}

	/**
	 * Themes the title bar when it exists and styles the submit label with style FOUR.
	 */
	@Override
	public final void onLoadData()
	{
		if (titleBar != null)
		{
			titleBar.applyTheme();
		}
		ButtonStyleUtil.applyStyle(JobExamCreateActivity.this, submitButton, ButtonStyleUtil.Style.FOUR);
	}

	/**
	 * Only btn_close_tips has a case; a tap on rl_exam_tips itself matches nothing and does
	 * nothing.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_close_tips:
				findViewById(R.id.rl_exam_tips).setVisibility(View.GONE);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_job_exam_create);

		titleBar = new TitleBar(this, findViewById(R.id.titleBar_act_job_exam_create), "创造力测评", true);
		// The title bar's right label becomes submitButton, so it exists before any later code
		// enables, disables or styles it.
		submitButton = titleBar.setRightLabel("提交", new JobExamCreateSubmitListener(this));
		titleBar.setLeftClickListener(new JobExamCreateExitListener(this));

		findViewById(R.id.rl_exam_tips).setOnClickListener(this);
		findViewById(R.id.btn_close_tips).setOnClickListener(this);

		TextView tvTip = (TextView)findViewById(R.id.tv_tips);
		SpannableStringBuilder builder = new SpannableStringBuilder();
		// The notice icon takes the place of the single space through an ImageSpan covering that
		// one character, followed by the tip text.
		ImageSpan iconSpan = new ImageSpan(this, R.drawable.notice_icon);
		SpannableString iconSpanString = new SpannableString(" ");
		iconSpanString.setSpan(iconSpan, iconSpanString.length() - 1, iconSpanString.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		builder.append(iconSpanString);
		builder.append(" 特别提示：您的回答没有正误好坏之分，只是帮助您更好的了解自己，请根据您读完每一句后的第一印象真实回答，不要花太长时间思考，不要遗漏任何题目。");
		tvTip.setText(builder);
		// No questions are built here; the loading view is shown and JobExamCreateRefreshRunnable
		// runs 500 ms later.
		showLoading();
		new Handler().postDelayed(new JobExamCreateRefreshRunnable(this), 500);
	}

	/**
	 * Returns true for every key, so all key-up events are consumed; only the back key opens the
	 * confirmation dialog.
	 */
	@Override
	public boolean onKeyUp(int keyCoder, KeyEvent event)
	{
		if (keyCoder == KeyEvent.KEYCODE_BACK)
		{
			confirmExit();
		}
		return true;
	}
}
