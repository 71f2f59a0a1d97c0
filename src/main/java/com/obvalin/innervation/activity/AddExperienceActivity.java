/*
 * Form screen for adding or editing one work-experience entry held in an Exercitation model.
 * onCreate wires the views and picks the mode: an "exercitation" intent extra means edit mode with
 * the fields prefilled, otherwise a new model with author "0" is created. Click listeners are
 * built with this activity, and the static checkInput and submit take the activity and read its
 * package-private fields. submit posts the model's values under an add or update method name and
 * passes the reply to ExperienceSubmitResponseHandler.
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
import com.obvalin.innervation.model.Exercitation;
import com.obvalin.innervation.session.LookupTables;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.ChineseLengthWatcher;
import com.obvalin.innervation.util.ClearVisibilityWatcher;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.TitleBar;

import java.util.HashMap;

/**
 * 添加工作经验界面.
 */
public class AddExperienceActivity extends BaseActivity {
    /**
     * This listener is built during field initialisation, before onCreate assigns any view field,
     * so the views only exist by the time a click arrives.
     */
    View.OnClickListener finishListener = new SubmitExperienceClickListener(this);
    private ImageView clearNameButton;
    private ImageView clearPostButton;
    EditText nameEdit;
    // 工作时间
    TextView timeText;
    EditText postEdit;
    EditText achieveEdit;
    TextView industryText;
    // 选择可见权限
    View.OnClickListener permissionListener = new ExperiencePermissionClickListener(this);
    View.OnClickListener industryListener = new IndustryPickClickListener(this);
    // 时间选择框
    View.OnClickListener timeListener = new ExperienceTimeClickListener(this);
    // 公司可见
    String firmText;
    // 全体可见
    String allText;
    // 完成按钮
    TextView finishButton;
    // 可见权限
    TextView permissionText;
    /**
     * The int default 0 means add and 1 means edit. onCreate sets it, and submit reads it to
     * choose the method name and whether to send an id.
     */
    int mode;
    /**
     * Holds the entry being created or edited. checkInput reads begintime and industrycode from
     * here, and submit reads every sent value from here, so onCreate must have set it before
     * either runs.
     */
    Exercitation exercitation;
    private TitleBar titleBar;

