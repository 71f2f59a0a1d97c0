/*
 * Shows a form of family and work details, fills it from the server, and sends the edited values
 * back. onCreate looks up the views by resource name, starts LoadWorkInfoTask when the network is
 * available, and attaches click listeners to the fields. LoadWorkInfoTask fetches the profile with
 * "get_work_info", keeps it in workInfo, and turns its codes into option labels in the inputs.
 * SubmitWorkTask turns the label fields back into codes and posts them with "submit_work_info".
 * Both tasks share loadingCountdown and requestHelper: onPreExecute starts the countdown and shows
 * the dialog, and onPostExecute dismisses the dialog and calls tryAcquire.
 */
package com.android.qqxd.p2psmalloan;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.qqxd.p2psmalloan.api.PersonalInfoApi;
import com.android.qqxd.p2psmalloan.api.UserProfileApi;
import com.android.qqxd.p2psmalloan.common.GlobalTasks;
import com.android.qqxd.p2psmalloan.entity.json.LoginJsonEntity;
import com.android.qqxd.p2psmalloan.util.Countdown;
import com.android.qqxd.p2psmalloan.util.LoadingDialog;
import com.android.qqxd.p2psmalloan.util.NetworkUtil;
import com.android.qqxd.p2psmalloan.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Activity -> 个人档案 家庭工作信息
 */
public class FamilyJobInfoActivity_qqxd extends Activity{

	// 隐藏软键盘
	static void hideSoftKeyboard(FamilyJobInfoActivity_qqxd activity) {
		// "input_method" is the value of Context.INPUT_METHOD_SERVICE. The window token comes from
		// the focused view of the parent activity rather than this activity's own window, so the
		// call relies on this activity being hosted inside a parent.
		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService("input_method");
		if (inputManager.isActive()) {
			inputManager.hideSoftInputFromWindow(activity.getParent().getCurrentFocus().getWindowToken(), 0);
		}
	}

	/**
	 * Request code 1 carries a city pick. The "cityName" extra becomes the visible text, and the
	 * three name extras are kept for submission. Any other request code is ignored, and a null
	 * Intent leaves the earlier selection and text unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (data != null) {
				String city = data.getExtras().getString("cityName");
				selectedProvince = data.getExtras().getString("mProName");// 省
				selectedCity = data.getExtras().getString("mCityName");// 市
				selectedDistrict = data.getExtras().getString("mDistrictName");// 区
				companyCityInput.setText(city);
			}
			break;
		default:
			break;
		}
	}

	//婚姻状况
	EditText marriageInput = null;
	//子女状况
	EditText childrenInput = null;
	//生活圈
	EditText lifeRadiusInput = null;
	//月固定支出
	EditText spendingInput = null;
	//实拿月收入
	EditText incomeInput = null;
	//收入来源
	EditText incomeSourceInput = null;
	//社会角色
	EditText dutyInput = null;
	//单位名称
	EditText companyNameInput = null;
	//单位所在城市
	EditText companyCityInput = null;
	//单位详细地址
	EditText companyStreetInput = null;
	
	//单位电话
	EditText companyPhoneInput = null;
	//单位名称label
	TextView companyNameLabel = null;
	//单位电话Label
	TextView companyPhoneLabel = null;

	// 婚姻情况代码 - 1未婚 2已婚 3离异 4丧偶
	int maritalCode = 0;
	// 子女状况代码 - 0：无子女 1：1个子女 2：两个子女     3：三个及以上子女
	int childrenCode = 0;
	/**
	 * 收入来源 - 代码
	 */
	protected int salaryModeCode = 0;
	// 生活圈代码
	String lifeRadiusCode = null;
	
	
	/**
	 * These stay null until onActivityResult stores a pick. SubmitWorkTask checks whether
	 * selectedProvince is empty to decide between the loaded location and this picked one.
	 */
	private String selectedProvince = null;     // 省
	private String selectedCity = null;         // 市
	private String selectedDistrict = null;    // 区
	
	
	private Button submitButton = null;        // 提交信息
	
