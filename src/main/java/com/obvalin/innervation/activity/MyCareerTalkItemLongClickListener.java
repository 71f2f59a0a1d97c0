/*
 * Opens the delete dialog when a career-talk row is long-pressed.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obvalin.innervation.R;

final class MyCareerTalkItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final MyCareerTalkActivity activity;

    MyCareerTalkItemLongClickListener(MyCareerTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Only rows tagged with the parent-item layout key carry positions. Such rows must also
        // carry the child key, which is read as the child index.
        if (view.getTag(R.layout.campusjobfragment_parentitem) != null) {
            int g = ((Integer) view.getTag(R.layout.campusjobfragment_parentitem)).intValue();
            int c = ((Integer) view
                    .getTag(R.layout.campusjobfragment_childitem)).intValue();
            
            activity.showDeleteDialog(g, c);
        }
        // Returning true consumes the long press for every row, tagged or not, so no ordinary
        // click follows it.
        return true;
    }
}
