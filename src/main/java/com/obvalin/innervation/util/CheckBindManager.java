/*
 * Asks the server whether the current user has a phone bound, on a background task, and reports
 * the answer on the UI thread. checkBind shows a progress dialog and runs the query. When the task
 * finishes it either toasts an error or calls onBound/onUnbound. Query results are kept in the
 * manager's own fields (isBind, phone, errorMessage), not in the task. The listener and type are
 * read only when the task finishes. startBind and startBindForResult open ChangePhoneActivity with
 * type 1 so the user can bind a number.
 */
package com.obvalin.innervation.util;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.activity.ChangePhoneActivity;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.CheckBindParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.view.MemberVerificationView;

public final class CheckBindManager {
	public static String DEFAULT_TYPE = "default";
	public static String UPGRADE_TYPE = "Upgrade";
	private BaseActivity activity;
	/**
	 * Filled only when the server reports the phone as bound; otherwise the earlier value stays.
	 */
	public String phone = null;
	private BindListener listener;
	private String errorMessage;
	private boolean isBind = false;
	/**
	 * Chooses how onPostExecute dismisses the progress dialog; other values leave the dialog open.
	 */
	private String type = DEFAULT_TYPE;
	
	public interface BindListener {
		public void onUnbound();
		public void onBound();
	}

	private final class CheckBindTask extends
			AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			return queryBindStatus();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// An error message takes precedence over the bind result, and the listener is then not
			// called at all.
			if (!TextUtils.isEmpty(errorMessage)) {
				Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
			} else {
				if (isBind) {
					if (listener != null) {
						listener.onBound();
					}
				} else {
					if (listener != null) {
						listener.onUnbound();
					}
				}
			}
			
			if (DEFAULT_TYPE.equals(type)) {
				activity.dismissProgress();
			} else if (UPGRADE_TYPE.equals(type)) {
				MemberVerificationView.linkPhoneCount++;
				if (2 == MemberVerificationView.linkPhoneCount) {
					activity.dismissProgress();
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			activity.showProgress(activity.getResources().getString(R.string.checkbind_sendmsg));
			// Cleared before each run so an error from an earlier check does not block the
			// listener callbacks this time.
			errorMessage = "";
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		private Void queryBindStatus() {
			RequestObject requestObject = new RequestObject();
			requestObject.method = "isw.user.isphoneaccount";
			requestObject.map.put("userid", AppConstants.currentUserId);
			String xml = RequestBuilder.build(requestObject);
			CheckBindParser parser = new CheckBindParser(activity);
			try {
				ResponseObject response = ResponseParser.fetchXml(xml, parser);
				if (response.code != null) {
					// Code 1 means success. A bind flag of "0" then means unbound, and any other
					// value, including null, means bound.
					if (response.code.equals("1")) {
						if ("0".equals(parser.getmIsBind())) {
							// 未绑定
							isBind = false;
						} else {
							isBind = true;
							phone = parser.getmPhone();
						}
					} else {
						errorMessage = response.msg;
					}
				} else {
					// A null code and any thrown exception both become the generic network error
					// string.
					errorMessage = activity.getResources().getString(R.string.network_error);
				}
			} catch (Exception e) {
				e.printStackTrace();
				errorMessage = activity.getResources().getString(R.string.network_error);
			}
			return null;
		}
	}

	public CheckBindManager(BaseActivity activity) {
		super();
		this.activity = activity;
	}
	
	/**
	 * Each call starts a new task, and it reads the listener and type only when it finishes.
	 */
	public void checkBind(){
		CheckBindTask checkBindTask = new CheckBindTask();
		checkBindTask.execute();
	}
	
	public void setListener(BindListener listener) {
		this.listener = listener;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * Does not wait for a result; startBindForResult does the same through startActivityForResult.
	 */
	public void startBind(){
		Intent intent = new Intent();
		intent.setClass(activity, ChangePhoneActivity.class);
		intent.putExtra("type", 1);
		activity.startActivity(intent);
		Toast.makeText(activity,
				activity.getResources().getString(R.string.checkbind_sendnobind),
				Toast.LENGTH_SHORT).show();
	}
	public void startBindForResult(int requestCode){
		Intent intent = new Intent();
		intent.setClass(activity, ChangePhoneActivity.class);
		intent.putExtra("type", 1);
		activity.startActivityForResult(intent, requestCode);
		Toast.makeText(activity,
				activity.getResources().getString(R.string.checkbind_sendnobind),
				Toast.LENGTH_SHORT).show();
	}
}