	//婚姻状况标签
	String maritalStatus;
	//子女状况标签
	String childrenStatus;
	//生活圈标签
	String lifeRadiusText;
	//收入来源标签
	String salaryModeText;
	//社会角色标签
	String socialRole;
	// 月固定支出
	String expendMonth; 
	//实拿月收入 
	String salaryMonth;
	//单位名称
	String companyName;
	//单位所在城市
	String companyCity;
	//单位详细地址
	String address;

	/**
	 * 婚姻状况
	 */
	String[] maritalOptions = new String[] { "未婚", "已婚", "离异", "丧偶" };

	/**
	 * 子女状况
	 */
	String[] childrenOptions = new String[] { "无子女", "一个子女", "两个子女", "三个子女（或以上）" };

	/**
	 * 生活圈
	 */
	String[] lifeRadiusOptions = new String[] { "方圆10公里内", "方圆20公里内", "方圆30公里内", "方圆50公里内", "方圆100公里（或以上）" };

	/**
	 * 社会角色
	 */
	String[] socialRoleOptions = new String[] { "管理人员", "一般员工", "内勤", "后勤", "工人", "销售/中介/业务代表", "营业员/服务员", "个人工商户", "农畜牧业从业者", "学生" };

	/**
	 * 收入来源
	 */
	String[] salaryModeOptions = new String[] { "[工作]一般月薪制", "[工作]底薪+业绩", "[工作]底薪+计件", "[工作]无底薪业绩制", "[学生]家庭供给", "[学生]家庭供给+兼职", "其它" };

	
	
	//手机号码
	String contactPhone = null;
	
	
	// 异步操作
 	private LoadWorkInfoTask loadTask; // 异步加载职业信息

 	SubmitWorkTask submitTask = null; // 异步提交职业信息

 	//asynchronous load loading life cycle
 	private Countdown loadingCountdown = null;
 	//异步实例
 	private LoadingDialog requestHelper = new LoadingDialog();

 	// 加载得到的职业信息
 	private LoginJsonEntity workInfo = null;

 	/**
 	 * 异步加载职业信息
 	 */
 	final class LoadWorkInfoTask extends AsyncTask {
 		String statusCode = null;
 		String statusText = null;

 		@Override
 		protected final Object doInBackground(Object... params) {
 			// Runs off the UI thread. The result is stored in workInfo, which SubmitWorkTask reads
 			// later, and is also returned so onPostExecute receives it. onPostExecute allows for a
 			// null result.
 			UserProfileApi accessor = new UserProfileApi();
 			workInfo = accessor.fetchUserProfile("get_work_info");
 			return workInfo;
 		}

