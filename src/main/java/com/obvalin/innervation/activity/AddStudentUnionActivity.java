/*
 * Add and edit form for one student union entry, held in a Practice object. When the intent
 * carries a "practice" extra, onCreate switches to edit mode and fills the form from it; otherwise
 * it starts a blank Practice whose author is "0". Listener objects built with this activity handle
 * saving, the time range, the visibility choice and clearing fields. The static helpers
 * validateInput and submitPractice take the activity as an argument and read its package-private
 * views, editMode and practice directly. submitPractice sends the values stored in practice, not
 * the text in the views, so those fields must be copied into practice before it is called.
 */
package com.obvalin.innervation.activity;

import android.os.Bundle;
import android.text.Editable;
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
 * 添加/修改学生会
 */
public class AddStudentUnionActivity extends BaseActivity
{
    /**
     * Created in onCreate; onLoadData checks it for null before re-theming.
     */
    private TitleBar titleBar;
    
    /**
     * 部门名称
     */
    EditText orgNameEdit;
    
    private ImageView deleteOrgIcon;
    
    /**
     * 职位
     */
    EditText postEdit;
    
    private ImageView deletePostIcon;
    
    /**
     * 成就
     */
    EditText achieveEdit;
    
    /**
     * 起止时间
     */
    TextView postTimeView;
    
    /**
     * 按钮:完成
     */
    TextView finishButton;
    
    /**
     * Shows allVisibleText when practice.author is "1" and firmVisibleText otherwise. Tapping it
     * runs authorPickListener.
     */
    TextView visiblePermissionView;
    
    /**
     * Loaded from string resources in onCreate, so it is null before then.
     */
    String firmVisibleText;
    
    String allVisibleText;
    
    /**
     * These three listeners are built when the activity object is constructed, before onCreate
     * runs, and are only attached to views inside onCreate.
     */
    View.OnClickListener authorPickListener = new StudentUnionAuthorPickClickListener(this);
    
    View.OnClickListener timeRangeListener = new StudentUnionTimeRangeClickListener(this);
    
    View.OnClickListener saveListener = new StudentUnionSaveClickListener(this);
    
    /**
     * 模式:添加/修改, 添加为0, 修改为1
     */
    int editMode;
    
    /**
     * Holds the values that submitPractice posts. A new one gets author "0", which matches the
     * firm-visible label set in onCreate.
     */
    Practice practice;
    
    /**
     * 检查必填项, 未填写时提示
     */
    static boolean validateInput(AddStudentUnionActivity activity)
    {
        // Fields are checked in order, and only the first missing one gets a toast. With both the
        // name and the post empty, only the name message is shown. trim() makes text that is only
        // spaces count as empty.
        boolean valid = false;
        if ("".equals(activity.orgNameEdit.getText().toString().trim()))
        {
            Toast.makeText(activity.currentActivity, "请输入部门名称", Toast.LENGTH_SHORT).show();
        }
        else if ("".equals(activity.postEdit.getText().toString().trim()))
        {
            Toast.makeText(activity.currentActivity, "请输入担任的职务", Toast.LENGTH_SHORT).show();
        }
        else if (activity.practice.begintime == null)
        {
            Toast.makeText(activity.currentActivity, "请选择担任时间", Toast.LENGTH_SHORT).show();
        }
        else if ("".equals(activity.achieveEdit.getText().toString().trim()))
        {
            Toast.makeText(activity.currentActivity, "请输入您的主要工作成就", Toast.LENGTH_SHORT).show();
        }
        else
        {
            valid = true;
        }
        return valid;
    }
    
