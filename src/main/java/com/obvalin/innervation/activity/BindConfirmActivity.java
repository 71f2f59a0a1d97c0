/*
 * Screen where the user chooses between registering a new account and binding the QQ number held
 * in LogonManager.username. The label shows that number as read when onCreate runs. Each button
 * hands this activity to its own click class. onLoadData applies the title theme and gives both
 * buttons Style.ONE.
 */
package com.obvalin.innervation.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.LogonManager;
import com.obvalin.innervation.view.TitleBar;

/**
 * Asks whether to register a new account or bind the QQ number held in LogonManager.username.
 */
public class BindConfirmActivity extends BaseActivity {
	private TitleBar titleBar;
	
	private TextView bindLabel;	// 要绑定的qq号标签
	
	private Button registerButton;	// 立即注册按钮
	
	private Button bindButton;	// 立即绑定按钮
	
	public static String pendingQq = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_confirm_activity);
		
		titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), R.string.qq_bind);
		
		bindLabel = (TextView) findViewById(R.id.bind_label);
		// The text is built once here, so a later change to LogonManager.username shows only after
		// the activity is recreated.
		bindLabel.setText("要绑定的QQ号：" + LogonManager.username);
		
		registerButton = (Button) findViewById(R.id.register_now);
		registerButton.setOnClickListener(new BindRegisterClick(this));
		
		bindButton = (Button) findViewById(R.id.bind_now);
		bindButton.setOnClickListener(new BindLogonClick(this));
		
	}
	
	@Override
	public final void onLoadData() {
		// The theme step is skipped while titleBar is unset, but the button styling below still
		// runs.
		if (titleBar != null){
			titleBar.applyTheme();
		}
		
		ButtonStyleUtil.applyStyle(currentActivity, registerButton, ButtonStyleUtil.Style.ONE);
		ButtonStyleUtil.applyStyle(currentActivity, bindButton, ButtonStyleUtil.Style.ONE);
	}

}
