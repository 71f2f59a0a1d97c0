/*
 * Dialog button listener that cancels the dialog it belongs to when pressed, so no download is
 * started.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class AppListDownloadCancelListener implements DialogInterface.OnClickListener
{
    final AppListItemClickListener outer;

    AppListDownloadCancelListener(AppListItemClickListener listener)
    {
        this.outer = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
