/*
 * Reads the trimmed username and password on click, and starts the login task only when both are
 * non-empty; otherwise a toast reports the incomplete form.
 */
package com.android.qqxd.p2psmalloan;

import android.view.View;
import android.widget.Toast;

import com.android.qqxd.p2psmalloan.util.Md5Digest;

final class LoginSubmitListener implements View.OnClickListener {
	
	final LoginActivity_qqxd activity;
	
	LoginSubmitListener(LoginActivity_qqxd activityPtr) {
		activity = activityPtr;
	}
	
	@Override
	public final void onClick(View view) {
		activity.username = activity.usernameEdit.getText().toString().trim();
        activity.password = activity.passwordEdit.getText().toString().trim();
        if (activity.username != null && !activity.username.equals("") && activity.password != null && !activity.password.equals(""))
        {
            // The MD5 hex digest is stored on the activity before the task is created, so it is
            // already set when the task starts.
            activity.encryptedPassword = Md5Digest.md5Hex(activity.password);
            (activity.new LoginTask()).execute(new String[0]);
        } else
        {
        	Toast.makeText(activity, "\u60A8\u7684\u4FE1\u606F\u586B\u5199\u4E0D\u5B8C\u6574,\u8BF7\u68C0\u67E5", Toast.LENGTH_SHORT).show();
        }
    }
}
