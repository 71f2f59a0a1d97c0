/*
 * Submit handler for the family and job form: it copies eleven trimmed field texts into the
 * activity's fields, stops if any of them is empty, then checks the network and the login before
 * starting the activity's SubmitWorkTask. The new task is also stored in GlobalTasks.currentTask,
 * shared state through which other code can reach the running task. Each failed check ends with a
 * short toast and no upload.
 */
package com.android.qqxd.p2psmalloan;

import android.view.View;
import android.widget.Toast;

import com.android.qqxd.p2psmalloan.config.AppState;
import com.android.qqxd.p2psmalloan.common.GlobalTasks;
import com.android.qqxd.p2psmalloan.util.NetworkUtil;

/**
 * 提交监听
 */
final class FamilyJobSubmitClickListener implements View.OnClickListener{
	
	final FamilyJobInfoActivity_qqxd activity;
	
	FamilyJobSubmitClickListener(FamilyJobInfoActivity_qqxd activity){
		this.activity=activity;
	}
	
	/**
	 * 检查信息完整性和上传
	 */
	@Override
	public final void onClick(View v) {
		// Values are written to the activity before validation, so after a failed check the
		// activity still holds the partial input.
		activity.maritalStatus=activity.marriageInput.getText().toString().trim();
		activity.childrenStatus=activity.childrenInput.getText().toString().trim();
		activity.lifeRadiusText=activity.lifeRadiusInput.getText().toString().trim();
		activity.salaryModeText=activity.incomeSourceInput.getText().toString().trim();
		activity.expendMonth=activity.spendingInput.getText().toString().trim();
		activity.salaryMonth=activity.incomeInput.getText().toString().trim();
		activity.socialRole=activity.dutyInput.getText().toString().trim();
		activity.companyName=activity.companyNameInput.getText().toString().trim();
		activity.companyCity=activity.companyCityInput.getText().toString().trim();
		activity.address=activity.companyStreetInput.getText().toString().trim();
		activity.contactPhone=activity.companyPhoneInput.getText().toString().trim();
		//检查输入完整性
		if ((activity.maritalStatus==null||activity.maritalStatus.equals(""))||(activity.childrenStatus==null||activity.childrenStatus.equals(""))||(activity.lifeRadiusText==null||activity.lifeRadiusText.equals(""))
				||(activity.salaryModeText==null||activity.salaryModeText.equals(""))||(activity.expendMonth==null||activity.expendMonth.equals(""))||(activity.salaryMonth==null||activity.salaryMonth.equals(""))
				||(activity.socialRole==null||activity.socialRole.equals(""))||(activity.companyName==null||activity.companyName.equals(""))||(activity.companyCity==null||activity.companyCity.equals(""))
				||(activity.address==null||activity.address.equals(""))||(activity.contactPhone==null||activity.contactPhone.equals(""))) {
			// Reached when any field is empty; toString().trim() can't yield null, so the null
			// tests never fire and only empty strings, including whitespace-only input emptied by
			// trim, lead here.
			Toast.makeText(activity, "您的信息填写不完整,请检查", Toast.LENGTH_SHORT).show();
			return ;
		}
		if (NetworkUtil.isNetworkAvailable(activity)) {
			// Login counts as present when the static AppState.userAccount is non-null and
			// non-empty; nothing else is checked.
			if (AppState.userAccount!=null&&!"".equals(AppState.userAccount)) {
				// SubmitWorkTask is an inner class of the activity, hence activity.new; a fresh
				// instance is needed on each click because an AsyncTask can be executed only once.
				activity.submitTask=activity.new SubmitWorkTask();
				// Published before execute(), so the shared slot already points at this task when
				// it starts.
				GlobalTasks.currentTask=activity.submitTask;
				activity.submitTask.execute();
				
			}else{
				Toast.makeText(activity, "登录超时,请重新登录", Toast.LENGTH_SHORT).show();
			}
		
		}else{
			Toast.makeText(activity, "您的网络出错了，请检查网络连接", Toast.LENGTH_SHORT).show();
		}
	}
}
