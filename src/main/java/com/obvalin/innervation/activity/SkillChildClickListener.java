/*
 * Opens the skill details screen for a tapped child row. The PlanInfoVo is looked up in the
 * adapter's groups by group and child position, then passed as the skill extra.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.obvalin.innervation.model.PlanInfoVo;

final class SkillChildClickListener implements ExpandableListView.OnChildClickListener {
    final SkillActivity activity;
    SkillChildClickListener(SkillActivity obj) {
        activity = obj;
    }

    @Override
    public final boolean onChildClick(ExpandableListView arg0, View arg1,
            int groupPosition, int childPosition, long arg4) {
        PlanInfoVo skillInfo = activity.skillAdapter.groups.get(groupPosition).list.get(childPosition);
        Intent intent = new Intent(activity, SkillDetailsActivity.class);
        // Passing the object as an extra requires PlanInfoVo to be Serializable or Parcelable.
        intent.putExtra("skill", skillInfo);
        activity.startActivity(intent);
        // Returning true marks the click as handled.
        return true;
    }
}
