/*
 * Handles the result of an app update check requested from AdvActivity's JavaScript interface.
 */
package com.obvalin.innervation.activity;

import android.widget.Toast;

import com.obvalin.innervation.model.UpdateInfoObject;
import com.obvalin.innervation.util.AppUpdateChecker;

final class AdvUpdateCheckCallback implements AppUpdateChecker.UpdateListener
{
    final AdvActivity.JavaScriptInterface jsi;

    AdvUpdateCheckCallback(AdvActivity.JavaScriptInterface jsi)
    {
        this.jsi = jsi;
    }

    @Override
    public final void onUpdateResult(AppUpdateChecker checker, UpdateInfoObject object, boolean reload)
    {
        // When the flag is true the checker shows its update dialog for the returned info;
        // otherwise a short toast says there is no new version.
        if (reload)
        {
            checker.showUpdateDialog(object);
        }
        else
        {
            Toast.makeText(jsi.activity.currentActivity, "暂无版本更新，谢谢关注！", Toast.LENGTH_SHORT).show();
        }
    }
}
