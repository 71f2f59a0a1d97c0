/*
 * Form screen for adding or editing one club entry held in a Practice model. onCreate builds the
 * views and decides the mode: a "practice" intent extra prefills the form and sets mode 1,
 * otherwise a new Practice with author "0" is used. Listeners built with this activity handle
 * clicks. The static checkInput validates the form, and the static submit posts the model's fields
 * with an add or update method name, passing the reply to PracticeSubmitResponseHandler.
 */
package com.obvalin.innervation.activity;

import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.NwConnect;
import com.obvalin.innervation.model.Practice;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.ChineseLengthWatcher;
import com.obvalin.innervation.util.ClearVisibilityWatcher;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.TitleBar;

import java.util.HashMap;

/**
 * 添加社团页面.
 */
public class AddMassActivity extends BaseActivity {
    View.OnClickListener finishListener = new MassSaveClickListener(this);
    private ImageView clearNameButton;
    private ImageView clearPostButton;
    EditText nameEdit;
    // 担任职务
    EditText postEdit;
    // 所获成就
    EditText achieveEdit;
    // 选择可见权限
    View.OnClickListener permissionListener = new MassAuthorPickClickListener(this);
    // 时间选择框
    View.OnClickListener timeListener = new MassTimeRangeClickListener(this);
    // 公司可见
    String firmText;
    // 全体可见
    String allText;
    // 时间
    TextView timeText;
    // 完成按钮
    TextView finishButton;
    // 可见权限
    TextView permissionText;
    /**
     * 0 by default for add, 1 for edit. submit uses it to pick the update method and to include
     * the entry id.
     */
    int mode;
    /**
     * Source of every value submit sends and of the begintime that checkInput tests. It is set
     * once in onCreate.
     */
    Practice practice;
    private TitleBar titleBar;

    // 校验必填项，未填时提示
    static boolean checkInput(AddMassActivity activity) {
        boolean valid = false;
        if ("".equals(activity.nameEdit.getText().toString().trim())) {
            Toast.makeText(activity.currentActivity, "请输入社团名称", Toast.LENGTH_SHORT).show();
        } else if ("".equals(activity.postEdit.getText().toString().trim())) {
            Toast.makeText(activity.currentActivity, "请输入担任的职务", Toast.LENGTH_SHORT).show();
        } else if (activity.practice.begintime == null) {
            Toast.makeText(activity.currentActivity, "请选择参加时间", Toast.LENGTH_SHORT).show();
        } else if ("".equals(activity.achieveEdit.getText().toString().trim())) {
            Toast.makeText(activity.currentActivity, "请输入您的感想", Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    // 提交社团信息，修改模式下调用更新接口
    static void submit(AddMassActivity activity) {
        ViewUtils.setEnabled(activity.finishButton, false);
        activity.showLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        if (activity.mode == 1) {
            params.put("id", activity.practice.id);
            params.put("method", "isw.user.school.practice.update");
        } else {
            params.put("method", "isw.user.school.practice.add");
        }
        params.put("userid", AppConstants.currentUserId);
        params.put("appkey", "YOUR_APP_KEY");
        params.put("name", activity.practice.name);
        params.put("position", activity.practice.position);
        params.put("begintime", activity.practice.begintime);
        params.put("endtime", activity.practice.endtime);
        params.put("content", activity.practice.content);
        params.put("author", activity.practice.author);
        params.put("etype", "2");
        new NwConnect().sendRequest("http://203.0.113.10:8070/", params, null, NwConnect.HttpMethod.POST,
                new PracticeSubmitResponseHandler(activity));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addmass);
        titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), (byte) 0);
        finishButton = titleBar.setRightLabel("完成", finishListener);
        
        nameEdit = (EditText) findViewById(R.id.etmassname_addmass);
        clearNameButton = (ImageView) findViewById(R.id.ivdeletemass_addmass);
        clearNameButton.setOnClickListener(new MassClearNameClickListener(this));
        nameEdit.addTextChangedListener(new ClearVisibilityWatcher(nameEdit, clearNameButton));
        timeText = (TextView) findViewById(R.id.tvposttime_addmass);
        // Here the time text itself takes the click, rather than an enclosing row.
        timeText.setOnClickListener(timeListener);
        postEdit = (EditText) findViewById(R.id.etpost_addmass);
        clearPostButton = (ImageView) findViewById(R.id.ivdeletepost_addmass);
        clearPostButton.setOnClickListener(new MassClearPositionClickListener(this));
        postEdit.addTextChangedListener(new ClearVisibilityWatcher(postEdit, clearPostButton));
        achieveEdit = (EditText) findViewById(R.id.edtachieve_addmass);
        TextView numText = (TextView) findViewById(R.id.tvNum_addmass);
        achieveEdit.addTextChangedListener(new ChineseLengthWatcher(achieveEdit, numText));
        firmText = getResources().getString(R.string.visible_firm);
        allText = getResources().getString(R.string.visible_all);
        permissionText = (TextView) findViewById(R.id.visible_permission);
        permissionText.setOnClickListener(permissionListener);
        // A non-null "practice" extra means an existing entry is being edited, so mode becomes 1.
        if (getIntent().getSerializableExtra("practice") != null) {
            practice = (Practice) getIntent().getSerializableExtra("practice");
            mode = 1;
        } else {
            practice = new Practice();
            // New entries start as author "0", matched by the firm-visible label set just below.
            practice.author = "0";
            permissionText.setText(firmText);
        }
        if (mode == 1) {
            titleBar.setTitle("修改社团");
            nameEdit.setText(practice.name);
            // Moves the cursor past the prefilled name. The Spannable check skips this if the text
            // cannot hold a selection.
            CharSequence s = nameEdit.getText();
            if (s instanceof Spannable) {
                Spannable spanText = (Spannable) s;
                Selection.setSelection(spanText, s.length());
            }
            // Only author "1" maps to the all-visible label, and any other stored value falls back
            // to the firm label.
            if ("1".equals(practice.author)) {
                permissionText.setText(allText);
            } else {
                permissionText.setText(firmText);
            }
            postEdit.setText(practice.position);
            // Joins the two times with a tilde. For example, begin A and end B give "A~B".
            timeText.setText(String.valueOf(practice.begintime) + "~" + practice.endtime);
            achieveEdit.setText(practice.content);
        } else {
            titleBar.setTitle("添加社团");
        }
    }

    @Override
    public final void onLoadData() {
        if (titleBar != null) {
            titleBar.applyTheme();
        }
        ButtonStyleUtil.applyStyle(this, finishButton, ButtonStyleUtil.Style.FOUR);
    }
}