 		@Override
 		protected final void onPostExecute(Object result) {
 			LoginJsonEntity json = (LoginJsonEntity) result;
 			requestHelper.dismiss();
 			// The reply is applied only when tryAcquire returns true. When it returns false, the
 			// network-error toast is shown and the fields are left as they are.
 			if (loadingCountdown.tryAcquire()) {
 				if (json != null && json.ret != null && json.ret.length() > 0) {
 					// ret has the form "CODE::message". For example, "OK::done" splits into
 					// params[0] = "OK" and params[1] = "done".
 					String[] params = json.ret.split("::");
 					if ("OK".equals(params[0])) {
 						
 						// Family fields are written only when all six values are present and
 						// non-empty. If any one is missing, every family input keeps its current
 						// text.
 						if (json.family != null && json.family.marriage != null && json.family.marriage.length() > 0 && json.family.children != null && json.family.children.length() > 0 && json.family.life_range != null
 								&& json.family.life_range.length() > 0 && json.family.expendmonth != null && json.family.expendmonth.length() > 0 && json.family.salarymonth != null
 								&& json.family.salarymonth.length() > 0 && json.family.salarymode != null && json.family.salarymode.length() > 0) {
 							// The marriage code is 1-based and the children code is 0-based. For
 							// example, marriage "2" selects index 1, "已婚", and children "1"
 							// selects index 1, "一个子女".
 							marriageInput.setText(maritalOptions[Integer.parseInt(json.family.marriage) - 1]);
 							childrenInput.setText(childrenOptions[Integer.parseInt(json.family.children)]);
 							// life_range holds the radius number, so "20" becomes "方圆20公里内", the
 							// same text as the matching option.
 							lifeRadiusInput.setText("方圆"+json.family.life_range+"公里内");
 							// Salary mode "0" is shown as "未知". Any other code is 1-based, so "3"
 							// selects index 2, "[工作]底薪+计件".
 							if (json.family.salarymode.equals("0")){
 								incomeSourceInput.setText("未知");
 							}else{
 								incomeSourceInput.setText(salaryModeOptions[Integer.parseInt(json.family.salarymode) - 1]);
 							}
 							
 							spendingInput.setText(json.family.expendmonth);
 							incomeInput.setText(json.family.salarymonth);
 						}
 						// Work fields are written only when all seven values are present and
 						// non-empty.
 						if (json.work != null && json.work.socialrole != null && json.work.socialrole.length() > 0 && json.work.name != null && json.work.name.length() > 0 && json.work.province != null && json.work.province.length() > 0
 								&& json.work.city != null && json.work.city.length() > 0 && json.work.district != null && json.work.district.length() > 0 && json.work.address != null && json.work.address.length() > 0
 								&& json.work.contactphone != null && json.work.contactphone.length() > 0) {
 							
 							
 							dutyInput.setText(json.work.socialrole);
 							companyNameInput.setText(json.work.name);
 							
 							// When the province equals the city, the city is left out. For
 							// example, province P, city P and district D show as "PD"; otherwise
 							// the text is "PCD".
 							if (json.work.province.equals(json.work.city)) {
 								companyCityInput.setText(json.work.province + json.work.district);
 							} else {
 								companyCityInput.setText(json.work.province + json.work.city + json.work.district);
 							}
 							
 							// A second pass runs only when the province differs from the city. If
 							// the city then equals the district, the repeated name is dropped: P,
 							// C, C gives "PC". When the province equals the city, neither branch
 							// runs and the first pass stands.
 							if (!json.work.province.equals(json.work.city) && json.work.city.equals(json.work.district)) {
 								companyCityInput.setText(json.work.province + json.work.district);
 							} else if (!json.work.province.equals(json.work.city)) {
 								companyCityInput.setText(json.work.province + json.work.city + json.work.district);
 							}
 							
 							
 							companyStreetInput.setText(json.work.address);
 							companyPhoneInput.setText(json.work.contactphone);
 						}
 						
 					} else if ("CITIZEN_ERROR".equals(params[0])) {
 						Toast.makeText(FamilyJobInfoActivity_qqxd.this, params[1], Toast.LENGTH_SHORT).show();
 						
 						marriageInput.setOnClickListener(null); // 婚姻情况
 						childrenInput.setOnClickListener(null); // 子女状况
 						lifeRadiusInput.setOnClickListener(null); // 生活圈
 						incomeSourceInput.setOnClickListener(null); // 收入来源
 						spendingInput.setOnClickListener(null); // 月固定支出
 						incomeInput.setOnClickListener(null); // 实拿月收入

 						dutyInput.setOnClickListener(null); // 社会角色
 						companyNameInput.setOnClickListener(null); // 单位名称
 						companyCityInput.setOnClickListener(null); // 单位所在城市
 						companyStreetInput.setOnClickListener(null); // 单位详细地址
 						companyPhoneInput.setOnClickListener(null); // 单位电话

 						submitButton.setClickable(false);

 					} else {
 						// Any other status shows only the server message and leaves the fields as
 						// they were.
 						Toast.makeText(FamilyJobInfoActivity_qqxd.this, params[1], Toast.LENGTH_SHORT).show();
 					}
 				}

 			} else {
 				Toast.makeText(FamilyJobInfoActivity_qqxd.this, "您的网络出错了，请检查网络连接", Toast.LENGTH_SHORT).show();
 			}
 		}

