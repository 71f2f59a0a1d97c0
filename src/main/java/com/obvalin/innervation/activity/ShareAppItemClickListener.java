/*
 * Turns a tap in the list of share targets into a share: the tapped position indexes the
 * ResolveInfo list, and its activityInfo is handed to ShareFriendsActivity.startShare.
 */
package com.obvalin.innervation.activity;

import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

final class ShareAppItemClickListener implements AdapterView.OnItemClickListener {
    final ShareFriendsActivity activity;
    private final List resolveInfos;

    ShareAppItemClickListener(ShareFriendsActivity obj, List list) {
        activity = obj;
        resolveInfos = list;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The list must be in the same order as the adapter's rows, or a tap launches a different
        // app than the one shown.
        ActivityInfo activityInfo = ((ResolveInfo)resolveInfos.get(i)).activityInfo;
        ShareFriendsActivity.startShare(activity, activityInfo);
    }
}
