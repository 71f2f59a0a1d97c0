/*
 * Single-field editor. onCreate builds the title bar with a confirm label wired to
 * CareerTalkSubmitListener and pre-fills the EditText. It also wires the clear button and
 * schedules ShowKeyboardTask on a Timer after 300 ms.
 */
package com.obvalin.innervation.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.view.TitleBar;

import java.util.Timer;

/**
 * 宣讲会发布的单项编辑（举办企业、举办地点、来源链接）。标题取 extra "name"，输入框预填 "content"，
 * 点确定后以 extra "edit" 返回 RESULT_OK。
 */
public class EditCareerTalkActivity extends BaseActivity {
    private TitleBar titleBar;
    private TextView submitView;
    EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_career_talk_activity);
        titleBar = new TitleBar(this, findViewById(R.id.edit_career_talk_title), getIntent().getStringExtra("name"), true);
        submitView = titleBar.setRightLabel("确定", new CareerTalkSubmitListener(this));
        editText = (EditText) findViewById(R.id.edit_career_talk);
        editText.setText(getIntent().getStringExtra("content"));
        // Puts the cursor after the pre-filled text; with no "content" extra the field is empty
        // and the cursor sits at 0.
        editText.setSelection(editText.length());
        findViewById(R.id.btnClear_edit_career_talk).setOnClickListener(new CareerTalkClearListener(this));
        // 界面显示后再弹出软键盘
        new Timer().schedule(new ShowKeyboardTask(this), 300);
    }

    @Override
    public final void onLoadData() {
        titleBar.applyTheme();
        // submitView is only set in onCreate, so this styling, like the title bar theme, relies on
        // onCreate having run first.
        ButtonStyleUtil.applyStyle(currentActivity, submitView, ButtonStyleUtil.Style.FOUR);
    }
}
