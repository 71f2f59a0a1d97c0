/*
 * Runs a questionnaire screen: questions are read from a bundled JSON asset, each becomes a row of
 * five radio options, and each choice is recorded in a per-question map. On submit, the answers
 * are serialised to JSON and posted to a server, with an HMAC-MD5 sign header and a machine-key
 * header. Question rows in answerList and entries in answers share one index order. Row click
 * handlers, the unanswered check and the submit payload all rely on that shared index. Loading is
 * deferred from onCreate through a posted runnable, and submission runs in an AsyncTask whose
 * result is shown as a toast.
 */
package com.obvalin.innervation.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

public class JobExamCompressionActivity extends BaseActivity implements OnClickListener {

    /**
     * Parsed question array from the asset. It is null if the asset could not be read or parsed.
     */
    JSONArray questions;

    /**
     * One map per question row, in the same order as answerList's children. Each map holds "code"
     * (the question code) and "answer", which is "-1" until an option is chosen and then a letter
     * such as "C".
     */
    List<Map<String, String>> answers;

    /**
     * Container whose child at index n is the view for question n.
     */
    LinearLayout answerList;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_job_exam_compression);
        // The title bar is built first because the submit label and the back handler are attached
        // to it.
        titleBar = new TitleBar(this, findViewById(R.id.titleBar_act_job_exam_compression), "心理抗压测评", true);
        submitButton = titleBar.setRightLabel("提交", new JobExamCompressionSubmitListener(this));
        titleBar.setLeftClickListener(new JobExamCompressionGiveUpListener(this));
        findViewById(R.id.rl_exam_tips).setOnClickListener(this);
        findViewById(R.id.btn_close_tips).setOnClickListener(this);
        TextView tipsView = (TextView) findViewById(R.id.tv_tips);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ImageSpan iconSpan = new ImageSpan(this, R.drawable.notice_icon);
        SpannableString iconSS = new SpannableString(" ");
        // The span covers the single space character, so the icon is drawn in place of that
        // character ahead of the tip text.
        iconSS.setSpan(iconSpan, iconSS.length() - 1, iconSS.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(iconSS);
        String text = " 特别提示：本测验考察你是否擅长某些活动或工作，而非是否感兴趣。";
        ssb.append(text);
        tipsView.setText(ssb);
        showLoading();
        // Question loading is deferred by 500 ms after showLoading, so the loading state can show
        // before the list is built.
        new Handler().postDelayed(new JobExamCompressionRefreshRunnable(this), 500);
    }

    /**
     * Background submission: doInBackground sends the answers, and onPostExecute reports the
     * outcome on the UI thread. The parser field is set during submission and read afterwards for
     * the failure message.
     */
    final class SubmitAnswerTask extends AsyncTask {
        final JobExamCompressionActivity activity = JobExamCompressionActivity.this;

        SubmitAnswerParser parser;

        private Boolean submitAnswer() {
            // Posted through a handler because this method runs on the worker thread and must not
            // touch views directly.
            handler.post(new HideSubmitButtonRunnable(this));
            parser = new SubmitAnswerParser();
            // 1. 得到HttpPost对象
            final HttpPost httpPost = new HttpPost(ServerAddress.resolve("http://203.0.113.10:8070/?appkey=YOUR_APP_KEY&method=isw.tec.user.submit.answer"));
            // 2. 拼装要传递的参数
            final List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The JSON payload is built once and used both as the form field and inside the signed
            // string, so the signature covers exactly what is sent.
            String data = buildSubmitJson();
            params.add(new BasicNameValuePair("data", data));
            // 封装签名和机器码
            if ("http://203.0.113.10:8070/?appkey=YOUR_APP_KEY&method=isw.tec.user.submit.answer".indexOf("?") > 0) {
                // The signed string lists appkey, data and method in alphabetical key order, with
                // data inserted raw.
                final String sign_str = "appkey=YOUR_APP_KEY&data=" + data + "&method=isw.tec.user.submit.answer";
                String str_decode = sign_str;
                try {
                    // The string is URL-decoded before hashing. If decoding fails, the undecoded
                    // string is hashed instead.
                    str_decode = URLDecoder.decode(sign_str, "utf-8");
                }
                catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The HMAC-MD5 digest, keyed with AppConstants.signKey, is turned into text by
                // SignUtil.encode and sent as the "sign" header.
                final byte[] sign = Hashing.hmacMd5(AppConstants.signKey, str_decode);
                httpPost.addHeader("sign", SignUtil.encode(sign));

                String machineKey = SplashActivity.machineKey;
                httpPost.addHeader("machinekey", machineKey);
            }
            final DefaultHttpClient httpClient = new DefaultHttpClient();
            try {
                // 3. 填入HttpPost 以Post方式请求对应服务器
                httpPost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
                // The request body is the form-encoded "data" field in UTF-8.
                final HttpResponse httpResponse = httpClient.execute(httpPost);
                // 4.收到服务器应答
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    String response = EntityUtils.toString(httpResponse.getEntity());
                    ResponseObject ro = ResponseParser.parseXmlData(parser, response);
                    // Success needs both HTTP 200 and a parsed response code of "1". Any other
                    // status, any other code or an IOException falls through to false.
                    if (ro.code != null && ro.code.equals("1")) { return true; }
                }
            }
            catch (final IOException e) {
                e.printStackTrace();
            }
            finally {
                // Runs whether the request succeeded or threw, so the client's connections are
                // always released.
                httpClient.getConnectionManager().shutdown();
            }
            return false;
        }

        @Override
        protected final Object doInBackground(Object... params) {
            return submitAnswer();
        }

        @Override
        protected final void onPostExecute(final Object result) {
            final Boolean resultBoolean = (Boolean) result;
            super.onPostExecute(resultBoolean);
            // When ActivityStack reports currentActivity as unique, nothing below runs: the button
            // stays as it was and the progress stays shown.
            if (ActivityStack.getInstance().isUnique(currentActivity)) { return; }
            ViewUtils.setEnabled(submitButton, true);
            dismissProgress();
            if (resultBoolean) {
                // 提交成功
                Toast.makeText(JobExamCompressionActivity.this, "答案已提交成功，请等待返回结果！", Toast.LENGTH_SHORT).show();
                // After a success toast, SubmitResultRunnable is posted with a 1000 ms delay.
                new Handler().postDelayed(new SubmitResultRunnable(this), 1000);
            }
            else {
                // On failure the message comes from the parser's last response object, which
                // submitAnswer created before sending.
                Toast.makeText(JobExamCompressionActivity.this, parser.mRespObj.msg, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Builds one question row with five options. Each option's radio button gets id i+1 (1 to 5),
     * so ids repeat across rows and are only unique within a row. Each button's click listener
     * carries both rowIndex and its option index.
     */
    final LinearLayout createQuestionView(final JSONObject question, final int rowIndex) {
        final LayoutInflater inflater = getLayoutInflater();
        final LinearLayout ll_question = (LinearLayout) inflater.inflate(R.layout.layout_question, null);
        LinearLayout rg_answer = (LinearLayout) ll_question.findViewById(R.id.rg_ques_item);
        TextView topicTitleView = (TextView) ll_question.findViewById(R.id.tv_topic_title);
        topicTitleView.setVisibility(View.GONE);
        for (int i = 0; i < 5; i++) {
            LinearLayout questionItem = (LinearLayout) inflater.inflate(R.layout.layout_question_item, null);
            TextView answerNum = (TextView) questionItem.findViewById(R.id.tv_answer_num);
            // For option i, label index i+1 gives the letter prefix and i+6 gives the description.
            // For example, i = 2 maps to 3, "C. ", and 8, its text.
            answerNum.setText(getOptionLabel(i + 1));
            TextView answerDesc = (TextView) questionItem.findViewById(R.id.tv_answer_desc);
            answerDesc.setText(getOptionLabel(i + 6));
            RadioButton rb_answer = (RadioButton) questionItem.findViewById(R.id.rb_answer);
            rb_answer.setOnClickListener(new AnswerClickListener(rowIndex, i));
            questionItem.findViewById(R.id.rb_answer).setId(i + 1);
            rg_answer.addView(questionItem);
        }
        TextView tv_topic_num = (TextView) ll_question.findViewById(R.id.tv_topic_num);
        // Rows are numbered from 1 for display, while rowIndex stays 0-based.
        tv_topic_num.setText("" + (rowIndex + 1));
        try {
            // The leading spaces indent the title. If the question has no "title", the JSON
            // exception is printed and the left title view keeps its layout default visibility.
            String questionTitle = "      " + question.getString("title");
            TextView tv_topic_title = (TextView) ll_question.findViewById(R.id.tv_topic_title_left);
            tv_topic_title.setText(questionTitle);
            tv_topic_title.setVisibility(View.VISIBLE);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return ll_question;
    }

    /**
     * Lazily fills a shared table of option strings. Indexes 1–5 are display prefixes, 6–10 are
     * option descriptions, and 11–15 are the bare letters sent as answers. Any other index returns
     * "" instead of null.
     */
    private String getOptionLabel(final int index) {
        if (optionLabels == null) {
            optionLabels = new HashMap<Integer, String>();
            optionLabels.put(1, "A. "); // 从不
            optionLabels.put(2, "B. "); // 偶尔
            optionLabels.put(3, "C. "); // 有时
            optionLabels.put(4, "D. "); // 通常
            optionLabels.put(5, "E. "); // 总是
            optionLabels.put(6, "从不");
            optionLabels.put(7, "偶尔");
            optionLabels.put(8, "有时");
            optionLabels.put(9, "通常");
            optionLabels.put(10, "总是");
            optionLabels.put(11, "A");
            optionLabels.put(12, "B");
            optionLabels.put(13, "C");
            optionLabels.put(14, "D");
            optionLabels.put(15, "E");
        }
        String label = optionLabels.get(index);
        return label == null ? "" : label;
    }

    // 未作答题目的标题标红，全部作答时返回true
    static boolean checkAllAnswered(JobExamCompressionActivity activity) {
        // Walks answers and answerList in step, so the two must have the same length and order. A
        // "-1" answer colours its title red, and any other value resets it to black.
        boolean allAnswered = false;
        StringBuffer unanswered = null;
        int unansweredCount = 0;
        int index = 0;
        for (Map<String, String> answer : activity.answers) {
            String value = answer.get("answer");
            TextView titleView = (TextView) activity.answerList.getChildAt(index).findViewById(R.id.tv_topic_title_left);
            // The index is incremented before it is appended, so the collected numbers are
            // 1-based. For example, unanswered rows 1 and 4 give "2、5" with a count of 2.
            index++;
            if ("-1".equals(value)) {
                unansweredCount++;
                if (unanswered == null) {
                    unanswered = new StringBuffer();
                    unanswered.append(index);
                }
                else {
                    unanswered.append("、" + index);
                }
                titleView.setTextColor(Color.RED);
                continue;
            }
            titleView.setTextColor(Color.BLACK);
        }
        // Returns true only when no answer is "-1". Otherwise the dialog shows the unanswered
        // count and false is returned.
        if (unanswered != null) {
            final JobDialog dialog = new JobDialog(activity);
            dialog.setTitle("请完成标题为红色的未答完题目\n未完成答题数：" + unansweredCount);
            dialog.setPositiveButton("确认", new ExamCompressionDismissDialogListener(activity));
            dialog.show();
        }
        else {
            allAnswered = true;
        }
        return allAnswered;
    }

    static void initQuestionList(JobExamCompressionActivity activity) {
        int i = 0;
        // The submit button stays disabled while questions load. If the early return below is
        // taken, it remains disabled.
        ViewUtils.setEnabled(activity.submitButton, false);
        activity.answers = new ArrayList<Map<String, String>>();
        activity.answerList = (LinearLayout) activity.findViewById(R.id.answer_list);
        activity.questions = activity.loadQuestions();
        if (ActivityStack.getInstance().isUnique(activity.currentActivity)) { return; }
        ViewUtils.setEnabled(activity.submitButton, true);
        Map<String, String> answer = null;
        // Each question adds one row and one answer map, in the same order, so row n and
        // answers.get(n) match. Answers start at "-1".
        for (; i < activity.questions.length(); i++) {
            try {
                JSONObject question = activity.questions.getJSONObject(i);
                LinearLayout questionView = activity.createQuestionView(question, i);
                activity.answerList.addView(questionView);
                answer = new HashMap<String, String>();
                answer.put("answer", "-1");
                answer.put("code", question.getString("code"));
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            // This add runs even when the JSON lookup throws. The list may then get the previous
            // iteration's map, or null on the first question.
            activity.answers.add(answer);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back opens the give-up confirmation instead of leaving. Returning true for every key
        // means all key-up events are consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showGiveUpDialog();
        }
        return true;
    }

    final JSONArray loadQuestions() {
        BufferedReader reader = null;
        StringBuffer dataBody = new StringBuffer();
        try {
            // Reads the asset line by line and joins the lines without newlines, then parses the
            // result as one JSON array.
            reader = new BufferedReader(new InputStreamReader(getAssets().open("question6.json")));
            String temp;
            while ((temp = reader.readLine()) != null) {
                dataBody.append(temp);
            }
            reader.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        JSONArray jsonArray = null;
        try {
            // If reading failed, the buffer may be empty or partial, and a parse error here leaves
            // the result null.
            jsonArray = new JSONArray(dataBody.toString());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    @Override
    public final void onLoadData() {
        if (titleBar != null) {
            titleBar.applyTheme();
        }
        // Applies the theme to the title bar and style FOUR to the submit button.
        ButtonStyleUtil.applyStyle(this, submitButton, ButtonStyleUtil.Style.FOUR);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        // Both the tip container and its close button are registered as listeners, but only the
        // close button's id hides the tip. Clicks on the container go to the default case.
        case R.id.btn_close_tips:
            View rl_tips = findViewById(R.id.rl_exam_tips);
            rl_tips.setVisibility(View.GONE);
            break;
        default:
            break;
        }
    }

    final void showGiveUpDialog() {
        final JobDialog dialog = new JobDialog(this);
        dialog.setTitle("测评结果还没有提交，您确定要放弃本次测评吗？");
        dialog.setNegativeButton("取消", new ExamCompressionDismissDialogListener(this));
        dialog.setPositiveButton("确认", new FinishDialogListener(this));
        dialog.show();
    }

    /**
     * Payload shape: {"userId": ..., "type": "6", "answer": [...]}. A JSON exception leaves a
     * partly filled object, which is still returned.
     */
    private String buildSubmitJson() {
        // 封装json数据
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", AppConstants.currentUserId);
            // 问卷编号
            jsonObject.put("type", "6");
            // 答案
            JSONArray array = buildAnswerArray();
            jsonObject.put("answer", array);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Converts each answer map to {"code": ..., "value": ...} in question order. Unanswered
     * questions are sent with value "-1".
     */
    private JSONArray buildAnswerArray() {
        JSONArray jsonArray = new JSONArray();
        try {
            for (Map<String, String> answer : answers) {
                JSONObject jsonObj = new JSONObject();
                String code = answer.get("code");
                String value = answer.get("answer");
                jsonObj.put("code", code);
                jsonObj.put("value", value);
                jsonArray.put(jsonObj);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Makes the radio buttons in one row behave as a single choice and stores the chosen letter
     * for that row.
     */
    private final class AnswerClickListener implements OnClickListener {
        private int rowIndex, optionIndex;

        public AnswerClickListener(int rowIndex, int optionIndex) {
            this.rowIndex = rowIndex;
            this.optionIndex = optionIndex;
        }

        @Override
        public final void onClick(View v) {
            // 取消同一题中其他选项的选中状态，并记录所选答案
            ViewGroup vg = (ViewGroup) answerList.getChildAt(rowIndex);
            // Ids 1 to 7 are checked, but only 1 to 5 exist in a row. The null check skips the
            // rest, and the clicked option is left as the click set it.
            for (int i = 0; i < 7; i++) {
                RadioButton rb = ((RadioButton) vg.findViewById(i + 1));
                if (rb != null && i != optionIndex) {
                    rb.setChecked(false);
                }
            }
            Map<String, String> answer = answers.get(rowIndex);
            // Adding 11 maps the 0-based option to its letter. For example, optionIndex 2 gives
            // 13, so "C" is stored.
            answer.put("answer", getOptionLabel(optionIndex + 11));
        }
    }

    /**
     * Built on first use by getOptionLabel and reused after that.
     */
    private Map<Integer, String> optionLabels;

    private TitleBar titleBar;

    /**
     * Package-visible so that initQuestionList and the task can disable and re-enable it.
     */
    TextView submitButton;
}
