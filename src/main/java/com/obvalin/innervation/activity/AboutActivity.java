/*
 * Shows the about screen with a title bar and the app's version name, read from the package
 * manager.
 */
package com.obvalin.innervation.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.view.TitleBar;

public class AboutActivity extends BaseActivity {
	private TitleBar titleBar;

	@Override
	public final void onLoadData() {
		if (titleBar != null) {
			titleBar.applyTheme();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), "关于我们",
				true);
		TextView tvVersion = (TextView) findViewById(R.id.tv_version);
		String packageName = this.getPackageName();
		// If the package lookup fails, the version text keeps whatever the layout defines and only
		// the stack trace is printed.
		try {
			tvVersion.setText("软件版本：" + " "
					+ "V"
					+ getPackageManager().getPackageInfo(packageName, 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

}
