/*
 * Handles the target button on the skill screen; nothing happens for a logged-out user. A cancel
 * label opens the activity's dialog, and an empty recommended-skill list shows a toast. Otherwise
 * request 2 starts on a new thread.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.widget.Toast;

import com.obvalin.innervation.session.AppConstants;

final class SkillTargetClickListener implements android.view.View.OnClickListener {
    final SkillActivity activity;
    SkillTargetClickListener(SkillActivity obj) {
        activity = obj;
    }

    @Override
    public final void onClick(View arg0) {
        String oldText = activity.setTargetButton.getText().toString();
        if (AppConstants.currentUserId != null && !"".equals(AppConstants.currentUserId)) {
            if (oldText != null && "取消该意向职位".equals(oldText)) {
                activity.showAddDialog();
            } else if (activity.skillList == null || activity.skillList.size() == 0) {
                Toast.makeText(activity, "暂无技能推荐,不能设为目标!", 1000).show();
            } else {
                // The flag is flipped before the request runs, so SkillFinishClickListener returns
                // RESULT_OK while it is set.
                activity.intentionSet = !activity.intentionSet;
                activity.showLoading();
                new Thread(activity.new RequestTask(2)).start();
            }
        }
    }
}
