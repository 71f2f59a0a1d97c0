/*
 * Runs on its own worker thread to send the isw.user.subscribe request for the current user and
 * the given product code, and parses the XML reply with InviteCodeParser. A code of 1 posts
 * SubscribeSuccessRunnable; any other outcome leaves a message in info, which ErrorToastRunnable
 * then shows. Both are posted through the activity's handler, so views and toasts are touched from
 * that handler's thread and not from this worker.
 */
package com.obvalin.innervation.adapter;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.InviteCodeParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;

final class SubscribeRunnable implements Runnable {

	final SubscribeConfirmListener confirmListener;
	private final int productCode;
	private final DialogInterface dialog;

	SubscribeRunnable(SubscribeConfirmListener confirmListener, int productCode, DialogInterface dialog) {
		this.confirmListener = confirmListener;
		this.productCode = productCode;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// Stays empty on success, so no error toast is posted in that case.
		String info = "";
		final RequestObject request = new RequestObject();
		request.method = "isw.user.subscribe";
		request.map.put("userid", AppConstants.currentUserId);
		request.map.put("productcode", productCode + "");
		request.map.put("source", "1");
		String xml = RequestBuilder.build(request);
		InviteCodeParser parser = new InviteCodeParser();
		try {
			final ResponseObject responseObject = ResponseParser.fetchXml(
					xml, parser);
			// Each isUnique check returns as soon as it reports true, before any activity resource
			// or handler is used.
			if (ActivityStack.getInstance().isUnique(confirmListener.adapter.activity)) return;
			
			if (responseObject.code != null) {
				if (responseObject.code.equals("1")) {
					confirmListener.adapter.activity.handler
							.post(new SubscribeSuccessRunnable(this, dialog, productCode));
				} else {
					// A code other than 1 uses the server's msg; if that is empty, no toast is
					// posted.
					info = responseObject.msg;
				}
			} else {
				info = confirmListener.adapter.activity.getResources().getString(R.string.network_error);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (ActivityStack.getInstance().isUnique(confirmListener.adapter.activity)) return;
			info = confirmListener.adapter.activity.getResources().getString(R.string.network_error);
		}
		if (ActivityStack.getInstance().isUnique(confirmListener.adapter.activity)) return;

		if (!TextUtils.isEmpty(info)) {
			confirmListener.adapter.activity.handler.post(new ErrorToastRunnable(this, info));
		}
	}
}
