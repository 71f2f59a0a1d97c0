/*
 * Toggles a university's selection when its row is tapped. It flips isSelected on the adapter's
 * item and mirrors the new state in the row's checkbox. It then adds the item to localList or
 * removes it by universityId. The confirm button is shown only while isSelectionUnchanged returns
 * false.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.obvalin.innervation.R;

final class CustomizedSchoolItemClickListener implements
        AdapterView.OnItemClickListener {
    final CustomizedSchoolActivity activity;

    CustomizedSchoolItemClickListener(
            CustomizedSchoolActivity customizedschoolactivity) {
        super();
        activity = customizedschoolactivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        CheckBox checkbox = (CheckBox) view.findViewById(R.id.customized_school_checkBox_item);
        // flag is the new state, the opposite of the item's current isSelected.
        boolean flag;
        if (!activity.universityAdapter.getUniversities().get(i).isSelected)
            flag = true;
        else
            flag = false;
        activity.universityAdapter.getUniversities().get(i).isSelected = flag;
        checkbox.setChecked(flag);
        if (flag)
            activity.localList.add(activity.universityAdapter.getUniversities().get(i));
        else
            activity.removeUniversity(activity.universityAdapter
                    .getUniversities().get(i).universityId);
        if (!activity.isSelectionUnchanged())
            activity.sureButton.setVisibility(View.VISIBLE);
        else
            activity.sureButton.setVisibility(View.GONE);
    }
}
