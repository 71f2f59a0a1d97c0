/*
 * Shows the discovery tab: onCreateView inflates its layout and makes the fragment the click
 * listener of each tile, and onClick logs an action code through SplashActivity.recordActionLog
 * before opening the matching screen. The job exam, loan and golden blue answer tiles need a
 * login; when the user is logged out, UserCenterFragment.requireLogin gets a listener that carries
 * the pending action. The loan tile fetches a passport in an AsyncTask and, on success, opens
 * MainActivity_qqxd with it. Several methods cast the host to BaseActivity or HomePageActicvity,
 * so the fragment assumes such a host.
 */
package com.obvalin.innervation.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.qqxd.p2psmalloan.MainActivity_qqxd;
import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.ActivitiesActivity;
import com.obvalin.innervation.activity.AdvActivity;
import com.obvalin.innervation.activity.AppListActivity;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.activity.FamilyActivity;
import com.obvalin.innervation.activity.GoldenBlueAnswerActivity;
import com.obvalin.innervation.activity.HomePageActicvity;
import com.obvalin.innervation.activity.JobExamActivity;
import com.obvalin.innervation.activity.JobLectureActivity;
import com.obvalin.innervation.activity.LogonActivity;
import com.obvalin.innervation.activity.NotificationDetails;
import com.obvalin.innervation.activity.SplashActivity;
import com.obvalin.innervation.activity.VideoSpeechActivity;
import com.obvalin.innervation.adapter.PassportUpdateParser;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.PassWordInfo;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.DelMsgNumParser;
import com.obvalin.innervation.parser.FamousEnterpriseParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.LoginHelper;
import com.obvalin.innervation.util.NotificationListener;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.TimeoutQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 发现
 */
public final class FindFragment extends BaseFragment implements View.OnClickListener, NotificationListener {

	private View rootView;

	private TitleBar titleBar;

	private Context context;

	/** 宿主页面 */
	private android.support.v4.app.FragmentActivity activity;

	/**
	 * Request code for the loan screen; it is started through the host activity, so the result
	 * arrives in that activity's onActivityResult.
	 */
	private int requestCode = 1000;

	private List<FamousEnterpriseParser.FamousEnterpriseInfo> famousEnterpriseInfos = new ArrayList<FamousEnterpriseParser.FamousEnterpriseInfo>();

	private List<Map<String, Object>> dataMaps = new ArrayList<Map<String, Object>>();

	/**
	 * Written by PassportFetchTask in the background and read in onPostExecute; reset to null
	 * before each fetch so a stale value is never reused.
	 */
	private String passport = null;

	@Override
	public final void onAttach(android.app.Activity activity) {
		super.onAttach(activity);
		// The cast fails with ClassCastException unless the host is a support FragmentActivity.
		this.activity = (android.support.v4.app.FragmentActivity) activity;
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.findfragment, container, false);
		titleBar = new TitleBar(activity, view.findViewById(R.id.title_bar),
				"发现", false);
		rootView = view;
		// Kept for PreferenceStore.getPhoneNumber when the loan screen is launched.
		context = activity;
		// 活动专区
		RelativeLayout huoDongZhuangQu_rela = (RelativeLayout) view.findViewById(R.id.findfragment_huodongzhuanqu_rela);
		// 职业测评
		RelativeLayout jobExam_rela = (RelativeLayout) view.findViewById(R.id.findfragment_zhiyeceping_rela);
		// 更多精彩
		RelativeLayout appList_rela = (RelativeLayout) view.findViewById(R.id.findfragment_gengduojingcai_rela);
		// 职位讲堂
		RelativeLayout jobLecture_rela = (RelativeLayout) view.findViewById(R.id.findfragment_zhiweijiangtang_rela);
		RelativeLayout videoSpeech_rela = (RelativeLayout) view.findViewById(R.id.video_speech);
		// 小额贷款 
		View xiaoerdaikuan_rela = view.findViewById(R.id.findfragment_xiaoedaikuan_rela);
		// 充话费
		RelativeLayout topupFee_rela = (RelativeLayout) view.findViewById(R.id.findfragment_chonghuafei_rela);
		
		// These two tiles are wired without a local reference; every tile shares onClick, which
		// tells them apart by view id.
		view.findViewById(R.id.findfragment_wxyj).setOnClickListener(this);
		
		view.findViewById(R.id.findfragment_goldenblueanswer_rela).setOnClickListener(this);

		// 注册各栏目监听器
		huoDongZhuangQu_rela.setOnClickListener(this);
		jobExam_rela.setOnClickListener(this);
		jobExam_rela.setOnClickListener(this);
		appList_rela.setOnClickListener(this);
		jobLecture_rela.setOnClickListener(this);
		xiaoerdaikuan_rela.setOnClickListener(this);
		topupFee_rela.setOnClickListener(this);
		
