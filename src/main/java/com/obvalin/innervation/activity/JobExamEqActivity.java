/*
 * Presents a questionnaire loaded from a bundled JSON asset, records one lettered choice per
 * question and posts the answers to a server. onCreate sets up the title bar, the submit label and
 * the tips banner, then defers further setup through a delayed runnable. initQuestions reads the
 * asset and builds one inflated view per question into answerList, plus a parallel entry in
 * answers, so a question has the same index in both. AnswerClickListener writes choices into
 * answers, and checkAllAnswered marks unanswered rows. SubmitAnswerTask serialises answers through
 * buildSubmitJson, sends them and reports the outcome, while the back key goes through
 * confirmExit.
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
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.SubmitAnswerParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.connection.ResponseParser;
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

/**
 * Handles clicks itself only to manage the tips panel; answer, submit and back actions use
 * separate listener classes.
 */
public class JobExamEqActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar   titleBar;
    LinearLayout       answerList;
    TextView           submitButton;
    /**
     * Question array parsed from the asset; null when parsing fails.
     */
    JSONArray          questions;
    /**
     * One map per question, in the same order as the child views of answerList. Key "answer" holds
     * "0" until a choice is made, then a letter, and key "code" holds the question's code from the
     * asset.
     */
    List<Map<String, String>> answers;

    final JSONArray loadQuestions() {
        StringBuffer json = new StringBuffer();
        BufferedReader reader = null;
        try {
            // Lines are appended without separators; on an IOException the partially read text is
            // still handed to the parser below.
            reader = new BufferedReader(new InputStreamReader(getAssets().open("question3.json")));
            String line;
            while ((line = reader.readLine()) != null) {
                json.append(line);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        JSONArray array = null;
        try {
            // Returns null when the text is not a valid JSON array, including when nothing was
            // read.
            array = new JSONArray(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * Inflates one question block. Each entry of the question's "answer" array becomes a row
     * labelled with its "type" plus a dot and its "value" text, and the block shows questionNum
     * plus one, so index 0 displays as 1.
     */
    final LinearLayout createQuestionView(final JSONObject jsonObject, final int questionNum) {
        LayoutInflater mInflater = this.getLayoutInflater();
        LinearLayout question = (LinearLayout) mInflater.inflate(R.layout.layout_question, null);
        LinearLayout questionItems = (LinearLayout) question.findViewById(R.id.rg_ques_item);
        try {
            JSONArray requestionItems = jsonObject.getJSONArray("answer");
            for (int i = 0, len2 = requestionItems.length(); i < len2; i++) {
                JSONObject questionItem = requestionItems.getJSONObject(i);
                LinearLayout questionItem0 = (LinearLayout) mInflater.inflate(R.layout.layout_question_item, null);

                ((TextView) questionItem0.findViewById(R.id.tv_answer_num)).setText(questionItem.getString("type") + ".");
                ((TextView) questionItem0.findViewById(R.id.tv_answer_desc)).setText(questionItem.getString("value"));
                // The listener captures the row and option index so a click can find its own
                // question and choice later.
                questionItem0.findViewById(R.id.rb_answer).setOnClickListener(new AnswerClickListener(questionNum, i));

                // The radio button's id is replaced with the option index, so ids run 0, 1, 2
                // within one block. Every block reuses the same ids, so AnswerClickListener must
                // search inside its own block.
                questionItem0.findViewById(R.id.rb_answer).setId(i);

                questionItems.addView(questionItem0);
            }

        } catch (JSONException e) {
            // A JSON error stops adding further options, but the block is still returned with its
            // number and title.
            e.printStackTrace();
        }
        ((TextView) question.findViewById(R.id.tv_topic_num)).setText("" + (questionNum + 1));
        try {
            ((TextView) question.findViewById(R.id.tv_topic_title)).setText(jsonObject.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return question;
    }

    /** Marks unanswered questions in red and shows a dialog; returns true when every question is answered. */
    final boolean checkAllAnswered() {
        boolean allAnswered = false;
        StringBuffer unanswered = null;
        int unansweredCount = 0;
        int index = 0;
        // Walks answers and the answerList children in step, and index is raised before use, so
        // the numbers are 1-based. Example: if the first and third entries are still "0", the list
        // becomes 1、3, the count becomes 2, and only those two titles turn red.
        for (Map<String, String> answer : answers) {
            String value = answer.get("answer");
            TextView title = (TextView) answerList.getChildAt(index).findViewById(R.id.tv_topic_title);
            index++;
            if ("0".equals(value)) {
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
            // Answered titles are reset to black, so a row answered since the last check loses its
            // red marking.
            title.setTextColor(Color.BLACK);
        }
        if (unanswered != null) {
            JobDialog incompleteDialog = new JobDialog(this);
            // Only the count goes into the dialog; the built list of numbers serves here as the
            // marker that something is unanswered.
            incompleteDialog.setTitle("请完成标题为红色的未答完题目\n未完成答题数：" + unansweredCount);
            incompleteDialog.setPositiveButton("确认", new ExamEqDismissListener(this));
            incompleteDialog.show();
        } else {
            allAnswered = true;
        }
        return allAnswered;
    }

    final void initQuestions() {
        // Submit stays disabled unless ActivityStack reports the current activity as not unique,
        // which is the only branch that builds views and answer entries.
        ViewUtils.setEnabled(submitButton, false);
        answers = new ArrayList<>();
        answerList = (LinearLayout) findViewById(R.id.answer_list);
        questions = loadQuestions();
        if (!ActivityStack.getInstance().isUnique(currentActivity)) {
            ViewUtils.setEnabled(submitButton, true);
            // questions must be non-null here because length() is called on it directly.
            int length = questions.length();
            Map<String, String> answer = null;
            for (int i = 0; i < length; i++) {
                try {
                    JSONObject questionJson = questions.getJSONObject(i);
                    LinearLayout question = createQuestionView(questionJson, i);
                    answerList.addView(question);
                    answer = new HashMap<>();
                    // Each entry starts at "0", the value checkAllAnswered treats as unanswered.
                    answer.put("answer", "0");
                    answer.put("code", questionJson.getString("code"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                answers.add(answer);
            }
        }
    }

    final void confirmExit() {
        // Asks before leaving; the negative and positive buttons get separate listeners bound to
        // this activity.
        JobDialog quitConfirmDialog = new JobDialog(this);
        quitConfirmDialog.setTitle("测评结果还没有提交，您确定要放弃本次测评吗？");
        quitConfirmDialog.setNegativeButton("取消", new ExamEqCancelListener(this));
        quitConfirmDialog.setPositiveButton("确认", new ExamEqExitListener(this));
        quitConfirmDialog.show();
    }

    private String buildSubmitJson() {
        // Builds an object with userId, type "3" and an answer array. For example, two questions
        // answered A and C give two answer objects whose value fields are "A" and "C", in question
        // order.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", AppConstants.currentUserId);
            json.put("type", "3");
            json.put("answer", buildAnswerArray());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private JSONArray buildAnswerArray() {
        JSONArray answersArray = new JSONArray();
        try {
            for (Map<String, String> answer : answers) {
                JSONObject json = new JSONObject();
                json.put("code", answer.get("code"));
                json.put("value", answer.get("answer"));
                answersArray.put(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return answersArray;
    }

    @Override
    public final void onLoadData() {
        // The theme is applied only when the title bar has already been created in onCreate.
        if (titleBar != null) {
            titleBar.applyTheme();
        }

        ButtonStyleUtil.applyStyle(JobExamEqActivity.this, submitButton, ButtonStyleUtil.Style.FOUR);
    }

    @Override
    public void onClick(View v) {
        // Only the close button hides the tips panel; clicks on the panel itself also reach this
        // method but match no case.
        switch (v.getId()) {
        case R.id.btn_close_tips:
            findViewById(R.id.rl_exam_tips).setVisibility(View.GONE);
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_job_exam_eq);

        titleBar = new TitleBar(this, findViewById(R.id.titleBar_act_job_exam_eq), "情商测评", true);
        // The title bar's right label is the submit control, kept in a field so it can be enabled
        // and disabled elsewhere.
        submitButton = titleBar.setRightLabel("提交", new ExamEqSubmitListener(this));
        titleBar.setLeftClickListener(new ExamEqBackListener(this));

        findViewById(R.id.rl_exam_tips).setOnClickListener(this);
        findViewById(R.id.btn_close_tips).setOnClickListener(this);

        // Loading is shown, and further setup is deferred by 500 ms through a runnable that holds
        // this activity.
        showLoading();
        new Handler().postDelayed(new ExamEqRefreshRunnable(this), 500l);

        TextView tips = (TextView) findViewById(R.id.tv_tips);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        ImageSpan imageSpan = new ImageSpan(this, R.drawable.notice_icon);
        // A single space is the character the image span covers (positions 0 to 1), so the icon
        // appears before the tip text.
        SpannableString spanString = new SpannableString(" ");
        spanString.setSpan(imageSpan, spanString.length() - 1, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(spanString);
        builder.append(" 特别提示：您的回答没有正误好坏之分，只是帮助您更好的了解自己，请根据您读完每一句后的第一印象真实回答，不要花太长时间思考，不要遗漏任何题目。");
        tips.setText(builder);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key-up is consumed by returning true; only back has an action, which asks for
        // confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
        }
        return true;
    }

    /**
     * Runs submitAnswer off the main thread and hands its Boolean result to onPostExecute.
     */
    final class SubmitAnswerTask extends AsyncTask {
        final JobExamEqActivity activity = JobExamEqActivity.this;

        SubmitAnswerParser parser;

        private Boolean submitAnswer() {
            // A runnable bound to this task is queued on the activity's handler before the request
            // starts.
            handler.post(new ExamEqDisableSubmitRunnable(this));

            parser = new SubmitAnswerParser();
            HttpPost post = new HttpPost(ServerAddress.resolve("http://203.0.113.10:8070/?appkey=YOUR_APP_KEY&method=isw.tec.user.submit.answer"));
            List<NameValuePair> list = new ArrayList<NameValuePair>();

            String param = buildSubmitJson();
            list.add(new BasicNameValuePair("data", param));

            // Tests whether the endpoint string has a query part; only then is the request signed.
            if ("http://203.0.113.10:8070/?appkey=YOUR_APP_KEY&method=isw.tec.user.submit.answer".indexOf("?") > 0) {
                // The signed text lists appkey, data and method in that order with the raw JSON,
                // then is URL-decoded. An HMAC-MD5 over it with AppConstants.signKey, passed
                // through SignUtil.encode, goes into the sign header.
                String parmasStringEncode = "appkey=YOUR_APP_KEY&data=" + param + "&method=isw.tec.user.submit.answer";
                try {
                    parmasStringEncode = URLDecoder.decode(parmasStringEncode, "utf-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                String parmasString = SignUtil.encode(Hashing.hmacMd5(AppConstants.signKey, parmasStringEncode));
                post.addHeader("sign", parmasString);
                post.addHeader("machinekey", SplashActivity.androidId);
            }

            DefaultHttpClient client = new DefaultHttpClient();
            try {
                // The JSON travels as a UTF-8 form field named data.
                post.setEntity(new UrlEncodedFormEntity(list, "utf-8"));
                HttpResponse response = client.execute(post);
                // Success needs both HTTP 200 and a parsed code of "1"; any other status or code,
                // or an IOException, gives false.
                if (response.getStatusLine().getStatusCode() == 200) {
                    String responsedContent = EntityUtils.toString(response.getEntity());
                    ResponseObject responseObject = ResponseParser.parseXmlData(parser, responsedContent);
                    if (responseObject.code != null && responseObject.code.equals("1")) {
                        return true;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The connection manager is shut down on every path, including the early return of
                // true.
                client.getConnectionManager().shutdown();
            }
            return false;
        }

        @Override
        protected final Object doInBackground(Object... arg0) {
            return submitAnswer();
        }

        @Override
        protected final void onPostExecute(Object result) {
            Boolean response = (Boolean) result;
            super.onPostExecute(response);
            // If the current activity is reported unique, the result is dropped without touching
            // any views.
            if (ActivityStack.getInstance().isUnique(currentActivity)) {
                return;
            }
            ViewUtils.setEnabled(submitButton, true);
            dismissProgress();
            // On success a short message shows, and a runnable bound to this task runs after one
            // second. On failure the parser's response message is shown instead.
            if (response) {
                Toast.makeText(JobExamEqActivity.this, "答案已提交成功，请等待返回结果！", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new ExamEqFinishRunnable(this), 1000l);
            } else {
                Toast.makeText(JobExamEqActivity.this, parser.mRespObj.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private final class AnswerClickListener implements View.OnClickListener {

        /** 序列数 */
        private int rowIndex;

        /** 位置 */
        private int optionIndex;

        public AnswerClickListener(int rowIndex2, int i) {
            this.rowIndex = rowIndex2;
            this.optionIndex = i;
        }

        @Override
        public final void onClick(View v) {
            // Finds the clicked question's option group by rowIndex and checks only the button
            // whose id equals optionIndex, clearing the rest, so each question keeps a single
            // checked choice.
            ViewGroup group = (ViewGroup) ((ViewGroup) answerList.getChildAt(rowIndex)).findViewById(R.id.rg_ques_item);
            int size = group.getChildCount();
            for (int i = 0; i < size; i++) {
                RadioButton rb = (RadioButton) group.findViewById(i);
                if (optionIndex == i) {
                    rb.setChecked(true);
                } else {
                    rb.setChecked(false);
                }
            }
            String key = null;
            // Option position maps to a letter, 0 to A through 4 to E; positions beyond 4 leave
            // key null, which is stored as it is.
            switch (optionIndex) {
            case 0:
                key = "A";
                break;
            case 1:
                key = "B";
                break;
            case 2:
                key = "C";
                break;
            case 3:
                key = "D";
                break;
            case 4:
                key = "E";
                break;
            default:
                break;
            }
            // Writes into the entry at the same index as the view row, replacing the "0" that
            // marked it unanswered.
            answers.get(rowIndex).put("answer", key);
        }
    }
}
