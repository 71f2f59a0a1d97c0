/*
 * Reacts to the job-function selection popup on the search screen. Showing the popup turns the
 * active condition arrow up, and dismissing it turns the arrow back down and restores the result
 * list if it was left invisible. Confirming writes a summary of the selection into the condition
 * label and starts a new search.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.model.FunctionInfo;
import com.obvalin.innervation.view.FunctionSelectPopup;

import java.util.ArrayList;

// 职能选择回调
final class FilterSelectionCallback implements FunctionSelectPopup.FunctionSelectListener {
    final JobSearchActivity activity;

    FilterSelectionCallback(JobSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismissed() {
        // Only INVISIBLE is undone, so a list that SearchResultCallback set to GONE for an empty
        // result stays hidden.
        if (this.activity.listView.getVisibility() == View.INVISIBLE) {
            this.activity.listView.setVisibility(View.VISIBLE);
        }

        JobSearchActivity.rotateArrowDown(this.activity, this.activity.activeArrow);
    }

    @Override
    public final void onConfirmed(ArrayList<FunctionInfo> selectedFunctions) {
        // An empty selection shows 不限, and three picks show 已选3项.
        if (selectedFunctions.size() == 0) {
            this.activity.fcValue.setText("不限");
        } else {
            this.activity.fcValue.setText("已选" + selectedFunctions.size() + "项");
        }

        this.activity.doSearch();
    }

    /**
     * The condition arrow turns up with the popup and back down on dismiss.
     */
    @Override
    public final void onShown() {
        JobSearchActivity.rotateArrowUp(this.activity, this.activity.activeArrow);
    }
}
