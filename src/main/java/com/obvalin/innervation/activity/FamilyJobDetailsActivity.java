/*
 * Shows the details of one tutoring job and lets the user save it, call its contact or mark it
 * useful. onCreate reads jobId and flag from the intent, wires the buttons and starts a
 * DetailsTask of type 0. Each DetailsTask builds a request from its requestType and fetches and
 * parses the reply on a background thread, setting jobInfo or message. It then fills or hides the
 * screen rows on the main thread. The fields pendingReload, pendingCall and action carry state
 * across the login screen and the dialer, and onResume acts on them.
 */
package com.obvalin.innervation.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.FamilyJobDetailsInfo;
import com.obvalin.innervation.model.ResponseData;
import com.obvalin.innervation.parser.BaseParser;
import com.obvalin.innervation.parser.FamilyDetailsParser;
import com.obvalin.innervation.parser.LogonParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.LogonHelper;

import java.util.ArrayList;

public class FamilyJobDetailsActivity extends BaseActivity implements
		ActivityStack.ActivityStateListener {
	private Button findFamilyButton = null;
	private Button collectButton = null;
	private Button applyButton = null;
	private TextView usedText = null;
	private LinearLayout assessLayout = null;
	private TextView numText = null;
	/**
	 * Useful count shown in numText. A type 0 reply sets it and a type 3 reply adds one; any value
	 * above 999 is shown as "999+".
	 */
	private int usefulNum = 0;
	private String jobId = "";
	/**
	 * Replaced with an empty object at the start of every type 0 request, then overwritten by the
	 * parsed reply, so after a request it is not null even when the fetch failed.
	 */
	FamilyJobDetailsInfo jobInfo = null;
	/**
	 * Set when onStatusChanged reports a logged-out user. onResume clears it once a user id exists
	 * and reloads the details.
	 */
	private boolean pendingReload = false;
	/**
	 * Set by callPhone after the dialer opens. The next onResume clears it and sends a type 2
	 * request to log the call.
	 */
	boolean pendingCall = false;
	/**
	 * Any non-empty value makes type 0 requests add source=recommendjob.
	 */
	private String flag = null;
	/**
	 * Checked after a type 0 reload for "collect" or "apply" to replay the user's action. Type 1
	 * and type 2 requests and each handled type 0 result reset it to "".
	 */
	String action = "";
	LogonHelper logonHelper;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.familyjob);
		// jobId is sent as "jobid" on every request type.
		this.jobId = getIntent().getStringExtra("jobId");
		this.flag = getIntent().getStringExtra("flag");
		this.usedText = (TextView) findViewById(R.id.tvUsed_familyjob);
		this.numText = (TextView) findViewById(R.id.tvNum_familyjob);
		// The title bar's right button becomes the collect button. It is made visible here and
		// given a star background below.
		this.collectButton = (Button)findViewById(R.id.btnRight_titlelayout);
		this.collectButton.setVisibility(View.VISIBLE);
		this.applyButton = (Button)findViewById(R.id.btnApply_familyjob);
		this.findFamilyButton = (Button)findViewById(R.id.btnFindFamily_familyjob);
		this.assessLayout = (LinearLayout)findViewById(R.id.llAssess_familyjob);
		((ImageButton) (findViewById(R.id.btnLeft_titlelayout)))
				.setOnClickListener(new JobDetailsCloseClickListener(this));
		((TextView) (findViewById(R.id.tvTitle_titlelayout)))
				.setText("职位详情");
		this.applyButton.setOnClickListener(new JobApplyClickListener(this));
		this.collectButton.setOnClickListener(new JobCollectClickListener(this));
		this.findFamilyButton.setOnClickListener(new RecommendClickListener(this));
		this.assessLayout.setOnClickListener(new JobAsyncClickListener(this));
		this.collectButton.setBackgroundResource(R.drawable.star_selector);
		
		(findViewById(R.id.progressBar_familyjob)).setVisibility(View.VISIBLE);
		((LinearLayout.LayoutParams) ((RelativeLayout) (findViewById(R.id.rlcontent_familyjob)))
		.getLayoutParams()).topMargin = 0;
		// The progress bar is shown and the content top margin set to 0 before the first load;
		// hideProgress restores both when a task finishes.
		new DetailsTask(0).execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A reload needs both a logged-in user and a pending flag. The flag is cleared once the
		// task starts, so it runs once per login.
		if (AppConstants.currentUserId != null && !"".equals(AppConstants.currentUserId) && this.pendingReload) {
			showLoading();
			new DetailsTask(0).execute();
			this.pendingReload = false;
		}
		// Runs when the user returns from the dialer opened by callPhone.
		if (this.pendingCall) {
			showLoading();
			new DetailsTask(2).execute();
			this.pendingCall = false;
		}
		 // Runs only when a helper has been set, since the field starts null.
		 if (logonHelper != null)
	            logonHelper.dismissInviteCodeDialog();
	}

	Handler messageHandler = new JobDetailsHandler(this);
	View.OnClickListener clickListener = new JobDetailsFinishClickListener(this);

	@Override
	public final void onLoadData() {
	}

	@Override
	public final void onDone() {
		dismissProgress();
	}

	@Override
	public final void onStatusChanged(final boolean logined) {
		// After login the details are fetched again so the contact phone, which shows only for a
		// logged-in user, can appear.
		if (logined)
			new DetailsTask(0).execute();
		else {
			this.pendingReload = true;
			LogonHelper.startLogonActivity(this, null);
		}
	}
	
	/**
	 * Request types: 0 job details, 1 collect job, 2 log apply call, 3 mark job useful.
	 */
	final class DetailsTask extends AsyncTask<Object, Object, Object> {
		/**
		 * When this is non-empty, onPostExecute shows it as a toast and skips the result handling.
		 * Type 2 never sets it, so a failed call log stays silent.
		 */
		private String message = "";
		private int requestType = -1;

		public DetailsTask(int requestType) {
			this.requestType = requestType;
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			message = "";
		}

		/**
		 * Runs on the background thread. It picks the method and parameters by requestType and
		 * always returns null. A type outside 0 to 3 sends only jobid, with no method set.
		 */
		private Void request() {
			com.obvalin.innervation.model.RequestObject requestObject = new com.obvalin.innervation.model.RequestObject();
			requestObject.map.put("jobid", jobId);
			if (requestType == 0) {
				jobInfo = new FamilyJobDetailsInfo();
				requestObject.method = "isw.tutorrequirement.detail";
				// Type 0 adds userid only when a user is logged in, while types 1 and 2 always
				// send AppConstants.currentUserId.
				if (AppConstants.currentUserId != null && !"".equals(AppConstants.currentUserId))
					requestObject.map.put("userid", AppConstants.currentUserId);
				if (!TextUtils.isEmpty(flag)) {
					requestObject.map.put("source", "recommendjob");
				}
			} else if (requestType == 2) {
				action = "";
				requestObject.method = "isw.user.apply.log";
				requestObject.map.put("userid", AppConstants.currentUserId);
			} else if (requestType == 1) {
				action = "";
				requestObject.method = "isw.user.job.collect";
				requestObject.map.put("userid", AppConstants.currentUserId);
			} else if (requestType == 3) {
				requestObject.method = "isw.user.job.useful.set";
			}
			String xml = RequestBuilder.build(requestObject);
			BaseParser parser = null;
			// Only type 0 needs the parsed data list. The other types read just code and msg from
			// the LogonParser result.
			if (requestType == 0) {
				parser = new FamilyDetailsParser();
			} else {
				parser = new LogonParser(FamilyJobDetailsActivity.this);
			}
			try {
				com.obvalin.innervation.model.ResponseObject object = ResponseParser
						.fetchXml(xml, parser);
				// The reply is recorded only when isUnique returns false for this activity;
				// onPostExecute checks the same condition before touching views.
				if (!ActivityStack.getInstance().isUnique(
						FamilyJobDetailsActivity.this)) {
					if (object.code != null) {
						// Code "1" means success. The loop keeps the last entry, so with two
						// entries the second becomes jobInfo.
						if (object.code.equals("1")) {
							if (requestType == 0) {
								ArrayList<ResponseData> datas = object.dataList;
								if (datas != null && datas.size() > 0) {
									for (ResponseData data : datas) {
										jobInfo = (FamilyJobDetailsInfo) data;
									}
								}
							}
						} else {
							if (requestType != 2)
								message = object.msg;
						}
					} else {
						// A reply with no code is treated like a network failure.
						if (requestType != 2)
							message = getResources().getString(
									R.string.network_error);
					}
				}
			} catch (Exception e) {
				// An exception during the fetch or parse is handled the same way as a missing
				// code.
				if (!ActivityStack.getInstance().isUnique(
						FamilyJobDetailsActivity.this)) {
					if (requestType != 2)
						message = getResources().getString(
								R.string.network_error);
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected final Object doInBackground(Object... params) {
			return request();
		}

		@Override
		protected final void onProgressUpdate(Object... values) {
			super.onProgressUpdate((Void[]) values);
		}

		@Override
		protected final void onPostExecute(Object result) {
			super.onPostExecute((Void) result);
			if (!ActivityStack.getInstance().isUnique(
					FamilyJobDetailsActivity.this)) {
				// Any error message replaces the whole result update with a toast.
				if (!"".equals(message)) {
					Toast.makeText(FamilyJobDetailsActivity.this, message,
							Toast.LENGTH_SHORT).show();
				} else {
					if (requestType == 0) {
						if (jobInfo != null) {
							FamilyJobDetailsInfo info = jobInfo;
							if (info.title != null && !"".equals(info.title))
								((TextView) (findViewById(R.id.tvTitle_familyjob)))
										.setText(info.title);
							else
								((TextView) (findViewById(R.id.tvTitle_familyjob)))
										.setVisibility(View.GONE);
							// Dashes and the year and month characters in startTime become dots
							// and the day character is dropped, so "YYYY年M月D日" becomes "YYYY.M.D".
							// Only dashes are replaced in endTime.
							if (info.startTime != null && !"".equals(info.startTime)) {
								((TextView) (findViewById(R.id.tvStartTime_familyjob)))
										.setText("起止时间:"
												+ info.startTime
														.replaceAll("-", ".")
														.replaceAll("年", ".")
														.replaceAll("月", ".")
														.replaceAll("日", "")
												+ "-"
												+ (info.endTime != null ? info.endTime.replaceAll("-",
														".") : ""));
								((TextView) (findViewById(R.id.tvStartTime_familyjob)))
										.setVisibility(View.VISIBLE);
							} else {
								((TextView) (findViewById(R.id.tvStartTime_familyjob)))
										.setVisibility(View.GONE);
							}
							if (info.guidePerson != null && !"".equals(info.guidePerson)) {
								((TextView) (findViewById(R.id.tvTarget_familyjob)))
										.setText(info.guidePerson);
							}
							else
								((LinearLayout) (findViewById(R.id.llTarget_familyjob)))
								.setVisibility(View.GONE);
							if (info.salary != null
									&& !"".equals(info.salary)) {
								// A salary of "0" is shown as 面议 rather than as a number.
								if (!"0".equals(info.salary))
									((TextView) (findViewById(R.id.tvSalary_familyjob)))
										.setText(info.salary);
								else
									((TextView) (findViewById(R.id.tvSalary_familyjob)))
										.setText("面议");
							}
							else 
								(findViewById(R.id.llSalary_familyjob)).setVisibility(View.GONE);
							if (info.guideSubject != null && !"".equals(info.guideSubject)) {
								((TextView) (findViewById(R.id.tvSubject_familyjob)))
										.setText(info.guideSubject);
							}
							else 
								(findViewById(R.id.llSubject_familyjob)).setVisibility(View.GONE);
							if (info.address != null && !"".equals(info.address)) {
								((TextView) (findViewById(R.id.tvAddress_familyjob)))
										.setText(info.address);
							}
							else 
								(findViewById(R.id.llAddress_familyjob))
								.setVisibility(View.GONE);
							if (info.detailsAddress != null && !"".equals(info.detailsAddress)) {
								((TextView) (findViewById(R.id.tvDetailsePlace_familyjob)))
										.setText(info.detailsAddress);
							}
							else 
								(findViewById(R.id.llDetailsePlace_familyjob)).setVisibility(View.GONE);
							if (info.experience != null && !"".equals(info.experience)) {
								((TextView) (findViewById(R.id.tvExperience_familyjob)))
										.setText(info.experience);
							}
							else 
								(findViewById(R.id.llExperience_familyjob))
							.setVisibility(View.GONE);
							if (info.linkMan != null && !"".equals(info.linkMan)) {
								((TextView) (findViewById(R.id.tvLinkMan_familyjob)))
										.setText(info.linkMan);
							}
							else 
								(findViewById(R.id.llLinkMan_familyjob))
							.setVisibility(View.GONE);
							// For a logged-out user the phone row stays visible but shows a prompt
							// to log in instead of the number.
							if (AppConstants.currentUserId != null && !"".equals(AppConstants.currentUserId)) {
								if (info.linkPhone != null && !"".equals(info.linkPhone)) {
									((TextView) (findViewById(R.id.tvLinkPhone_familyjob)))
											.setText(info.linkPhone);
									(findViewById(R.id.llLinkPhone_familyjob))
											.setVisibility(View.VISIBLE);
								}
								else 
									(findViewById(R.id.llLinkPhone_familyjob))
									.setVisibility(View.GONE);
							}
							else 
								((TextView) (findViewById(R.id.tvLinkPhone_familyjob)))
								.setText("登录后查看联系方式");
							if (info.detailsRequire != null && !"".equals(info.detailsRequire)) {
								((TextView) (findViewById(R.id.tvDetailsRequire_familyjob)))
										.setText(info.detailsRequire);
							}
							else 
								((TextView) (findViewById(R.id.tvDetails_familyjob)))
									.setVisibility(View.GONE);
							// iscollect "1" disables the star so the same job is not saved twice.
							if (info.iscollect != null && "1".equals(info.iscollect))
								collectButton.setEnabled(false);
							else
								collectButton.setEnabled(true);
							// usefulNum changes only for a non-empty value other than "0", and a
							// value that fails to parse keeps the old count. For example, "1200"
							// displays as "999+".
							if (info.usefulnum != null && !"".equals(info.usefulnum) && !"0".equals(info.usefulnum))
							{
								try {
								usefulNum = Integer.parseInt(info.usefulnum);
								}
								catch(Exception e)
								{
									e.printStackTrace();
								}
								if (usefulNum > 999)
									numText.setText("999+");
								else
									numText.setText(usefulNum + "");
								numText.setVisibility(View.VISIBLE);
							}
							else
								numText.setVisibility(View.GONE);
						}
						// This replays an action that waited for the reload. "collect" starts a
						// type 1 request unless the job is already saved, and "apply" dials
						// jobInfo.linkPhone.
						if ("collect".equals(action)) {
							if (!"1".equals(jobInfo.iscollect))
								new DetailsTask(1).execute();
							else
								showMessage("已经收藏该职位！");
						}
						else if ("apply".equals(action)) {
							callPhone(FamilyJobDetailsActivity.this, jobInfo.linkPhone);
						}
						// Cleared so that later reloads do not repeat the action.
						action = "";
					} else if (requestType == 1)
					{
						Toast.makeText(FamilyJobDetailsActivity.this, 
								"成功收藏该职位！", Toast.LENGTH_SHORT).show();
						collectButton.setEnabled(false);
					}
					else if (requestType == 3)
					{
						// The count is updated locally without a new fetch, so 999 becomes 1000
						// and displays as "999+". Disabling the layout blocks a second mark.
						usefulNum += 1;
						if (usefulNum > 999)
							numText.setText("999+");
						else
							numText.setText(usefulNum + "");
						numText.setVisibility(View.VISIBLE);
						assessLayout.setEnabled(false);
						usedText.setText("已赞");
					}
				}
				if (action == "")
					dismissProgress();
				hideProgress();
			}
		}
	}

	/**
	 * 拨打联系电话
	 */
	static void callPhone(FamilyJobDetailsActivity activity, String phone) {
		// A null or empty phone only shows a toast. ACTION_DIAL opens the dialer without placing
		// the call, and pendingCall makes onResume log it afterwards.
		if (!TextUtils.isEmpty(phone)) {
			activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
			activity.pendingCall = true;
		} else {
			Toast.makeText(activity.currentActivity, "无电话号码", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Undoes the loading layout from onCreate by hiding the bar and setting the content top margin
	 * back to the dp5 dimension.
	 */
	protected final void hideProgress() {
		(findViewById(R.id.progressBar_familyjob)).setVisibility(View.GONE);
		((LinearLayout.LayoutParams) ((RelativeLayout) (findViewById(R.id.rlcontent_familyjob)))
				.getLayoutParams()).topMargin = getResources()
				.getDimensionPixelSize(R.dimen.dp5);
	}
}
