/*
 * Opens the delivery list's date filter, the mirror of the first tab. Setting allOptionIndex to 1
 * routes the next popup pick to dateRangeFilter. The date tab gets the theme color, the activity's
 * arrow icon and a visible underline. The type tab is greyed with a grey arrow and its underline
 * hidden. dateOptions then fill the shared popup, which drops below the tapped view.
 */
package com.obvalin.innervation.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.obvalin.innervation.R;

final class DeliverListSecondTabListener implements View.OnClickListener {
	final DeliverListActivity activity;

	DeliverListSecondTabListener(DeliverListActivity deliverlistactivity) {
		super();
		activity = deliverlistactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.allOptionIndex = 1;
		activity.dateOptionLabel.setTextColor(activity.themeColors.themeColor);
		Drawable drawable = activity.getResources().getDrawable(CollectListActivity.getArrowIconRes(activity.currentActivity));
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		activity.dateOptionLabel.setCompoundDrawables(null, null, drawable, null);
		activity.dateOptionBottom.setVisibility(View.VISIBLE);
		activity.dateOptionBottom.setBackgroundColor(activity.themeColors.themeColor);
		activity.allOptionLabel.setTextColor(activity.getResources()
				.getColor(R.color.darkgrey));
		Drawable drawable1 = activity.getResources().getDrawable(
				R.drawable.arrow_downslcgrey);
		drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
				drawable1.getMinimumHeight());
		activity.allOptionLabel.setCompoundDrawables(null, null, drawable1,
				null);
		activity.allOptionBottom.setVisibility(View.INVISIBLE);
		// initFilterPopup runs only on the first tap of either tab, before filterAdapter and
		// filterPopup are used.
		if (activity.filterPopup == null)
			activity.initFilterPopup();
		activity.filterAdapter.setOptions(activity.dateOptions);
		activity.filterPopup.showAsDropDown(view, 0, 0);
	}
}
