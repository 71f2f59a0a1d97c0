/*
 * Finishes a successful education save on the UI thread: it shows a toast chosen by mode, closes
 * the progress indicator, copies the server id onto userInfo and returns that record to the caller
 * as the eduInfo extra with RESULT_OK.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.TutorintentInfo;

final class SaveEducationResultRunnable implements Runnable
{
    private final ResponseObject response;
    SaveEducationResultRunnable(AddEducationActivity.SaveEducationThread a, ResponseObject object)
    {
        this.owner = a;
        this.response = object;
    }

    final AddEducationActivity.SaveEducationThread owner;

    @Override
    public final void run() {
        // Mode 1 gets the modified message; any other value gets the added message.
        if (this.owner.activity.mode == 1)
        {
            Toast.makeText(this.owner.activity.currentActivity, "修改成功",
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.owner.activity.currentActivity, "添加成功",
                    Toast.LENGTH_SHORT).show();
        }
        this.owner.activity.dismissProgress();
        // Only the first entry is read, and only its id; with no entries, the record keeps its
        // current id.
        if ((this.response.dataList != null) && (!this.response.dataList.isEmpty()))
        {
            TutorintentInfo intentInfo = (TutorintentInfo) this.response.dataList.get(0);
            this.owner.activity.userInfo.id = intentInfo.id;
        }
        Intent localIntent = this.owner.activity.getIntent().putExtra(
                "eduInfo", this.owner.activity.userInfo);
        this.owner.activity.setResult(Activity.RESULT_OK, localIntent);
        this.owner.activity.finish();
    }
}
