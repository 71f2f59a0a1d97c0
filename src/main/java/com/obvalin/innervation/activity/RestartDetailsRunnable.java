/*
 * Opens the details screen again for another record id, keeping the current type extra, and
 * finishes the current screen so the old one does not stay below the new one.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;

final class RestartDetailsRunnable implements Runnable
{
    private final String recordId;
    RestartDetailsRunnable(XuanJiangHuiDetailsAcitvity.JavaScriptInterface jsi, String s)
    {
        this.owner = jsi;
        this.recordId = s;
    }

    final XuanJiangHuiDetailsAcitvity.JavaScriptInterface owner;

    @Override
    public final void run()
    {
        Intent localIntent = new Intent(this.owner.activity.currentActivity,
                XuanJiangHuiDetailsAcitvity.class);
        localIntent.putExtra("type", this.owner.activity.type);
        localIntent.putExtra("id", recordId);
        this.owner.activity.startActivity(localIntent);
        this.owner.activity.currentActivity.finish();
    }
}
