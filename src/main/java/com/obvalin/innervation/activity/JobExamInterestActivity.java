/*
 * Runs a yes/no questionnaire. Questions are read from a bundled JSON asset, and each is rendered
 * as a numbered row with an A and a B radio choice. Choices are recorded in a list of maps, one
 * per question, and every entry starts at "-1". The list index, the question index and the child
 * index in answerList must stay equal, because the click listener and the completeness check both
 * rely on it. Submission runs on an AsyncTask that turns the answers into a JSON form field, signs
 * the request with HMAC-MD5 headers, posts it and reports the outcome with a toast.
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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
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
 * 职业能力测评-职业兴趣测评
 * 
 */
public class JobExamInterestActivity extends BaseActivity implements android.view.View.OnClickListener {
    private TitleBar    titleBar;
    /**
     * Parsed question array. Each element is read for a "title" string when its row is built and
     * for a "code" string when its answer entry is created.
     */
    JSONArray           questions;
    /**
     * One map per question with keys "answer" ("-1" until chosen, then "1" for A or "0" for B) and
     * "code" (copied from the question).
     */
    List<Map<String, String>> answers;
    /**
     * Holds the question rows in order, so child i is the view for question i and answers.get(i)
     * is its answer.
     */
    LinearLayout        answerList;
    TextView            submitButton;