    // 校验必填项，未填时提示
    static boolean checkInput(AddExperienceActivity activity) {
        boolean valid = false;
        if ("".equals(activity.nameEdit.getText().toString().trim())) {
            Toast.makeText(activity.currentActivity, "请输入公司名称", Toast.LENGTH_SHORT).show();
        } else if ("".equals(activity.postEdit.getText().toString().trim())) {
            Toast.makeText(activity.currentActivity, "请输入职位名称", Toast.LENGTH_SHORT).show();
        } else if (activity.exercitation.begintime == null) {
            Toast.makeText(activity.currentActivity, "请选择工作时间", Toast.LENGTH_SHORT).show();
        } else if (activity.exercitation.industrycode == null) {
            Toast.makeText(activity.currentActivity, "请选择所属行业", Toast.LENGTH_SHORT).show();
        } else if ("".equals(activity.achieveEdit.getText().toString().trim())) {
            Toast.makeText(activity.currentActivity, "请输入您的工作收获", Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    // 提交工作经验，修改模式下调用更新接口
    static void submit(AddExperienceActivity activity) {
        ViewUtils.setEnabled(activity.finishButton, false);
        activity.showLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        if (activity.mode == 1) {
            params.put("id", activity.exercitation.id);
            params.put("method", "isw.user.exercitation.update");
        } else {
            params.put("method", "isw.user.exercitation.add");
        }
        params.put("userid", AppConstants.currentUserId);
        params.put("appkey", "YOUR_APP_KEY");
        params.put("entname", activity.exercitation.entname);
        params.put("jobname", activity.exercitation.jobname);
        params.put("begintime", activity.exercitation.begintime);
        params.put("endtime", activity.exercitation.endtime);
        params.put("industrycode", activity.exercitation.industrycode);
        params.put("jobdesc", activity.exercitation.jobdesc);
        params.put("author", activity.exercitation.author);
        new NwConnect().sendRequest("http://203.0.113.10:8070/", params, null, NwConnect.HttpMethod.POST,
                new ExperienceSubmitResponseHandler(activity));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addexperience);
        titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), (byte) 0);
        finishButton = titleBar.setRightLabel("完成", finishListener);
        
        nameEdit = (EditText) findViewById(R.id.etmassname_addexperience);
        clearNameButton = (ImageView) findViewById(R.id.ivdeletemass_addexperience);
        // Each text box gets a ClearVisibilityWatcher tied to its own clear icon, and the icon's
        // listener is built with the activity so it can reach the box.
        nameEdit.addTextChangedListener(new ClearVisibilityWatcher(nameEdit, clearNameButton));
        clearNameButton.setOnClickListener(new ClearCompanyListener(this));
        timeText = (TextView) findViewById(R.id.tvposttime_addexperience);
        findViewById(R.id.llposttime_addexperience).setOnClickListener(timeListener);
        postEdit = (EditText) findViewById(R.id.etpost_addexperience);
        clearPostButton = (ImageView) findViewById(R.id.ivdeletepost_addexperience);
        postEdit.addTextChangedListener(new ClearVisibilityWatcher(postEdit, clearPostButton));
        clearPostButton.setOnClickListener(new ClearJobNameListener(this));
        achieveEdit = (EditText) findViewById(R.id.edtachieve_addexperience);
        TextView numText = (TextView) findViewById(R.id.tvNum_addexperience);
        achieveEdit.addTextChangedListener(new ChineseLengthWatcher(achieveEdit, numText));
        
        industryText = (TextView) findViewById(R.id.tvindustry_addexperience);
        findViewById(R.id.llindustry_addexperience).setOnClickListener(industryListener);
        firmText = getResources().getString(R.string.visible_firm);
        allText = getResources().getString(R.string.visible_all);
        permissionText = (TextView) findViewById(R.id.visible_permission);
        permissionText.setOnClickListener(permissionListener);
        // Any non-null "exercitation" extra switches to edit mode, and the extra is read a second
        // time for the cast.
        if (getIntent().getSerializableExtra("exercitation") != null) {
            exercitation = (Exercitation) getIntent().getSerializableExtra("exercitation");
            mode = 1;
        } else {
            exercitation = new Exercitation();
            // A new entry defaults to author "0" and shows the firm-visible label. In edit mode
            // only author "1" shows the all-visible label, and any other value shows the firm
            // label.
            exercitation.author = "0";
            permissionText.setText(firmText);
        }
        if (mode == 1) {
            titleBar.setTitle("修改工作经验");
            nameEdit.setText(exercitation.entname);
            // After setText the cursor would sit at the start. Setting the selection to the text
            // length puts it after the prefilled name, and the Spannable check skips this when the
            // text does not support spans.
            CharSequence s = nameEdit.getText();
            if (s instanceof Spannable) {
                Spannable spanText = (Spannable) s;
                Selection.setSelection(spanText, s.length());
            }

            if ("1".equals(exercitation.author)) {
                permissionText.setText(allText);
            } else {
                permissionText.setText(firmText);
            }
            postEdit.setText(exercitation.jobname);
            // The range is shown as begin~end. For example, begin A and end B give "A~B".
            timeText.setText(String.valueOf(exercitation.begintime) + "~" + exercitation.endtime);
            new LookupTables();
            // Shows the industry name stored under the entry's code in the LookupTables industries
            // table, rather than the code itself.
            industryText.setText((CharSequence) LookupTables.industries().get(exercitation.industrycode));
            achieveEdit.setText(exercitation.jobdesc);
        } else {
            titleBar.setTitle("添加工作经验");
        }
    }

    @Override
    public final void onLoadData() {
        titleBar.applyTheme();
        ButtonStyleUtil.applyStyle(this, finishButton, ButtonStyleUtil.Style.FOUR);
    }
}
