/*
 * Dialog button listener that starts the APK download for the list row that was confirmed.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;

import com.obvalin.innervation.R;

final class AppListDownloadOkListener implements DialogInterface.OnClickListener
{
    private final View view;
    private final int position;
    final AppListItemClickListener outer;

    AppListDownloadOkListener(AppListItemClickListener listener, View view, int position)
    {
        this.outer = listener;
        this.view = view;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The progress bar is looked up in the row view captured when the dialog was built, so
        // progress is drawn on that row while position selects the item to download.
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb_load);
        AppListActivity.startDownload(outer.outer.activity, progressBar, position);
    }
}
