/*
 * Applies results posted from the skill screen's background work on the handler's thread, choosing
 * by msg.arg1. A value of -1 shows the stored error message. A value of 1 labels the target button
 * according to whether the skill is already an intention. A value of 2 confirms that an intention
 * was added. The progress indicator is dismissed after every message, including unknown codes.
 */
package com.obvalin.innervation.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.obvalin.innervation.model.TargetInfo;

final class SkillHandler extends Handler {
    final SkillActivity activity;

    SkillHandler(SkillActivity obj) {
        super();
        activity = obj;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.arg1) {
        case -1:
            Toast.makeText(activity, activity.errorMessage, Toast.LENGTH_SHORT).show();
            break;
        case 1:
            boolean isTarget = false;
            // The loop scans the whole target list. Any entry whose targetname equals skillName,
            // compared case-sensitively, switches the button to its cancel label.
            if (activity.targetList != null && activity.targetList.size() > 0) {
                for(TargetInfo targetInfo : activity.targetList) {
                    if(targetInfo.targetname != null && targetInfo.targetname.equals(activity.skillName)){
                        isTarget = true;
                    }
                }
            }
            activity.setTargetButton.setVisibility(View.VISIBLE);
            if(isTarget){
                activity.setTargetButton.setText("取消该意向职位");
            } else {
                activity.setTargetButton.setText("添加为意向职位");
            }
            break;
        case 2:
            Toast.makeText(activity, "意向职位添加成功，可在个人中心查看!", 1000).show();
            activity.setTargetButton.setText("取消该意向职位");
            break;
        }
        activity.dismissProgress();
    }
}