 		@Override
 		protected final void onPreExecute() {
 			super.onPreExecute();
 			// Runs on the UI thread before doInBackground. It needs loadingCountdown to be created
 			// already and registers the dialog as GlobalTasks.callback before showing it.
 			loadingCountdown.start();
 			GlobalTasks.callback = requestHelper;
 			requestHelper.show(FamilyJobInfoActivity_qqxd.this);
 		}
 	}

 	/**
 	 * 异步认证任务（提交个人职业信息）
 	 */
 	final class SubmitWorkTask extends AsyncTask {
 		String resultJson = null;
 		//编号
 		String retCode = null;
 		//提示信息
 		String retMessage = null;

 		@Override
 		protected final Object doInBackground(Object... params) {
 			PersonalInfoApi accessor = new PersonalInfoApi();
 			// Label-to-code conversion runs only when the loaded profile had complete family data.
 			// Every label compared here (maritalStatus, childrenStatus, lifeRadiusText,
 			// salaryModeText) must be non-null, because equals is called on each. A label that
 			// matches no option leaves the code field at its current value: 0 for the ints and
 			// null for lifeRadiusCode.
 			if (workInfo != null && workInfo.family != null && workInfo.family.marriage != null && workInfo.family.marriage.length() > 0 && workInfo.family.children != null && workInfo.family.children.length() > 0 && workInfo.family.life_range != null
 					&& workInfo.family.life_range.length() > 0 && workInfo.family.salarymode != null && workInfo.family.salarymode.length() > 0) {
 				if (maritalStatus.equals("未婚")) {
 					maritalCode = 1;
 				} else if (maritalStatus.equals("已婚")) {
 					maritalCode = 2;
 				} else if (maritalStatus.equals("离异")) {
 					maritalCode = 3;
 				} else if (maritalStatus.equals("丧偶")) {
 					maritalCode = 4;
 				}
 				// 令childrenCode与所选子女状况匹配
 				if (childrenStatus.equals("无子女")) {
 					childrenCode = 0;
 				} else if (childrenStatus.equals("一个子女")) {
 					childrenCode = 1;
 				} else if (childrenStatus.equals("两个子女")) {
 					childrenCode = 2;
 				} else if (childrenStatus.equals("三个子女（或以上）")) {
 					childrenCode = 3;
 				}
 				// 令lifeRadiusCode与所选生活圈匹配
 				if (lifeRadiusText.equals("方圆10公里内")) {
 					lifeRadiusCode = "10";
 				} else if (lifeRadiusText.equals("方圆20公里内")) {
 					lifeRadiusCode = "20";
 				} else if (lifeRadiusText.equals("方圆30公里内")) {
 					lifeRadiusCode = "30";
 				} else if (lifeRadiusText.equals("方圆50公里内")) {
 					lifeRadiusCode = "50";
 				} else if (lifeRadiusText.equals("方圆100公里内（或以上）")) {
 					lifeRadiusCode = "100";
 				}
 				
 				// 令salaryModeCode与所选收入来源匹配
 				if (salaryModeText.equals("[工作]一般月薪制")) {
 					salaryModeCode = 1;
 				} else if (salaryModeText.equals("[工作]底薪+业绩")) {
 					salaryModeCode = 2;
 				} else if (salaryModeText.equals("[工作]底薪+计件")) {
 					salaryModeCode = 3;
 				} else if (salaryModeText.equals("[工作]无底薪业绩制")) {
 					salaryModeCode = 4;
 				} else if (salaryModeText.equals("[学生]家庭供给")) {
 					salaryModeCode = 5;
 				} else if (salaryModeText.equals("[学生]家庭供给+兼职")) {
 					salaryModeCode = 6;
 				} else if (salaryModeText.equals("其它")) {
 					salaryModeCode = 7;
 				}
 				
 				// When no city was picked and the loaded profile has work data, the loaded
 				// province, city and district are sent again. Otherwise the picked values are
 				// sent.
 				if ((selectedProvince == null || selectedProvince.length() <= 0) && workInfo.work != null) {
 					
 					resultJson = accessor.submitPersonalInfo("submit_work_info", maritalCode, childrenCode, lifeRadiusCode, expendMonth, salaryMonth, salaryModeCode, socialRole,
 							companyName, workInfo.work.province, workInfo.work.city, workInfo.work.district, address, contactPhone);
 				} else {
 					
 					resultJson = accessor.submitPersonalInfo("submit_work_info", maritalCode, childrenCode, lifeRadiusCode, expendMonth, salaryMonth, salaryModeCode, socialRole,
 							companyName, selectedProvince, selectedCity, selectedDistrict, address, contactPhone);
 				}
 			} else {
 				
 				// Without complete loaded family data, the code fields are sent exactly as they
 				// currently stand, together with the picked location.
 				resultJson = accessor.submitPersonalInfo("submit_work_info", maritalCode, childrenCode, lifeRadiusCode, expendMonth, salaryMonth, salaryModeCode, socialRole, companyName,
 						selectedProvince, selectedCity, selectedDistrict, address, contactPhone);
 			}
 			// Returns a Boolean: true when a response string came back. onPostExecute casts the
 			// result to Boolean.
 			return resultJson != null;
 		}

