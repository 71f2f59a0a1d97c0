/*
 * Receives the update-check reply for AppUpdateChecker and parses it. It compares the first
 * returned build's versionNum with the installed versionCode and calls the listener with true only
 * when the server's number is strictly greater. Server or network failures show a toast instead,
 * and the progress is dismissed at the end.
 */
package com.obvalin.innervation.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.UpdateInfoObject;
import com.obvalin.innervation.parser.SearchUpdateInfoParser;

final class UpdateCheckCallback extends TextCallback {
	final AppUpdateChecker checker;

	UpdateCheckCallback(AppUpdateChecker checker) {
		this.checker = checker;
	}

	@Override
	public final void onResult(String result) {
		// 解析返回的数据
		SearchUpdateInfoParser parser = new SearchUpdateInfoParser();
		parser.parseBase(result);
		ResponseObject responseObject = parser.getResponseObject();
		if (responseObject != null && responseObject.dataList != null) {
			// Success needs resultCode "200" and at least one item. Otherwise a non-null
			// resultCode shows the server's errorMsg, and a null one shows the generic network
			// error.
			if (responseObject.resultCode != null
					&& responseObject.resultCode.equals("200")
					&& responseObject.dataList.size() > 0) {
				UpdateInfoObject updateInfoObject = (UpdateInfoObject) responseObject.dataList
						.get(0);
				PackageManager manager = checker.activity.getPackageManager();
				PackageInfo info;
				try {
					info = manager.getPackageInfo(
							checker.activity.getPackageName(), 0);
					int currentVersion = info.versionCode;
					// Installed 12 against "13" reports true, and against "12" reports false. A
					// non-numeric versionNum is only logged, so neither the listener nor a toast
					// is called.
					int newVersion = Integer.parseInt(updateInfoObject.versionNum);
					if (currentVersion < newVersion) {
						checker.listener.onUpdateResult(checker, updateInfoObject, true);
					} else {
						checker.listener.onUpdateResult(checker, updateInfoObject, false);
					}
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			} else {
				if (responseObject.resultCode != null) {
					Toast.makeText(checker.activity, responseObject.errorMsg, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(checker.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
				}
			}

		} else {
			Toast.makeText(checker.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
		}

		((BaseActivity) checker.activity).dismissProgress();
	}
}
