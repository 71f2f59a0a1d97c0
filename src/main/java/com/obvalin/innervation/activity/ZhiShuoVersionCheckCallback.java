/*
 * Receives the result of an update check that the web page asked for through the script interface,
 * and either hands off to the checker's dialog or shows a toast.
 */
package com.obvalin.innervation.activity;

import android.widget.Toast;

import com.obvalin.innervation.model.UpdateInfoObject;
import com.obvalin.innervation.util.AppUpdateChecker;

/**
 * 网页发起的版本检测结果：有新版本时弹出升级对话框，否则提示暂无更新
 */
final class ZhiShuoVersionCheckCallback implements AppUpdateChecker.UpdateListener {
    final ZhiShuoActivity.JavaScriptInterface jsi;

    ZhiShuoVersionCheckCallback(ZhiShuoActivity.JavaScriptInterface jsi) {
        this.jsi = jsi;
    }

    @Override
    public final void onUpdateResult(AppUpdateChecker checker, UpdateInfoObject object, boolean hasNewVersion) {
        if (hasNewVersion) {
            // The checker that ran the query also shows the dialog for the returned update info.
            checker.showUpdateDialog(object);
        } else {
            // The toast uses the interface's activity as its context.
            Toast.makeText(jsi.activity, "暂无版本更新，谢谢关注！", Toast.LENGTH_SHORT).show();
        }
    }
}
