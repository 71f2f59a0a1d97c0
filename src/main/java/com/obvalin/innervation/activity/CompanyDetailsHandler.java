/*
 * Receives the result of a company details load on the main thread, keyed by arg1. arg1 -1 carries
 * a message text to toast. arg1 0 carries a CompanyInfo whose fields fill the matching views.
 * Whatever the arg1, including values with no case, the loading dialog is then closed if one is
 * open, and its reference is cleared.
 */
package com.obvalin.innervation.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvalin.innervation.model.CompanyInfo;

final class CompanyDetailsHandler extends Handler {
	final CompanyDetailsActivity activity;

	CompanyDetailsHandler(CompanyDetailsActivity companydetailsactivity) {
		super();
		activity = companydetailsactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.arg1) {
		case -1:
			Toast.makeText(activity, message.obj.toString(), 1000).show();
			break;
		case 0:
			CompanyInfo companyinfo = (CompanyInfo) message.obj;
			// Each field is copied only when it is neither null nor empty, so a blank field keeps
			// the view's current text.
			if (companyinfo.name != null && !"".equals(companyinfo.name))
				activity.companyNameView.setText(companyinfo.name);
			if (companyinfo.enttype != null && !"".equals(companyinfo.enttype))
				activity.propertyView.setText(companyinfo.enttype);
			if (companyinfo.entindustry != null && !"".equals(companyinfo.entindustry))
				activity.tradeView.setText(companyinfo.entindustry);
			if (companyinfo.entscale != null && !"".equals(companyinfo.entscale))
				activity.sizeView.setText(companyinfo.entscale);
			if (companyinfo.locationdetail != null && !"".equals(companyinfo.locationdetail))
				activity.addressView.setText(companyinfo.locationdetail);
			if (companyinfo.descrption != null && !"".equals(companyinfo.descrption))
				activity.introduceView.setText(companyinfo.descrption);
			break;
		}
		// Setting loadingDialog to null means a second message finds nothing to dismiss.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
	}
}