    /**
     * Inflates one question row with two choice items and numbers it i + 1 for display. The
     * choices sit in separate inflated layouts rather than one radio group, so AnswerClickListener
     * has to clear the other button itself.
     */
    final LinearLayout createQuestionView(final JSONObject question, final int i) {
        LayoutInflater inflater = getLayoutInflater();
        LinearLayout questionView = (LinearLayout) inflater.inflate(R.layout.layout_question, null);
        LinearLayout group = (LinearLayout) questionView.findViewById(R.id.rg_ques_item);

        // Both radio buttons get fixed ids, 1 for A and 2 for B, after the listener is set.
        // AnswerClickListener finds the sibling through findViewById(1) or findViewById(2) within
        // this row, so ids must be unique inside one row only.
        LinearLayout yesItem = (LinearLayout) inflater.inflate(R.layout.layout_question_item, null);
        ((TextView) yesItem.findViewById(R.id.tv_answer_num)).setText("A.");
        ((TextView) yesItem.findViewById(R.id.tv_answer_desc)).setText("是");
        ((RadioButton) yesItem.findViewById(R.id.rb_answer)).setOnClickListener(new AnswerClickListener(i,
                        1));
        ((RadioButton) yesItem.findViewById(R.id.rb_answer)).setId(1);

        LinearLayout noItem = (LinearLayout) inflater.inflate(R.layout.layout_question_item, null);
        ((TextView) noItem.findViewById(R.id.tv_answer_num)).setText("B.");
        ((TextView) noItem.findViewById(R.id.tv_answer_desc)).setText("否");
        ((RadioButton) noItem.findViewById(R.id.rb_answer)).setOnClickListener(new AnswerClickListener(i,
                        2));
        ((RadioButton) noItem.findViewById(R.id.rb_answer)).setId(2);

        ((TextView) questionView.findViewById(R.id.tv_topic_num)).setText(String.valueOf((i + 1)));
        // If the question has no "title", the exception is printed and the row keeps its layout's
        // default title text.
        try {
            ((TextView) questionView.findViewById(R.id.tv_topic_title)).setText(question
                            .getString("title"));
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        group.addView(yesItem);
        group.addView(noItem);
        return questionView;
    }

    /**
     * Marks unanswered question titles red and, if any are left, shows a dialog with their count.
     */
    static boolean checkAllAnswered(JobExamInterestActivity activity) {
        // Walks answers and answerList children in step. It returns false and shows a dialog when
        // any entry is still "-1", otherwise true.
        boolean allAnswered = false;
        StringBuffer unanswered = null;
        int unansweredCount = 0;
        int position = 0;
        for (Map<String, String> answer : activity.answers) {
            String value = answer.get("answer");
            TextView title = (TextView) activity.answerList.getChildAt(position).findViewById(
                            R.id.tv_topic_title);
            // position is incremented before it is appended, so the numbers are 1-based. For
            // example, with the first and third questions unanswered, the buffer becomes "1、3" and
            // unansweredCount is 2.
            position++;
            if ("-1".equals(value)) {
                unansweredCount++;
                if (unanswered == null) {
                    unanswered = new StringBuffer();
                    unanswered.append(position);
                }
                else {
                    unanswered.append("、" + position);
                }
                // The title of an unanswered question turns red. Answered titles are set back to
                // black below, so a question flagged on an earlier check loses its highlight once
                // answered.
                title.setTextColor(Color.RED);
                continue;
            }
            title.setTextColor(Color.BLACK);
        }
        if (unanswered != null) {
            JobDialog dialog = new JobDialog(activity);
            dialog.setTitle("请完成标题为红色的未答完题目\n未完成答题数：" + unansweredCount);
            dialog.setPositiveButton("确认", new ExamInterestCancelListener(activity));
            dialog.show();
        }
        else {
            allAnswered = true;
        }
        return allAnswered;
    }

    /**
     * Disables submit first; it is re-enabled only inside the branch that builds the rows. Any
     * answers from a previous call are dropped by assigning a fresh list.
     */
    static void initQuestions(JobExamInterestActivity activity) {
        ViewUtils.setEnabled(activity.submitButton, false);
        activity.answers = new ArrayList<Map<String, String>>();
        activity.answerList = (LinearLayout) activity.findViewById(R.id.answer_list);
        activity.questions = activity.loadQuestions();
        // Rows and answer entries are built only when ActivityStack reports the current activity
        // as not unique; otherwise the list and the container stay empty.
        if (!ActivityStack.getInstance().isUnique(activity.currentActivity)) {
            ViewUtils.setEnabled(activity.submitButton, true);
            Map<String, String> answer = null;
            for (int i = 0; i < activity.questions.length(); i++) {
                try {
                    JSONObject question = activity.questions.getJSONObject(i);
                    LinearLayout questionView = activity.createQuestionView(question, i);

                    activity.answerList.addView(questionView);

                    // Every question starts as "-1". buildAnswerArray sends that value unchanged
                    // for any question left unanswered.
                    answer = new HashMap<String, String>();
                    answer.put("answer", "-1");
                    answer.put("code", question.getString("code"));
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                // The add sits outside the try, so one entry is appended on every iteration,
                // keeping the answers size equal to questions.length().
                activity.answers.add(answer);
            }
        }
    }

    /**
     * Posts the answers off the main thread. The result toast and the button state are handled in
     * onPostExecute on the main thread.
     */
    final class SubmitAnswerTask extends AsyncTask<Object, Integer, Boolean> {
        final JobExamInterestActivity activity = JobExamInterestActivity.this;
        SubmitAnswerParser answerParser;

        @Override
        protected final Boolean doInBackground(final Object... params) {
            return submitAnswer();
        }

        @Override
        protected final void onPostExecute(final Boolean result) {
            super.onPostExecute(result);
            // The UI is updated only when ActivityStack reports the current activity as not
            // unique.
            if (!ActivityStack.getInstance().isUnique(currentActivity)) {
                ViewUtils.setEnabled(submitButton, true);
                dismissProgress();
                if (result) {
                    Toast.makeText(JobExamInterestActivity.this, "答案已提交成功，请等待返回结果！",
                                    Toast.LENGTH_SHORT)
                                    .show();

                    // The success toast stays visible for one second before
                    // ExamInterestFinishRunnable runs.
                    new Handler().postDelayed(new ExamInterestFinishRunnable(this), 1000L);
                }
                else {
                    // On failure, the message comes from the parser's parsed response object.
                    Toast.makeText(JobExamInterestActivity.this, answerParser.mRespObj.msg,
                                    Toast.LENGTH_SHORT).show();
                }
            }

        }

        /**
         * Returns true only for an HTTP 200 response whose parsed code equals "1". Any other
         * status, any other code or an IOException yields false.
         */
        private Boolean submitAnswer() {
            // The start callback is posted to handler, since this method runs on the
            // background thread.
            handler.post(new ExamInterestDisableSubmitRunnable(this));

            // A fresh parser is created on each submit, and onPostExecute reads its response
            // message afterwards.
            answerParser = new SubmitAnswerParser();
            HttpPost httpPost = new HttpPost(ServerAddress.resolve(
                            "http://203.0.113.10:8070/?appkey=YOUR_APP_KEY&method=isw.tec.user.submit.answer"));

            List<NameValuePair> paraList = new ArrayList<NameValuePair>();
            // The JSON is built once and reused for both the form field and the signature string.
            String dataJson = buildSubmitJson();
            paraList.add(new BasicNameValuePair("data", dataJson));

            // Requests with a query string are signed with the sign and machinekey headers
            if ("http://203.0.113.10:8070/?appkey=YOUR_APP_KEY&method=isw.tec.user.submit.answer"
                            .indexOf("?") > 0) {
                // The signed string lists appkey, data and method in alphabetical order. It is
                // URL-decoded before the HMAC-MD5 keyed by AppConstants.signKey. The same
                // dataJson is also sent as the form field, so both must stay identical.
                String signParams = new StringBuilder()
                                .append("appkey=")
                                .append("YOUR_APP_KEY")
                                .append("&data=")
                                .append(dataJson)
                                .append("&method=")
                                .append("isw.tec.user.submit.answer")
                                .toString();

                try {
                    signParams = URLDecoder.decode(signParams, "utf-8");
                }
                catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }

                String digest = SignUtil.encode(Hashing
                                .hmacMd5(AppConstants.signKey, signParams));
                httpPost.addHeader("sign", digest);
                // The device id from SplashActivity is sent alongside the signature.
                httpPost.addHeader("machinekey", SplashActivity.androidId);

            }
            HttpClient client = new DefaultHttpClient();
            try {
                // The form body is UTF-8 encoded, matching the UTF-8 decoding applied to the
                // signed string.
                httpPost.setEntity(new UrlEncodedFormEntity(paraList, "utf-8"));
                HttpResponse httpResponse = client.execute(httpPost);
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    String responseResult = EntityUtils.toString(httpResponse.getEntity());
                    ResponseObject respObj = ResponseParser.parseXmlData(answerParser,
                                    responseResult);
                    if (respObj.code != null && respObj.code.equals("1")) {
                        return true;
                    }
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            finally {
                // The connection manager is shut down in finally, so connections are released on
                // success, failure or exception.
                client.getConnectionManager().shutdown();
            }

            return false;
        }
    }

    /**
     * Asks before abandoning an unsubmitted exam. Cancel and confirm are handled by separate
     * listeners.
     */
    final void showExitConfirm() {
        JobDialog dialog = new JobDialog(this);
        dialog.setTitle("测评结果还没有提交，您确定要放弃本次测评吗？");
        dialog.setNegativeButton("取消", new ExamInterestDismissListener(this));
        dialog.setPositiveButton("确认", new ExamInterestExitListener(this));
        dialog.show();
    }

    /**
     * Produces {"userId": ..., "type": "4", "answer": [ ... ]}, where each answer element is
     * {"code": ..., "value": ...} built from the answers list.
     */
    private String buildSubmitJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", AppConstants.currentUserId);
            jsonObject.put("type", "4");

            jsonObject.put("answer", buildAnswerArray());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Keeps the list order, so element i corresponds to question i.
     */
    private JSONArray buildAnswerArray() {
        JSONArray array = new JSONArray();
        try {
            for (Map<String, String> answer : answers) {
                JSONObject obj = new JSONObject();
                obj.put("code", answer.get("code"));
                obj.put("value", answer.get("answer"));
                array.put(obj);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    @Override
    public final void onLoadData() {
        if (titleBar != null) {
            titleBar.applyTheme();
        }
        // Applies the shared button style to the submit label returned by the title bar.
        ButtonStyleUtil.applyStyle(this, submitButton, ButtonStyleUtil.Style.FOUR);
    }

    @Override
    public void onClick(final View v) {
        // Only the close button hides the tips panel; a tap on the panel itself reaches the
        // default branch and does nothing.
        switch (v.getId()) {
            case R.id.btn_close_tips:
                findViewById(R.id.rl_exam_tips).setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_job_exam_interest);

        titleBar = new TitleBar(this, findViewById(R.id.titleBar_act_job_exam_interest),
                        "职业兴趣测评", true);
        // submitButton is the title bar's right label, not a view from this layout.
        submitButton = titleBar.setRightLabel("提交", new ExamInterestSubmitListener(this));
        titleBar.setLeftClickListener(new ExamInterestBackListener(this));

        findViewById(R.id.rl_exam_tips).setOnClickListener(this);
        findViewById(R.id.btn_close_tips).setOnClickListener(this);
        TextView tvTips = (TextView) findViewById(R.id.tv_tips);

        SpannableStringBuilder sb = new SpannableStringBuilder();
        ImageSpan span = new ImageSpan(this, R.drawable.notice_icon);
        SpannableString fill = new SpannableString(" ");
        // The image span covers the single space, so the notice icon is drawn in its place ahead
        // of the tip text.
        fill.setSpan(span, fill.length() - 1, fill.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        sb.append(fill).append(" 特别提示：本测验考察你是否擅长某些活动或工作，而非是否感兴趣。");
        tvTips.setText(sb);

        // The loading indicator is shown now, and ExamInterestRefreshRunnable is posted half a
        // second later.
        showLoading();
        new Handler().postDelayed(new ExamInterestRefreshRunnable(this), 500);
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {

        // Back shows the exit confirmation instead of closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitConfirm();
        }
        // Returns true for every key, so no key-up event is passed on to the default handling.
        return true;
    }

    /**
     * Records a choice for one question and enforces that only one of its two buttons stays
     * checked.
     */
    private final class AnswerClickListener implements View.OnClickListener {
        private int position;
        private int choice;

        public AnswerClickListener(int position, int choice) {
            this.position = position;
            this.choice = choice;
        }

        @Override
        public final void onClick(View v) {
            // Looks up the row by the stored position, so rows must not be reordered after
            // creation.
            ViewGroup viewGroup = (ViewGroup) answerList.getChildAt(position);
            if (choice == 1) {
                ((RadioButton) viewGroup.findViewById(2)).setChecked(false);
            }
            else {
                ((RadioButton) viewGroup.findViewById(1)).setChecked(false);
            }

            // Stores 2 - choice as text: A (choice 1) becomes "1" and B (choice 2) becomes "0".
            // The subtraction runs before the string concatenation.
            answers.get(position).put("answer", 2 - choice + "");
        }
    }

    /**
     * Reads question4.json from assets and returns its parsed array. If parsing fails, null is
     * returned.
     */
    final JSONArray loadQuestions() {
        JSONArray array = null;
        StringBuffer buffer = new StringBuffer();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(
                            "question4.json")));
            String read;
            // Lines are joined without separators, which is harmless for JSON but would merge text
            // split across lines inside a string value.
            while ((read = reader.readLine()) != null)
                buffer.append(read);
            reader.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        try {
            array = new JSONArray(buffer.toString());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return array;
    }
}
