/*
 * Grid item handler that toggles an industry tab between selected and unselected while keeping at
 * least one industry chosen, then saves the selection and redraws the tabs. Each tabData entry is
 * a map whose "selected" key holds a Boolean and whose "tab" key holds an Industry.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.obvalin.innervation.model.Industry;

import java.util.Map;

/**
 * 选择行业 
 */
final class IndustrySelectListener implements AdapterView.OnItemClickListener
{
    final EnterpriseListActivity activity;

    IndustrySelectListener(EnterpriseListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Unboxing needs every entry to hold a non-null "selected" value.
        boolean selected = (Boolean) activity.tabData.get(position).get("selected");
        Industry industry = (Industry) activity.tabData.get(position).get("tab");
        if (selected)
        {
            if (activity.selectedIndustries.contains(industry)) {
                // Removing the last chosen industry is refused with a toast, and the return leaves
                // the flag and tabs unchanged.
                if (activity.selectedIndustries.size() == 1){
                    Toast.makeText(activity, "至少保留一个行业！", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    activity.selectedIndustries.remove(industry);
                }
            }
        }
        // contains is checked first, so an industry already in the list is not added twice.
        if (!selected && !activity.selectedIndustries.contains(industry)) {
            activity.selectedIndustries.add(industry);
        }
        // The selection is saved first, then the entry's flag is flipped, the data reloaded into the
        // grid's list and the tabs redrawn.
        activity.saveSelectedIndustries();
        activity.tabData.get(position).put("selected", !selected);
        activity.loadTabData();
        activity.refreshTabs();
    }
}