 		@Override
 		protected final void onPostExecute(Object result) {
 			Boolean ok = (Boolean) result;
 			super.onPostExecute(result);
 			requestHelper.dismiss();
 			// The result of tryAcquire is not used here, so the reply is processed whatever the
 			// countdown reports.
 			loadingCountdown.tryAcquire();
 			if (ok) {
 				// resultJson is parsed as a JSON object whose "ret" value again has the form
 				// "CODE::message". A JSONException shows the generic retry toast.
 				JSONTokener jsonParser = new JSONTokener(resultJson);
 				try {
 					
 					JSONObject workJson = (JSONObject) jsonParser.nextValue();
 					retCode = workJson.getString("ret").split("::")[0];
 					retMessage = workJson.getString("ret").split("::")[1];
 					// Only "OK" closes the activity, after showing the message. "TOKEN_ERROR" and
 					// every other code just show the message and keep the form open.
 					if (retCode.equals("OK")) {
 						Toast.makeText(FamilyJobInfoActivity_qqxd.this, retMessage, Toast.LENGTH_SHORT).show();
 						finish();

 					} else if (retCode.equals("TOKEN_ERROR")) {
 						Toast.makeText(FamilyJobInfoActivity_qqxd.this, retMessage, Toast.LENGTH_SHORT).show();
 					} else {
 						Toast.makeText(FamilyJobInfoActivity_qqxd.this, retMessage, Toast.LENGTH_SHORT).show();
 					}
 				} catch (JSONException e) {
 					e.printStackTrace();
 					Toast.makeText(FamilyJobInfoActivity_qqxd.this, "提交数据失败，请稍后重试！", Toast.LENGTH_SHORT).show();
 				}
 			} else {
 				Toast.makeText(FamilyJobInfoActivity_qqxd.this, "提交数据失败，请稍后重试！", Toast.LENGTH_SHORT).show();
 			}
 		}

 		@Override
 		protected final void onPreExecute() {
 			super.onPreExecute();
 			loadingCountdown.start();
 			GlobalTasks.callback = requestHelper;
 			requestHelper.show(FamilyJobInfoActivity_qqxd.this);
 		}
 	}
 

