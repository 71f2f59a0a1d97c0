/*
 * Switches the personal information screen to a tab on request, through static UI fields of the
 * tab activity.
 */
package com.android.qqxd.p2psmalloan;

import android.os.Handler;
import android.os.Message;

import com.android.qqxd.p2psmalloan.util.ResourceUtil;

final class MyInformationHandler extends Handler{
	
	// 0 switches to the refunding tab
	@Override
	public final void handleMessage(Message message) {
		switch(message.what) {
			case 0: {
						MyInformationTab_qqxd.radioGroup.clearCheck();
						MyInformationTab_qqxd.radioGroup.check(ResourceUtil.getResourceId(MyInformationTab_qqxd.context, "id", "radioButton_refunding"));
						// message.obj must hold the target tab's tag as a String, or this cast
						// throws ClassCastException.
						MyInformationTab_qqxd.tabHost.setCurrentTabByTag((String) message.obj);
						break;
					}
		}
	}
}
