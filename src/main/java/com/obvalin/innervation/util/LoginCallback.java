/*
 * Continues a LoginHelper.toColumn request after a silent login attempt. It first hides the
 * progress shown before the attempt. On failure it opens LogonActivity, and on success it goes on
 * to getPassport with the saved url. onDone does nothing.
 */
package com.obvalin.innervation.util;

import android.content.Context;
import android.content.Intent;

import com.obvalin.innervation.activity.LogonActivity;

final class LoginCallback implements ActivityStack.ActivityStateListener {
	final LoginHelper loginHelper;
	private final String url;
	private final Context context;

	LoginCallback(LoginHelper loginHelper, Context context, String url) {
		this.loginHelper = loginHelper;
		this.context = context;
		this.url = url;
	}

	@Override
	public void onStatusChanged(boolean loginSuccess) {
		loginHelper.dismissDialog(context);
		if (loginSuccess == false) {
			Intent intent = new Intent();
			intent.setClass(context, LogonActivity.class);
			context.startActivity(intent);
		} else {
            // 登陆成功，则获取passport
			loginHelper.getPassport(context, url);
		}
	}

	@Override
	public void onDone() {
		
	}
}
