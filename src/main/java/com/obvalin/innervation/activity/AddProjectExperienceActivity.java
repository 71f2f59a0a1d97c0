/*
 * Form screen for adding or editing a project-experience entry, reusing the student-union layout
 * with relabelled hints. onCreate wires the views, picks add or edit mode from a
 * "projectExperience" extra, and reads an "identity" extra. The identity decides whether the time
 * row is shown, required and sent, and whether the description is required. The static checkInput
 * and submit take the activity and read its package-private fields. submit posts the model's
 * values to an add or update method and passes the reply to ProjectSubmitResponseHandler.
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
import com.obvalin.innervation.model.ProjectExperience;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.ChineseLengthWatcher;
import com.obvalin.innervation.util.ClearVisibilityWatcher;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.TitleBar;

import java.util.HashMap;

/**
 * 添加项目经验页面.
 */
public class AddProjectExperienceActivity extends BaseActivity {
    // 选择可见权限
    View.OnClickListener permissionListener = new ProjectAuthorPickClickListener(this);
    // 时间选择框
    View.OnClickListener timeListener = new ProjectTimeRangeClickListener(this);
    View.OnClickListener finishListener = new ProjectSaveClickListener(this);
    // 公司可见
    String firmText;
    // 全体可见
    String allText;
    // 完成按钮
    TextView finishButton;
    // 项目名称
    EditText orgEdit;
    // 项目职责
    EditText postEdit;
    // 任职时间
    TextView timeText;
    // 可见权限
    TextView permissionText;
    // 项目介绍
    EditText achieveEdit;
    // 清除项目名称按钮
    private ImageView clearOrgButton;
    // 清除项目职责按钮
    private ImageView clearPostButton;
    /**
     * Holds the values submit sends. The name, position and content fields are sent under the keys
     * projectname, projectduty and projectdesc.
     */
    ProjectExperience projectExperience;
    /**
     * 0 (default) for add and 1 for edit, set only when the projectExperience extra is present.
     */
    int mode;
    // 角色信息.
    String identity;
    private TitleBar titleBar;

