/*
 * Shows the terms-of-use screen. onCreate loads the layout, builds a title bar with a back control
 * and fills the text from a string resource, and onLoadData re-applies the title bar theme.
 */
package com.obvalin.innervation.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.view.TitleBar;

/**
 * 使用条款页面：登录页、注册页的"使用条款"链接打开它，只显示条款正文。
 */
public class StipulationActivity extends BaseActivity {
	private TitleBar titleBar;

	@Override
	public final void onLoadData() {
		// The null check skips theming while onCreate has not yet built the title bar.
		if (titleBar != null) {
			titleBar.applyTheme();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stipulation);
		titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar),
				getString(R.string.stipulation_title), true);
		TextView tvContent = (TextView) findViewById(R.id.tvcontent_stipulation);
		tvContent.setText(R.string.stipulation_content);
	}
}
