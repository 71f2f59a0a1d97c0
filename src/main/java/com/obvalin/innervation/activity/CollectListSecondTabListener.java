/*
 * Handles a tap on the collect list's second filter tab, the mirror of the first tab. It
 * highlights the date tab with the theme color, arrow and underline. It greys the type tab and
 * hides its underline. It then loads the date options into the shared popup and shows it below the
 * tapped view. Setting pageState to 1 makes the item click listener treat the next pick as a
 * publish-time filter.
 */
package com.obvalin.innervation.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.obvalin.innervation.R;

final class CollectListSecondTabListener implements View.OnClickListener {
	final CollectListActivity activity;

	CollectListSecondTabListener(CollectListActivity collectlistactivity) {
		super();
		activity = collectlistactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.pageState = 1;
		activity.dateOptionLabel.setTextColor(activity.themeHelper.themeColor);
		Drawable drawable = activity.getResources().getDrawable(CollectListActivity.getArrowIconRes(activity.currentActivity));
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		activity.dateOptionLabel.setCompoundDrawables(null, null, drawable, null);
		activity.dateOptionBottom.setVisibility(View.VISIBLE);
		activity.dateOptionBottom.setBackgroundColor(activity.themeHelper.themeColor);
		activity.allOptionLabel.setTextColor(activity.getResources()
				.getColor(R.color.darkgrey));
		Drawable drawable1 = activity.getResources().getDrawable(
				R.drawable.arrow_downslcgrey);
		drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
				drawable1.getMinimumHeight());
		activity.allOptionLabel.setCompoundDrawables(null, null, drawable1,
				null);
		activity.allOptionBottom.setVisibility(View.INVISIBLE);
		// The shared popup is built on the first tap of either tab and reused after that.
		if (activity.popupWindow == null)
			activity.initFilterPopup();
		activity.optionAdapter.setOptions(activity.dateOptions);
		activity.popupWindow.showAsDropDown(view, 0, 0);
	}
}
