/*
 * Applies VocationStatFragment's worker results on the thread that created it. Message 0 shows the
 * job list, or hides the title and list and reports an empty section; 1 opens SkillActivity with
 * skills and selectedJob. Message 3 empties skills, reports an empty section and toasts
 * errorMessage, and any other value only reports empty. Each path reports to callback with the
 * fragment's position. Every branch except an empty job list ends with runPendingTasks on the
 * fragment.
 */
package com.obvalin.innervation.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.obvalin.innervation.activity.SkillActivity;
import com.obvalin.innervation.model.SkillsInfo;

import java.util.ArrayList;

final class VocationStatHandler extends Handler {
    final VocationStatFragment owner;

    VocationStatHandler(VocationStatFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (owner.vocations == null || owner.vocations.isEmpty()) {
                    owner.titleView.setVisibility(View.GONE);
                    owner.listContainer.setVisibility(View.GONE);
                    owner.callback.onStatLoaded(owner.position, true);
                    // An empty job list returns here, so runPendingTasks at the end is not reached
                    // for this case.
                    return;
                } else {
                    owner.showList(owner.vocations);
                    owner.callback.onStatLoaded(owner.position, false);
                }
                break;
            case 1:
                // A null skills list is replaced with an empty one, so the "list" extra given to
                // SkillActivity is never null; an empty list is replaced the same way.
                if (owner.skills == null || owner.skills.size() <= 0) {
                    owner.skills = new ArrayList<SkillsInfo>();
                }
                Intent intent = new Intent();
                intent.setClass(owner.getActivity(),
                        SkillActivity.class);
                intent.putExtra("list", owner.skills);
                intent.putExtra("skillid", owner.selectedJob);
                intent.putExtra("skillname", owner.selectedJob);
                // "type" is "2", the same value the "getlist" request sends.
                intent.putExtra("type", "2");
                owner.startActivity(intent);
                break;
            case 3:
                // After a failed fetch no partial skills remain for the next tap.
                owner.skills.clear();

                owner.callback.onStatLoaded(owner.position, true);
                Toast.makeText(owner.getActivity(), owner.errorMessage,
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                owner.callback.onStatLoaded(owner.position, true);
                break;
        }

        // Runs after messages 0 (non-empty), 1, 3 and any other value.
        owner.runPendingTasks();
    }
}
