/*
 * Lets the user add or edit a class-role entry stored in a Practice: the position held, a
 * start–end term, a description of achievements and a visibility choice. onCreate sets the mode
 * from the "practice" intent extra, fills the views when editing, and attaches click listeners
 * that are separate classes holding this activity. The static checkInput and submit let the done
 * listener validate and then post the practice fields to the same add/update methods as the
 * certificate screen, with etype "3", no file upload, and SaveClassResultCallback receiving the
 * reply.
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
 * 添加班级活动
 */
public class AddClasssActivity extends BaseActivity {
    // 模式，0为新增班级，1为编辑班级
    int mode;

    /**
     * Built in onCreate; onLoadData checks it for null before applying the theme.
     */
    private TitleBar titleBar;

    // 完成按钮
    TextView doneButton;

    // 职务输入
    EditText positionInput;

    // 清除职务输入的按钮
    private ImageView clearButton;

    // 担任时间
    TextView postTimeView;

    // 查看权限
    TextView permissionView;

    // 主要工作成就
    EditText contentInput;

    // 班级信息
    Practice practice;

    // 企业可见
    String firmText;

    // 所有人可见
    String allText;

    // 完成按钮的点击监听
    View.OnClickListener doneListener = new AddClassSaveClickListener(this);

    // 设置可见权限的点击事件
    View.OnClickListener permissionListener = new PermissionClickListener(this);

    // 起止时间选择器的点击事件
    View.OnClickListener postTimeListener = new OpenTimeRangePickerListener(this);

    /**
     * 校验输入，未填写职务、担任时间或工作成就时提示
     */
    static boolean checkInput(AddClasssActivity activity) {
        // Checks run in order: position, then begintime, then content; only the first failure is
        // toasted, and endtime is not checked here.
        boolean valid = false;
        if ("".equals(activity.positionInput.getText().toString().trim())) {
            Toast.makeText(activity.currentActivity, "请输入担任的职务", Toast.LENGTH_SHORT).show();
        } else if (activity.practice.begintime == null) {
            Toast.makeText(activity.currentActivity, "请选择担任时间", Toast.LENGTH_SHORT).show();
        } else if ("".equals(activity.contentInput.getText().toString().trim())) {
            Toast.makeText(activity.currentActivity, "请输入您的主要工作成就", Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * 提交班级信息
     */
    static void submit(AddClasssActivity activity) {
        // Disables the done button and shows loading before the asynchronous request, blocking
        // repeated taps while it is pending.
        ViewUtils.setEnabled(activity.doneButton, false);
        activity.showLoading();
        HashMap<String, String> params = new HashMap<>();
        // Only edit mode sends the existing id, together with the update method name.
        if (activity.mode == 1) {
            params.put("id", activity.practice.id);
            params.put("method", "isw.user.school.practice.update");
        } else {
            params.put("method", "isw.user.school.practice.add");
        }
        params.put("userid", AppConstants.currentUserId);
        params.put("appkey", "YOUR_APP_KEY");
        // The values come from practice, not straight from the input views, so practice must be
        // filled before submit is called.
        params.put("position", activity.practice.position);
        params.put("begintime", activity.practice.begintime);
        params.put("endtime", activity.practice.endtime);
        params.put("content", activity.practice.content);
        params.put("author", activity.practice.author);
        params.put("etype", "3");
        // The files argument is null because this entry has no image.
        new NwConnect().sendRequest("http://203.0.113.10:8070/", params, null, NwConnect.HttpMethod.POST,
                new SaveClassResultCallback(activity));
    }

    @Override
    public final void onLoadData() {
        if (titleBar != null) {
            titleBar.applyTheme();
        }
        ButtonStyleUtil.applyStyle(this, doneButton, ButtonStyleUtil.Style.FOUR);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addclasss);
        // The title bar must exist before setRightLabel, which returns the view that becomes
        // doneButton.
        titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), (byte) 0);

        doneButton = titleBar.setRightLabel("完成", doneListener);

        postTimeView = (TextView) findViewById(R.id.tvposttime_addclasss);
        findViewById(R.id.llposttime_addclasss).setOnClickListener(postTimeListener);

        positionInput = (EditText) findViewById(R.id.etpost_addclasss);
        clearButton = (ImageView) findViewById(R.id.ivdeletepost_addclasss);
        clearButton.setOnClickListener(new ClearTextListener(this));
        positionInput.addTextChangedListener(new ClearVisibilityWatcher(positionInput, clearButton));

        contentInput = (EditText) findViewById(R.id.edtachieve_addclasss);
        TextView numView = (TextView) findViewById(R.id.tvNum_addclasss);
        // numView is passed with contentInput to ChineseLengthWatcher, which updates it as the
        // text changes.
        contentInput.addTextChangedListener(new ChineseLengthWatcher(contentInput, numView));

        firmText = getResources().getString(R.string.visible_firm);
        allText = getResources().getString(R.string.visible_all);
        permissionView = (TextView) findViewById(R.id.visible_permission);
        permissionView.setOnClickListener(permissionListener);

        // 从intent获取修改信息
        if (getIntent().getSerializableExtra("practice") != null) {
            // An incoming Practice switches to edit mode; a new one starts with author "0", shown
            // as firm-only visibility.
            practice = (Practice) getIntent().getSerializableExtra("practice");
            mode = 1;
        } else {
            practice = new Practice();
            practice.author = "0";
            permissionView.setText(firmText);
        }

        if (mode == 1) {
            titleBar.setTitle("修改班级");
            positionInput.setText(practice.position);
            // Moves the cursor to the end of the prefilled position text.
            CharSequence text = positionInput.getText();

            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }

            if ("1".equals(practice.author))
                permissionView.setText(allText);
            else
                permissionView.setText(firmText);
            // Shows the stored term as "begin~end", for example "2014-09~2015-07".
            postTimeView.setText(practice.begintime + "~" + practice.endtime);
            contentInput.setText(practice.content);
        } else {
            titleBar.setTitle("添加班级");
        }
    }

}
