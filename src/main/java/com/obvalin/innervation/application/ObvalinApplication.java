/*
 * Runs at each process start. It publishes the instance, installs the crash handler and creates
 * the flow database table. It then sets the app code and channel code on the shared request header
 * and turns off request encryption.
 */
package com.obvalin.innervation.application;

import android.app.Application;

import com.obvalin.innervation.flow.FlowDatabaseHelper;
import com.obvalin.innervation.util.DateUtil;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.model.RequestHeader;

public class ObvalinApplication extends Application {
	
	private static ObvalinApplication instance;
	
	public static ObvalinApplication getInstance() {
		return instance;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Assigned first, so getInstance returns this object for the rest of startup.
		instance = this;
		// 启动异常捕获  
		CrashHandler crashHandler = CrashHandler.getInstance();  
		crashHandler.init(getApplicationContext());  
		
		// The helper is used only to create the table and is closed right after.
		FlowDatabaseHelper dbhelper = new FlowDatabaseHelper(getApplicationContext());
		dbhelper.createTable();
		dbhelper.close();
		
		RequestHeader.init(this);
		// 设置 平台code
		RequestHeader.getRequestHead().appInfo.appCode = "hqz";
		// 设置 渠道code
		RequestHeader.getRequestHead().appInfo.chnlCode = DateUtil.getChannelCode(this);
		RequestSender.disableEncryption();
	}

}