		videoSpeech_rela.setOnClickListener(this);
		return view;
	}

	@Override
	public final void onClick(View v) {
		// A fresh Intent per click; some branches replace it or ignore it.
		Intent intent = new Intent();
		switch (v.getId()) {
		// 活动专区
		case R.id.findfragment_huodongzhuanqu_rela:
			SplashActivity.recordActionLog(activity, "115");// 点击活动专区
			intent.setClass(activity, ActivitiesActivity.class);
			startActivity(intent);
			break;
		case R.id.video_speech:
			SplashActivity.recordActionLog(activity, "121");
			intent.setClass(activity, VideoSpeechActivity.class);
			startActivity(intent);
			break;
		// 职业测评
		case R.id.findfragment_zhiyeceping_rela:
			SplashActivity.recordActionLog(activity, "62");// 点击职业测评
			intent.setClass(activity, JobExamActivity.class);
			intent.putExtra("tab",  "0");
			// When logged out, the prepared intent is handed with the fragment to
			// LogonResultListener instead of being started now.
			if(!UserCenterFragment.isLoggedIn()){
				UserCenterFragment.requireLogin((BaseActivity) activity, new LogonResultListener(this, intent));
			}else{
				startActivity(intent);
			}
			break;
		case R.id.findfragment_wxyj:
			SplashActivity.recordActionLog(activity, "118");
			// Replaces the shared intent with one naming AdvActivity directly, passing the page
			// address and a string flag for the title bar.
			intent = new Intent(activity, AdvActivity.class);
			intent.putExtra("advUrl", "http://203.0.113.29/touch/zt/wxyj");
			intent.putExtra("showTitleBar", "false");
			startActivity(intent);
			break;
			// 充话费
		case R.id.findfragment_chonghuafei_rela:
			 SplashActivity.recordActionLog(activity,
			 "10103");// 点击充话费
			 // Opens the top-up screen by class name through NotificationDetails.openPage rather
			 // than an explicit Intent.
			 NotificationDetails.openPage("TopupFeeActivity", activity);
			break;
			// 小额贷款
		case R.id.findfragment_xiaoedaikuan_rela:
			SplashActivity.recordActionLog(activity, "119");// 点击小额贷款
			// Logged-in users go straight to the passport fetch; others log in first through
			// FindFragmentSyncListener.
			if (!UserCenterFragment.isLoggedIn()) {
				UserCenterFragment.requireLogin((BaseActivity) activity, new FindFragmentSyncListener(this));
			} else {
				fetchPassport();
			}
			break;
		case R.id.findfragment_goldenblueanswer_rela:
			SplashActivity.recordActionLog(activity, "120");
			
			// Same login gate, with FindFragmentUpdateListener for the logged-out case.
			if (!UserCenterFragment.isLoggedIn()) {
				UserCenterFragment.requireLogin((BaseActivity) activity, new FindFragmentUpdateListener(this));
			} else {
				openGoldenBlueAnswer();
			}
			break;
			// 更多精彩
		case R.id.findfragment_gengduojingcai_rela:
			SplashActivity.recordActionLog(activity, "68");// 点击更多精彩
			intent.setClass(activity, AppListActivity.class);
			startActivity(intent);
			break;
		// 职位讲堂
		case R.id.findfragment_zhiweijiangtang_rela:
			SplashActivity.recordActionLog(activity, "48");// 点击职位讲堂
			// Only a logged-in user triggers the DelMsgNumParser request with the current user id;
			// its reply goes to DelMsgNumCallback.
			if(UserCenterFragment.isLoggedIn()){
			new RequestSender();
			TimeoutQuery timeoutQuery = new TimeoutQuery(activity);
			DelMsgNumParser.MyRequestBody myRequestBody = new DelMsgNumParser.MyRequestBody();
			myRequestBody.setParameter(AppConstants.currentUserId, "3", null, null);
			RequestSender.send("http://203.0.113.40:8088/", myRequestBody, timeoutQuery, new DelMsgNumCallback(this));
			}
			// Runs whether or not the user is logged in, and requires the host to be a
			// HomePageActicvity.
			JobLectureActivity.reload((HomePageActicvity) this.activity);
			break;
		default:
			break;
		}
	}

	@Override
	public final void onApplyCountChanged() {

	}

	@Override
	public final void onReplyCountChanged() {

	}

	@Override
	public final void onSysMsgCountChanged() {

	}

	/**
	 * Asks the host to reload its data, then re-themes the title bar; the cast requires a
	 * HomePageActicvity host.
	 */
	@Override
	public final void applyTheme() {
		((HomePageActicvity) activity).onLoadData();
		
		titleBar.applyTheme();
	}

	/**
	 * Here only hides the progress indicator; onPostExecute calls it before showing any outcome.
	 */
	@Override
	public final void runPendingTasks() {
		((BaseActivity) activity).dismissProgress();
	}

	@Override
	public final void showLoading() {
		((BaseActivity) activity).showLoading();
	}

	@Override
	protected final void showToast(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Inner class, so each instance belongs to a fragment; toFamily opens the family page through
	 * openFamily.
	 */
	public class JavaScriptInterface extends LoginHelper {

		public JavaScriptInterface() {
			super();
		}
		public void toFamily() {
			openFamily();
		}
	}
	

	
	public final void openFamily() {
		Intent intent = new Intent(activity, FamilyActivity.class);
		// The page address and the type index go as extras to FamilyActivity.
		intent.putExtra("url", "http://203.0.113.29:80/touch/teach/index");
		intent.putExtra("type", "index");
		startActivity(intent);
	}

	final void openGoldenBlueAnswer() {
		Intent intent = new Intent();
		intent.setClass(activity, GoldenBlueAnswerActivity.class);
		startActivity(intent);
	}
	
	final void fetchPassport() {
		// A new task per call, since an AsyncTask instance can execute only once.
		new PassportFetchTask().execute();
	}

	// 跳转到登录页面
	static void openLogon(FindFragment fragment) {
		Intent intent = new Intent();
		// Uses the fragment's activity field, so the fragment must be attached.
		intent.setClass(fragment.activity, LogonActivity.class);
		fragment.activity.startActivity(intent);
	}
	
	//从接口获取passport
	private final class PassportFetchTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Empty means no error; onPostExecute checks it before the passport.
		 */
		private String errorMessage = "";

		private PassportFetchTask() {
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			// Clears the previous attempt's outcome on the UI thread before work starts.
			errorMessage = "";
			passport = null;
			showLoading();
		}
		
		/**
		 * Runs on the worker thread: builds an isw.passport.get request for the current user and
		 * parses the reply with PassportUpdateParser. Results are kept only when
		 * ActivityStack.isUnique returns false for the host. Code 1 takes newpassport from the
		 * first data item; another code stores the server message; a null code or any exception
		 * stores the network error string.
		 */
		private Void fetchPassportInBackground() {
			RequestObject requestObject = new RequestObject();

			requestObject.method = "isw.passport.get";
			requestObject.map.put("userid", AppConstants.currentUserId);

			String requestString = RequestBuilder.build(requestObject);

			PassportUpdateParser passportUpdateParser = new PassportUpdateParser();

			try {
				ResponseObject responseObject = ResponseParser.fetchXml(requestString, passportUpdateParser);

				if (!ActivityStack.getInstance().isUnique((HomePageActicvity) getActivity())) {
					if (responseObject.code != null) {
						if (responseObject.code.equals("1")) {
							// Code 1 with an empty or missing data list leaves both passport and
							// errorMessage empty, which onPostExecute reports through
							// showNetworkError.
							if (responseObject.dataList != null && responseObject.dataList.isEmpty() == false) {
								PassWordInfo passWordInfo = (PassWordInfo) responseObject.dataList.get(0);
								passport = passWordInfo.newpassport;
							}
						} else {
							errorMessage = responseObject.msg;
						}
					} else {
						errorMessage = getResources().getString(R.string.network_error);
					}
				}
			} catch (Exception e) {
				errorMessage = getResources().getString(R.string.network_error);
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected final Void doInBackground(Void... params) {
			return fetchPassportInBackground();
		}

		@Override
		protected final void onPostExecute(Void result) {
			super.onPostExecute(result);

			// Same isUnique check as the background step; when it returns false, the outcome is
			// shown in order: an error toast, then a network error for an empty passport,
			// otherwise the loan screen.
			if (!ActivityStack.getInstance().isUnique((HomePageActicvity) getActivity())) {
				runPendingTasks();

				if (TextUtils.isEmpty(errorMessage) == false) {
					showToast(errorMessage);
				} else if (TextUtils.isEmpty(passport)){
					showNetworkError();
 				} else {
					Intent intent = new Intent(getActivity(), MainActivity_qqxd.class);
					intent.putExtra("passport",passport);
					// The stored phone number travels with the passport to MainActivity_qqxd.
					intent.putExtra("mobilephone", PreferenceStore.getPhoneNumber(context));
					FindFragment.this.getActivity().startActivityForResult(intent, requestCode);
				}
			}
		}
	}

}
