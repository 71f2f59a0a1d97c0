/*
 * Routes a click on the loan progress entry by the user's submit flag. Flag 1 shows the
 * information dialog. Flag 0 opens the loan progress web page with the stored progress URL as an
 * extra, after checking the network and the URL.
 */
package com.android.qqxd.p2psmalloan;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.qqxd.p2psmalloan.util.NetworkUtil;

final class MainLoanProgressListener implements View.OnClickListener {
	
	final MainActivity_qqxd activity;
	
	MainLoanProgressListener(MainActivity_qqxd activityPtr) {
		activity = activityPtr;
	}
	
	@Override
	public final void onClick(View view) {
		if (activity.userInfo != null)
        {
            // Submit flag values other than 0 and 1 reach neither branch and leave the click
            // without effect.
            if (activity.userInfo.submitflag == 1)
            {
                activity.showInformationDialog();
            } else
            if (activity.userInfo.submitflag == 0)
            {
                if (!NetworkUtil.isNetworkAvailable(activity))
                {
                    Toast.makeText(activity, "\u60A8\u7684\u7F51\u7EDC\u51FA\u9519\u4E86\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8FDE\u63A5", Toast.LENGTH_SHORT).show();
                } else
                if (activity.userInfo.loanprogressurl != null)
                {
                    if (activity.userInfo.loanprogressurl.length() > 0)
                        activity.startActivity((new Intent(activity, LoanProgressActivity_qqxd.class)).putExtra("loanprogressurl", activity.userInfo.loanprogressurl));
                } else
                {
                    Toast.makeText(activity, "\u672A\u83B7\u53D6\u5230\u60A8\u7684\u4FE1\u606F\uFF0C\u8BF7\u91CD\u65B0\u767B\u5F55", Toast.LENGTH_SHORT).show();
                }
            }
        } else
        {
            Toast.makeText(activity, "\u83B7\u53D6\u6570\u636E\u5F02\u5E38\uFF0C\u8BF7\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
        }
	}
	
}
