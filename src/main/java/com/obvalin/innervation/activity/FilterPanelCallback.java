package com.obvalin.innervation.activity;

import com.obvalin.innervation.view.SearchConditionPopup;

final class FilterPanelCallback implements SearchConditionPopup.PopupStateListener {
    final JobSearchActivity activity;

    FilterPanelCallback(JobSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * The mask follows the popup: it is shown with the popup and hidden when the popup closes.
     */
    @Override
    public final void onPopupShown() {
        this.activity.showMask(this.activity.maskView);
    }

    @Override
    public final void onPopupDismissed() {
        this.activity.hideMask(this.activity.maskView);
    }
}
