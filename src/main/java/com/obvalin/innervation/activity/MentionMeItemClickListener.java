/*
 * Opens the detail screen for a tapped mention, passing its id and list index, and expects a
 * result under request code 1001.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obvalin.innervation.model.MentionMeInfo;

final class MentionMeItemClickListener implements AdapterView.OnItemClickListener {

    final MentionMeActivity activity;

    MentionMeItemClickListener(MentionMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Adapter positions run one ahead of the mentions list. Position 1 reads mentions index 0,
        // and that index is sent as the "position" extra.
        MentionMeInfo at = activity.mentions.get(position - 1);
        Intent intent = new Intent(activity.currentActivity, MentionMeDetailActivity.class);
        // A null entry still starts the detail screen, only without the id and position extras.
        if (at != null) {
            intent.putExtra("id", at.id);
            intent.putExtra("position", position - 1);
        }
        activity.startActivityForResult(intent, 1001);
    }
}