    /**
     * 提交添加或修改的学生会经历
     */
    static void submitPractice(AddStudentUnionActivity activity)
    {
        // The finish button is disabled before the request goes out, so repeated taps cannot send
        // it twice. Nothing in this file enables it again.
        ViewUtils.setEnabled(activity.finishButton, false);
        activity.showLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        // Edit mode (1) sends the record id with the update method. Any other value sends the add
        // method with no id.
        if (activity.editMode == 1)
        {
            params.put("id", activity.practice.id);
            params.put("method", "isw.user.school.practice.update");
        }
        else
        {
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
        // Always sent as "1" from this screen.
        params.put("etype", "1");
        // Posts the parameters. AddStudentUnionCallback receives the result together with the
        // activity.
        new NwConnect().sendRequest("http://203.0.113.10:8070/", params, null, NwConnect.HttpMethod.POST,
                new AddStudentUnionCallback(activity));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addstudentunion);
        
        titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), (byte) 0);
        
        // setRightLabel returns the label view, which is kept so that submitPractice can disable
        // it and onLoadData can style it.
        finishButton = titleBar.setRightLabel("完成", saveListener);
        
        orgNameEdit = (EditText)findViewById(R.id.etorgname_addstudentunion);
        
        deleteOrgIcon = (ImageView)findViewById(R.id.ivdeleteorg_addstudentuniom);
        deleteOrgIcon.setOnClickListener(new StudentUnionClearNameClickListener(AddStudentUnionActivity.this));
        
        // The watcher gets both the field and its delete icon, so the icon follows the field's
        // text.
        orgNameEdit.addTextChangedListener(new ClearVisibilityWatcher(orgNameEdit, deleteOrgIcon));
        
        postEdit = (EditText)findViewById(R.id.etpost_addstudentunion);
        deletePostIcon = (ImageView)findViewById(R.id.ivdeletepost_addstudentunion);
        deletePostIcon.setOnClickListener(new StudentUnionClearPositionClickListener(AddStudentUnionActivity.this));
        
        postEdit.addTextChangedListener(new ClearVisibilityWatcher(postEdit, deletePostIcon));
        
        achieveEdit = (EditText)findViewById(R.id.edtachieve_addstudentunion);
        TextView textNum = (TextView)findViewById(R.id.tvNum_addstudentunion);
        // textNum is passed to the watcher as the counter for the achievement text.
        achieveEdit.addTextChangedListener(new ChineseLengthWatcher(achieveEdit, textNum));
        
        postTimeView = (TextView)findViewById(R.id.tvposttime_addstudentunion);
        // The whole row, not only postTimeView, opens the time range picker.
        findViewById(R.id.llposttime_addstudentunion).setOnClickListener(timeRangeListener);
        
        firmVisibleText = getResources().getString(R.string.visible_firm);
        allVisibleText = getResources().getString(R.string.visible_all);
        
        visiblePermissionView = (TextView)findViewById(R.id.visible_permission);
        visiblePermissionView.setOnClickListener(authorPickListener);
        
        // A non-null "practice" extra is the only thing that selects edit mode. Otherwise editMode
        // stays at its default of 0.
        if (getIntent().getSerializableExtra("practice") != null)
        {
            practice = (Practice)getIntent().getSerializableExtra("practice");
            editMode = 1;
        }
        else
        {
            practice = new Practice();
            practice.author = "0";
            visiblePermissionView.setText(firmVisibleText);
        }
        
        if (editMode == 1)
        {
            titleBar.setTitle("修改学生会");
            orgNameEdit.setText(practice.name);
            
            // Puts the cursor after the prefilled name instead of at position 0.
            Editable etext = orgNameEdit.getText();
            if (etext instanceof Spannable)
            {
                Spannable spanText = (Spannable)etext;
                Selection.setSelection(spanText, etext.length());
            }
            
            // Only the exact string "1" means visible to all. Any other value, null included,
            // shows the firm label.
            if ("1".equals(practice.author))
            {
                visiblePermissionView.setText(allVisibleText);
            }
            else
            {
                visiblePermissionView.setText(firmVisibleText);
            }
            
            postEdit.setText(practice.position);
            
            // Shown as begin~end, for example 2019-09~2020-06.
            postTimeView.setText(practice.begintime + "~" + practice.endtime);
            
            achieveEdit.setText(practice.content);
        }
        else
        {
            titleBar.setTitle("添加学生会");
        }
        
    }
    
    /**
     * Re-applies the title bar theme and style FOUR to the finish button each time data is loaded.
     */
    @Override
    public final void onLoadData()
    {
        
        if (titleBar != null)
        {
            titleBar.applyTheme();
        }
        
        ButtonStyleUtil.applyStyle(this, finishButton, ButtonStyleUtil.Style.FOUR);
    }
    
}
