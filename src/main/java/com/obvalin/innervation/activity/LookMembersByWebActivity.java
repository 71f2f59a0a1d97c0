/*
 * Shows the membership privileges screen. It fetches the membership description texts and, when
 * asked, the signed-in user's membership level, then sets which upgrade buttons and level icons
 * are visible. onCreate resets AppConstants.selectedIndex and starts MembersExplainTask at once.
 * It starts VipStatusTask only when the launching intent carries a settingUI extra, sending the
 * user to login first if needed. MembersExplainTask disables both upgrade buttons, and only a
 * successful VipStatusTask re-enables them. Results for request codes 1 and 2 come back through
 * onActivityResult, and finish turns selectedIndex and resultChanged into result code 5 for the
 * caller.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.fragment.UserCenterFragment;
import com.obvalin.innervation.model.MembersExplainInfo;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.GetMemberVip;
import com.obvalin.innervation.parser.MembersExplainParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.CheckBindManager;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LookMembersByWebActivity extends BaseActivity {
	private ImageView whiteMembersIcon;
	private ImageView goldMembersIcon;
	/**
	 * Set when a child started with request code 2 returns result 5; finish only reads it while
	 * AppConstants.selectedIndex is 0.
	 */
	private boolean resultChanged = false;
	
	private TextView membersIntroTitle;
	private TextView goodMembersIntro;
	private TextView whiteMembersIntro;
	private TextView goldMembersIntro;
	
	/**
	 * Upgrade buttons whose visibility follows the level reported by VipStatusTask.
	 */
	TextView upWhiteMembers;
	TextView upGoldMembers;
	
	private TitleBar titleBar;

	@Override
	public final void onLoadData() {
		ButtonStyleUtil.applyStyle(this, upWhiteMembers, ButtonStyleUtil.Style.ONE);
		ButtonStyleUtil.applyStyle(this, upGoldMembers, ButtonStyleUtil.Style.ONE);
		titleBar.applyTheme();
	}

	@Override
	public void finish() {
		// Result 5 is reported in two cases: selectedIndex is still 0 (as onCreate sets it) and
		// resultChanged is set, or selectedIndex equals 5. Any other selectedIndex, for example 3,
		// finishes without calling setResult.
		if(AppConstants.selectedIndex == 0){
			if(resultChanged){
				setResult(5);
			}
		}else {
			if(5 == AppConstants.selectedIndex)
			setResult(AppConstants.selectedIndex);
		}
		super.finish();
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is the login round trip: if the user is still not logged in the screen closes,
		// otherwise the membership level is fetched.
		if (requestCode == 1) {
			boolean logon = UserCenterFragment.isLoggedIn();
			if (!logon) {
				finish();
			} else {
				new VipStatusTask(AppConstants.currentUserId).execute();
			}
		}
		 // Only result code 5 for request 2 counts; it marks the result as changed for finish and
		 // notifies networkListener.
		 if(requestCode == 2){
			 if(resultCode == 5){
				 resultChanged = true;
				 networkListener.onBound();
			 }
		 }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_members_by_web);
		
		// Reset on each creation, so unless it is changed later, finish reports 5 only through
		// resultChanged.
		AppConstants.selectedIndex = 0;
		
		titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar),
				"会员特权", true);
		membersIntroTitle = (TextView) findViewById(R.id.members_introduction_title);
		goodMembersIntro = (TextView) findViewById(R.id.members_good_introduction);
		whiteMembersIntro = (TextView) findViewById(R.id.white_members_introduction);
		goldMembersIntro = (TextView) findViewById(R.id.gold_members_introduction);
		
		upWhiteMembers = (TextView) findViewById(R.id.tvup_white_members);
		upWhiteMembers.setOnClickListener(new LookMembersTabOneListener(this));
		
		upGoldMembers = (TextView) findViewById(R.id.tvup_gold_members);
		upGoldMembers.setOnClickListener(new LookMembersTabTwoListener(this));
		
		whiteMembersIcon = (ImageView) findViewById(R.id.white_members_yes);
		goldMembersIcon = (ImageView) findViewById(R.id.gold_members_yes);
		
		// Runs whatever settingUI holds; its onPreExecute disables both upgrade buttons, which
		// only a successful VipStatusTask turns back on.
		new MembersExplainTask().execute();

		
		Intent intent = getIntent();
		// -1 means no settingUI extra; any other value, including 0, triggers the level lookup.
		int settingUI = -1;
		if (intent != null) {
			settingUI = intent.getExtras().getInt("settingUI", -1);
		}
		if (settingUI != -1) {
			boolean logon = UserCenterFragment.isLoggedIn();
			if (!logon) {
				// Without a login the level lookup is left to LookMembersLogonCallback; with one
				// it starts right away.
				showLoading();
				UserCenterFragment.requireLogin(currentActivity, new LookMembersLogonCallback(this));
			} else {
				new VipStatusTask(AppConstants.currentUserId).execute();
			}
		}
		// The monitor is created after the tasks have started and reports to the same
		// networkListener that onActivityResult calls directly.
		networkMonitor = new CheckBindManager(this);
		networkMonitor.setListener(networkListener);
	}
	CheckBindManager networkMonitor;
	int sign;
	CheckBindManager.BindListener networkListener = new MembershipCallback(this);
	
	/**
	 * Fetches the user's membership level in the background and reflects it in the upgrade buttons
	 * and icons; vipParser keeps the parsed response for onPostExecute.
	 */
	final class VipStatusTask extends AsyncTask<Object, Object, Boolean> {
		private String userId;
		private String errorMessage;
		private GetMemberVip vipParser;
		public VipStatusTask(String userId) {
			this.userId = userId;
		}

		private Boolean requestVip() {
			boolean status = false;
			RequestObject reqObj = new RequestObject();
			reqObj.appkey = "YOUR_APP_KEY";
			reqObj.method = "isw.user.get";		
			reqObj.map.put("userid", userId);
			String requestXML = RequestBuilder.build(reqObj);
			vipParser = new GetMemberVip();
			try {
				ResponseObject reObj = ResponseParser.fetchXml(requestXML,
						vipParser);
				// The response is only examined when ActivityStack.isUnique returns false for this
				// activity; otherwise status stays false and errorMessage stays null.
				if(!ActivityStack.getInstance().isUnique(currentActivity)){
					// A null code sets the network error text and code "1" means success. Any
					// other code returns false without errorMessage, so onPostExecute falls back
					// to the server's msg.
					if (reObj.code == null) {
						// Resources are only read while the activity is alive; if it is not,
						// errorMessage stays null.
						if (ViewUtils.isActivityAlive(LookMembersByWebActivity.this))
							errorMessage = getResources().getString(
									R.string.network_error);
					} else if (reObj.code.equals("1")) {
						status = true;
					} 
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (ViewUtils.isActivityAlive(LookMembersByWebActivity.this))
					errorMessage = getResources().getString(R.string.network_error);
			}

			return status;
		}

		@Override
		protected Boolean doInBackground(Object... params) {
			return requestVip();
		}

		@Override
		protected void onPreExecute() {
			showLoading();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			
			if (ViewUtils.isActivityAlive(LookMembersByWebActivity.this)){
				if(result) {
					// Success assumes dataList has at least one item; its vip string is copied
					// into HomeFragment.userInfo before being parsed as an integer.
					GetMemberVip.MemberVip m = (GetMemberVip.MemberVip) vipParser.mRespObj.dataList.get(0);
					HomeFragment.userInfo.vip = m.vip;
					Integer vip = Integer.valueOf(m.vip);
					// Level 0 shows both upgrade buttons and no icon. Level 1 hides the white
					// upgrade, shows its icon and keeps the gold upgrade. Level 2 hides both
					// upgrades and shows the gold icon. Any other number leaves visibility as the
					// layout or an earlier run set it.
					if (vip == 0) {
						upWhiteMembers.setVisibility(View.VISIBLE);
						upGoldMembers.setVisibility(View.VISIBLE);
						whiteMembersIcon.setVisibility(View.GONE);
						goldMembersIcon.setVisibility(View.GONE);
					} else if (vip == 1) {
						upWhiteMembers.setVisibility(View.GONE);
						upGoldMembers.setVisibility(View.VISIBLE);
						whiteMembersIcon.setVisibility(View.VISIBLE);
						goldMembersIcon.setVisibility(View.GONE);
					} else if (vip == 2) {
						upWhiteMembers.setVisibility(View.GONE);
						upGoldMembers.setVisibility(View.GONE);
						whiteMembersIcon.setVisibility(View.GONE);
						goldMembersIcon.setVisibility(View.VISIBLE);
					}
					
					// Re-enables the buttons that MembersExplainTask disabled; this happens only
					// after a successful level lookup.
					ViewUtils.setClickable(upWhiteMembers,true);
					ViewUtils.setClickable(upGoldMembers,true);
				} else {
					// A stored error text takes precedence; otherwise the parser's msg is shown,
					// which covers a non-1 code.
					if (errorMessage != null && !errorMessage.equals("")){
						showMessage(errorMessage);
					} else if (!result) {
						showMessage(vipParser.mRespObj.msg);
					}
				}
			}
			// Called even when the activity is no longer alive.
			dismissProgress();
		}
	}
	
	/**
	 * Loads the membership description sections with a list request for position 14 and places
	 * them into the intro views.
	 */
	private final class MembersExplainTask extends AsyncTask<Object, Object, Boolean> {

		private MembersExplainParser explainParser;
		private ArrayList<Map<String, Object>> explainList;
		private String errorMessage;

		private Boolean requestExplain() {
			boolean status = false;
			RequestObject req = new RequestObject();
			req.method = "isw.ad.list";
			req.appkey = "YOUR_APP_KEY";
			req.format = "xml";
			req.map.put("position", "14");
			
			String requestXML = RequestBuilder.build(req);
			explainParser = new MembersExplainParser();
			try {
				ResponseObject resp = ResponseParser.fetchXml(requestXML,
						explainParser);
				// Same gate and code handling as VipStatusTask.requestVip.
				if(!ActivityStack.getInstance().isUnique(currentActivity)){
					if (resp.code == null) {
						if (ViewUtils.isActivityAlive(LookMembersByWebActivity.this))
							errorMessage = getResources().getString(
									R.string.network_error);
					} else if ("1".equals(resp.code)) {
						status = true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (ViewUtils.isActivityAlive(LookMembersByWebActivity.this))
					errorMessage = getResources().getString(R.string.network_error);
			}
			return status;
		}

		@Override
		protected Boolean doInBackground(Object... arg0) {
			return requestExplain();
		}

		@Override
		protected void onPreExecute() {
			showLoading();
			ViewUtils.setClickable(upGoldMembers,false);
			ViewUtils.setClickable(upWhiteMembers,false);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (ViewUtils.isActivityAlive(LookMembersByWebActivity.this)){
				if(result){
					// Each parsed item becomes a map with name and contents keys, kept in server
					// order.
					explainList = new ArrayList<Map<String, Object>>();
					for (int i = 0; i < explainParser.mRespObj.dataList.size(); i++) {
						MembersExplainInfo my = (MembersExplainInfo) explainParser.mRespObj.dataList.get(i);

						Map<String, Object> map = new HashMap<String, Object>();
						map.put("name", my.name);
						map.put("contents", my.content);
						explainList.add(map);
					}
					// Sections are matched by both position and expected name. Item 0 fills the
					// title and general intro, item 1 the white intro, and item 2 the gold intro.
					// A shorter list, or a name mismatch at a position, leaves that view
					// unchanged.
					if(explainList.size() > 0 && "会员简介".equals(explainList.get(0).get("name").toString())){
						membersIntroTitle.setText(Html.fromHtml(explainList.get(0).get("name").toString()));
						goodMembersIntro.setText(Html.fromHtml(explainList.get(0).get("contents").toString()));
					}
					if(explainList.size() > 1 && "白领会员".equals(explainList.get(1).get("name").toString())){
						whiteMembersIntro.setText(Html.fromHtml(explainList.get(1).get("contents").toString()));
					}
					if(explainList.size() > 2 && "金领会员".equals(explainList.get(2).get("name").toString())){
						goldMembersIntro.setText(Html.fromHtml(explainList.get(2).get("contents").toString()));
					}
				} else {
					// Failure shows the stored error text or, if there is none, the network error
					// toast; unlike VipStatusTask, the server msg is not used.
					if(errorMessage!= null && !errorMessage.equals("")){
						showMessage(errorMessage);
					}else if (!result) {
						showToastRes(R.string.network_error);
					}
				}
				// Unlike VipStatusTask, the progress indicator is dismissed only while the
				// activity is alive.
				dismissProgress();
			}
		}
	}
}
