/*
 * Posts message code 2 to the loan package activity's handler, which dismisses the loading dialog;
 * it runs on the thread the chrome client starts when progress reaches 100.
 */
package com.android.qqxd.p2psmalloan;

import android.os.Message;

final class LoanPackageListProgressRunnable implements Runnable {

	final LoanPackageListChromeClient chromeClient;
	
	LoanPackageListProgressRunnable(LoanPackageListChromeClient chromeClientPtr) {
		chromeClient = chromeClientPtr;
	}

	@Override
	public final void run() {
		Message message = chromeClient.activity.handler.obtainMessage();
        message.what = 2;
        chromeClient.activity.handler.sendMessage(message);
	}
	
}