    // 校验必填项，时间段和描述按角色决定是否必填
    static boolean checkInput(AddProjectExperienceActivity activity) {
        boolean valid = false;
        if ("".equals(activity.orgEdit.getText().toString().trim())) {
            Toast.makeText(activity.currentActivity, "请输入项目名称", Toast.LENGTH_SHORT).show();
        } else if ("".equals(activity.postEdit.getText().toString().trim())) {
            Toast.makeText(activity.currentActivity, "请输入项目职责", Toast.LENGTH_SHORT).show();
        } else if (activity.projectExperience.begintime == null && "1".equals(activity.identity)) {
            Toast.makeText(activity.currentActivity, "请选择时间段", Toast.LENGTH_SHORT).show();
        } else if ("".equals(activity.achieveEdit.getText().toString().trim()) && "2".equals(activity.identity)) {
            Toast.makeText(activity.currentActivity, "请输入项目描述", Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    // 提交项目经验，修改模式下调用更新接口
    static void submit(AddProjectExperienceActivity activity) {
        ViewUtils.setEnabled(activity.finishButton, false);
        activity.showLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        if (activity.mode == 1) {
            params.put("id", activity.projectExperience.id);
            params.put("method", "isw.user.project.update");
        } else {
            params.put("method", "isw.user.project.add");
        }
        params.put("userid", AppConstants.currentUserId);
        params.put("appkey", "YOUR_APP_KEY");
        params.put("projectname", activity.projectExperience.name);
        params.put("projectduty", activity.projectExperience.position);
        // The time keys are sent only for identity "1", matching the only case where the time row
        // stays visible.
        if ("1".equals(activity.identity)) {
            params.put("begintime", activity.projectExperience.begintime);
            params.put("endtime", activity.projectExperience.endtime);
        }
        params.put("projectdesc", activity.projectExperience.content);
        params.put("author", activity.projectExperience.author);
        new NwConnect().sendRequest("http://203.0.113.10:8070/", params, null, NwConnect.HttpMethod.POST,
                new ProjectSubmitResponseHandler(activity));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The student-union layout is reused, so the view ids carry that screen's names and are
        // relabelled near the end of this method.
        setContentView(R.layout.addstudentunion);
        titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), (byte) 0);
        finishButton = titleBar.setRightLabel("完成", finishListener);
        
        orgEdit = (EditText) findViewById(R.id.etorgname_addstudentunion);
        clearOrgButton = (ImageView) findViewById(R.id.ivdeleteorg_addstudentuniom);
        clearOrgButton.setOnClickListener(new ProjectClearNameClickListener(this));
        orgEdit.addTextChangedListener(new ClearVisibilityWatcher(orgEdit, clearOrgButton));
        postEdit = (EditText) findViewById(R.id.etpost_addstudentunion);
        clearPostButton = (ImageView) findViewById(R.id.ivdeletepost_addstudentunion);
        clearPostButton.setOnClickListener(new ProjectClearPositionClickListener(this));
        postEdit.addTextChangedListener(new ClearVisibilityWatcher(postEdit, clearPostButton));
        achieveEdit = (EditText) findViewById(R.id.edtachieve_addstudentunion);
        TextView numText = (TextView) findViewById(R.id.tvNum_addstudentunion);
        achieveEdit.addTextChangedListener(new ChineseLengthWatcher(achieveEdit, numText));
        timeText = (TextView) findViewById(R.id.tvposttime_addstudentunion);
        timeText.setOnClickListener(timeListener);
        firmText = getResources().getString(R.string.visible_firm);
        allText = getResources().getString(R.string.visible_all);
        permissionText = (TextView) findViewById(R.id.visible_permission);
        permissionText.setOnClickListener(permissionListener);
        // Any non-null extra is taken as the entry to edit and read again for the cast.
        if (getIntent().getSerializableExtra("projectExperience") != null) {
            projectExperience = (ProjectExperience) getIntent().getSerializableExtra(
                    "projectExperience");
            mode = 1;
        } else {
            projectExperience = new ProjectExperience();
            // A new entry defaults to author "0", shown with the firm-visible label.
            projectExperience.author = "0";
            permissionText.setText(firmText);
        }
        if (mode == 1) {
            titleBar.setTitle("修改项目经验");
            orgEdit.setText(projectExperience.name);
            // Puts the cursor after the prefilled project name when the text is Spannable.
            CharSequence s = orgEdit.getText();
            if (s instanceof Spannable) {
                Spannable spanText = (Spannable) s;
                Selection.setSelection(spanText, s.length());
            }
            // Author "1" shows the all-visible label, and any other value shows the firm label.
            if ("1".equals(projectExperience.author)) {
                permissionText.setText(allText);
            } else {
                permissionText.setText(firmText);
            }
            postEdit.setText(projectExperience.position);
            // Shows the range as begin~end. For example, begin A and end B give "A~B".
            timeText.setText(String.valueOf(projectExperience.begintime) + "~"
                    + projectExperience.endtime);
            achieveEdit.setText(projectExperience.content);
        } else {
            titleBar.setTitle("添加项目经验");
        }

        // 复用学生会布局，把文字换成项目经验的
        TextView orgHintText = (TextView) findViewById(R.id.tvorgname_addstudentunion);
        orgHintText.setText("项目名称：");
        orgEdit.setHint("请输入项目名称");
        TextView postHintText = (TextView) findViewById(R.id.tvpost_addstudentunion);
        postHintText.setText("项目职责：");
        postEdit.setHint("请输入项目职责");
        TextView timeHintText = (TextView) findViewById(R.id.posttime_addstudentunion);
        timeHintText.setText("时  间  段：");
        timeText.setHint("请选择时间段");
        achieveEdit.setHint("请输入项目描述……");
        identity = getIntent().getStringExtra("identity");
        // When identity is not "1", the time row and its divider are hidden, and postEdit gets a
        // watcher with no count view and argument 100. For identity "1" the row stays, and the
        // argument is 20.
        if (!"1".equals(identity)) {
            findViewById(R.id.llposttime_addstudentunion).setVisibility(View.GONE);
            findViewById(R.id.time_divider).setVisibility(View.GONE);
            postEdit.addTextChangedListener(new ChineseLengthWatcher(postEdit, null, 100));
        } else {
            postEdit.addTextChangedListener(new ChineseLengthWatcher(postEdit, null, 20));
        }
    }

    @Override
    public final void onLoadData() {
        // No null check, so this relies on onCreate having assigned titleBar.
        titleBar.applyTheme();
        ButtonStyleUtil.applyStyle(this, finishButton, ButtonStyleUtil.Style.FOUR);
    }
}
