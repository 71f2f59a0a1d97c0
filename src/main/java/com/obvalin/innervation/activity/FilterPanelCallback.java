package com.obvalin.innervation.activity;

import com.obvalin.innervation.view.SearchConditionPopup;

final class FilterPanelCallback implements SearchConditionPopup.PopupStateListener {
    final JobSearchActivity activity;

    FilterPanelCallback(JobSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * The condition arrow follows the popup: it turns up with the popup and back down when the
     * popup closes.
     */
    @Override
    public final void onPopupShown() {
        JobSearchActivity.rotateArrowUp(this.activity, this.activity.activeArrow);
    }

    @Override
    public final void onPopupDismissed() {
        JobSearchActivity.rotateArrowDown(this.activity, this.activity.activeArrow);
    }
}
