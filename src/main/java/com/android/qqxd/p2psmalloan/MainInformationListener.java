/*
 * Opens the personal information tabs for the logged-in user, but only when the main activity
 * holds user info with a non-empty mobile phone and name.
 */
package com.android.qqxd.p2psmalloan;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class MainInformationListener implements View.OnClickListener{
	
	final MainActivity_qqxd activity;
	
	MainInformationListener(MainActivity_qqxd activityPtr) {
		activity = activityPtr;
	}
	
	@Override
	public final void onClick(View view) {
		if (activity.userInfo != null)
        {
            // Both values are needed because they become the intent extras; a missing userInfo and
            // a missing field end in the same toast.
            if (activity.userInfo.mobilephone != null && !activity.userInfo.mobilephone.equals("") && activity.userInfo.name != null && !activity.userInfo.name.equals(""))
            {
            	activity.startActivity((new Intent(activity, MyInformationTab_qqxd.class)).putExtra("mobilephone", activity.userInfo.mobilephone).putExtra("name", activity.userInfo.name));
            } else
            {
                Toast.makeText(activity, "\u83B7\u53D6\u6570\u636E\u5F02\u5E38\uFF0C\u8BF7\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
            }
        } else
        {
        	Toast.makeText(activity, "\u83B7\u53D6\u6570\u636E\u5F02\u5E38\uFF0C\u8BF7\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
        }
	}
}
