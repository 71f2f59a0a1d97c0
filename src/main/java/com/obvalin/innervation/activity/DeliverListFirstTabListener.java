/*
 * Opens the delivery list's type filter. Setting allOptionIndex to 0 routes the next popup pick to
 * typeFilter. The type tab gets the theme color, the arrow icon that CollectListActivity picks for
 * this activity, and a visible underline. The date tab is greyed with a grey arrow and its
 * underline hidden. typeOptions then fill the shared popup, which drops below the tapped view.
 */
package com.obvalin.innervation.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.obvalin.innervation.R;

final class DeliverListFirstTabListener implements View.OnClickListener {
	final DeliverListActivity activity;

	DeliverListFirstTabListener(DeliverListActivity deliverlistactivity) {
		super();
		activity = deliverlistactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.allOptionIndex = 0;
		activity.allOptionLabel
				.setTextColor(activity.themeColors.themeColor);
		Drawable drawable = activity.getResources().getDrawable(CollectListActivity.getArrowIconRes(activity.currentActivity));
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		activity.allOptionLabel.setCompoundDrawables(null, null, drawable, null);
		activity.allOptionBottom.setVisibility(View.VISIBLE);
		activity.allOptionBottom
				.setBackgroundColor(activity.themeColors.themeColor);
		activity.dateOptionLabel.setTextColor(activity.getResources()
				.getColor(R.color.darkgrey));
		Drawable drawable1 = activity.getResources().getDrawable(
				R.drawable.arrow_downslcgrey);
		drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
				drawable1.getMinimumHeight());
		activity.dateOptionLabel.setCompoundDrawables(null, null, drawable1,
				null);
		activity.dateOptionBottom.setVisibility(View.INVISIBLE);
		// initFilterPopup runs only on the first tap of either tab; filterAdapter and filterPopup
		// are used right after it.
		if (activity.filterPopup == null)
			activity.initFilterPopup();
		activity.filterAdapter.setOptions(activity.typeOptions);
		activity.filterPopup.showAsDropDown(view, 0, 0);
	}
}
