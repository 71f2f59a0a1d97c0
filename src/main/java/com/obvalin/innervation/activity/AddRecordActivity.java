/*
 * Screen for posting a dated note with a subject and content. onCreate finds the views, hides the
 * title bar's right button, and attaches RecordSaveClickListener to the finish-plan button and
 * RecordDatePickClickListener to the time button, both built with this activity. The static submit
 * posts subject, content and time from the activity's fields and passes the reply to
 * RecordSubmitResponseHandler.
 */
package com.obvalin.innervation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.NwConnect;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ChineseLengthWatcher;
import com.obvalin.innervation.util.DateUtil;

import java.util.HashMap;

/**
 * 添加动态页面.
 */
public class AddRecordActivity extends BaseActivity {
    private Button finishPlanButton = null; // 完成计划
    Button finishTimeButton = null; // 完成时间
    EditText titleEdit = null; // 主题
    EditText contentEdit = null; // 内容
    private TextView numText = null; // 已输入字符数量
    /**
     * These start as empty strings, and submit sends whatever they hold, so unless they are set
     * first the request carries empty values.
     */
    String subject = "";
    String content = "";
    String time = "";
    private Button rightButton = null; // 自定义标题栏的右侧按钮
    private TextView titleText = null; // 自定义标题栏的标题
    View.OnClickListener timeListener = new RecordDatePickClickListener(this);
    View.OnClickListener finishListener = new RecordSaveClickListener(this);

    // 提交动态
    static void submit(AddRecordActivity activity) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("method", "isw.user.note.add");
        params.put("userid", AppConstants.currentUserId);
        params.put("subject", activity.subject);
        params.put("content", activity.content);
        params.put("time", activity.time);
        new NwConnect().sendRequest("http://203.0.113.10:8070/", params, null, NwConnect.HttpMethod.POST,
                new RecordSubmitResponseHandler(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.addrecord);

        titleText = (TextView) findViewById(R.id.tvTitle_titlelayout);
        titleText.setText("添加动态");
        rightButton = (Button) findViewById(R.id.btnRight_titlelayout);
        // INVISIBLE hides the right button but keeps its space in the title layout.
        rightButton.setVisibility(View.INVISIBLE);

        finishPlanButton = (Button) findViewById(R.id.btnFinishPlan_addrecord);
        finishTimeButton = (Button) findViewById(R.id.btnFinishTime_addrecord);
        titleEdit = (EditText) findViewById(R.id.edtTitle_addrecord);
        contentEdit = (EditText) findViewById(R.id.edtContent_addrecord);
        numText = (TextView) findViewById(R.id.tvNum_addrecord);
        finishPlanButton.setOnClickListener(finishListener);
        // The content box's watcher updates numText and receives the argument 650.
        contentEdit.addTextChangedListener(new ChineseLengthWatcher(contentEdit, numText, 650));
        finishTimeButton.setOnClickListener(timeListener);
        // The time button starts showing the current date in yyyy-MM-dd form.
        finishTimeButton.setText(DateUtil.formatCurrentTime("yyyy-MM-dd"));
    }

    @Override
    public final void onLoadData() {

    }
}