 	@Override
 	protected void onCreate(Bundle savedInstanceState) {
 		// Layout and view ids are looked up by name through ResourceUtil, so each name must exist
 		// in the packaged resources or the lookup cannot find the view.
 		super.onCreate(savedInstanceState);
 		// 设置ContentView
 		setContentView(ResourceUtil.getResourceId(getApplication(), "layout", "qqxd_activity_familyjobinfo"));
 		
		// 找到布局中的所有控件
		marriageInput = (EditText) findViewById(ResourceUtil.getResourceId(getApplication(),"id", "edit_firstId_familyMarrry"));
		childrenInput = (EditText) findViewById(ResourceUtil.getResourceId(getApplication(),"id", "edit_firstId_familyChild"));
		lifeRadiusInput = (EditText) findViewById(ResourceUtil.getResourceId(getApplication(),"id", "edit_firstId_life_radius"));
		spendingInput = (EditText) findViewById(ResourceUtil.getResourceId(getApplication(),"id", "edit_firstId_spending"));
		incomeInput = (EditText) findViewById(ResourceUtil.getResourceId(getApplication(),"id", "edit_firstId_income"));
		incomeSourceInput = (EditText) findViewById(ResourceUtil.getResourceId(getApplication(),"id", "edit_firstId_source_of_income"));
		dutyInput = (EditText) findViewById(ResourceUtil.getResourceId(getApplication(),"id", "edit_firstId_duty"));
		companyNameInput = (EditText) findViewById(ResourceUtil.getResourceId(getApplication(),"id", "edit_firstId_companyName"));
		companyCityInput = (EditText) findViewById(ResourceUtil.getResourceId(getApplication(),"id", "edit_firstId_companyCity"));
		companyStreetInput = (EditText) findViewById(ResourceUtil.getResourceId(getApplication(),"id", "edit_firstId_companyStreet"));
		companyPhoneInput = (EditText) findViewById(ResourceUtil.getResourceId(getApplication(),"id", "edit_firstId_companyPhone"));
		companyNameLabel = (TextView) findViewById(ResourceUtil.getResourceId(getApplication(),"id", "textView_firstId_companyName"));
		companyPhoneLabel = (TextView) findViewById(ResourceUtil.getResourceId(getApplication(),"id", "textView_firstId_companyPhone"));
		submitButton = (Button) findViewById(ResourceUtil.getResourceId(getApplication(),"id", "submit_family_job"));
 		
 		/**
 		 * 请求网络数据
 		 */
 		loadingCountdown = new Countdown(GlobalTasks.handler);
 		
 		// 确任网络是否已经连接
 		if (!NetworkUtil.isNetworkAvailable(this)) {
 			Toast.makeText(FamilyJobInfoActivity_qqxd.this, "您的网络出错了，请检查网络连接", Toast.LENGTH_SHORT).show();
 		} else {
 			// 网络已连接，读取网络数据，初始化职业信息界面
 			loadTask = new LoadWorkInfoTask();
 			// loadingCountdown must be created before execute(), because execute() calls
 			// onPreExecute, which starts the countdown. With no network, no task runs and the
 			// fields keep the layout's contents.
 			loadTask.execute();
 		}

 		/**
		 * 为输入框设置点击事件
		 */

 		marriageInput.setOnClickListener(new FamilyJobMaritalClickListener(this));
 		// Each listener receives this activity, so it can act on the activity's fields, such as
 		// the label strings SubmitWorkTask reads.
 		childrenInput.setOnClickListener(new FamilyJobChildrenClickListener(this));
 		lifeRadiusInput.setOnClickListener(new FamilyJobRadiusClickListener(this));
 		incomeSourceInput.setOnClickListener(new FamilyJobIncomeClickListener(this));
 		
 		/**
		 * 点击社会角色
		 */
 		dutyInput.setOnClickListener(new FamilyJobOccupationClickListener(this));

 		/**
 		 * 点击单位所在地
 		 */
 		companyCityInput.setOnClickListener(new FamilyJobCityClickListener(this));
 		
 		/** 点击提交按钮 */
 		submitButton.setOnClickListener(new FamilyJobSubmitClickListener(this));

 	}
 
}
