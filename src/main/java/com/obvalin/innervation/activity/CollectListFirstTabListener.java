/*
 * Handles a tap on the collect list's first filter tab. It marks the type tab as active with the
 * theme color, an arrow icon and a visible underline. It greys the date tab with a grey arrow and
 * hides its underline. It then loads the type options into the shared filter popup and drops the
 * popup below the tapped view. Setting pageState to 0 tells the item click listener that the next
 * pick sets the type filter.
 */
package com.obvalin.innervation.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.obvalin.innervation.R;

final class CollectListFirstTabListener implements View.OnClickListener {
	final CollectListActivity activity;

	CollectListFirstTabListener(CollectListActivity collectlistactivity) {
		super();
		activity = collectlistactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.pageState = 0;
		activity.allOptionLabel.setTextColor(activity.themeHelper.themeColor);
		Drawable drawable = activity.getResources().getDrawable(CollectListActivity.getArrowIconRes(activity.currentActivity));
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
		// minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		activity.allOptionLabel.setCompoundDrawables(null, null, drawable, null);
		activity.allOptionBottom.setVisibility(View.VISIBLE);
		activity.allOptionBottom.setBackgroundColor(activity.themeHelper.themeColor);
		activity.dateOptionLabel.setTextColor(activity.getResources()
				.getColor(R.color.darkgrey));
		Drawable drawable1 = activity.getResources().getDrawable(
				R.drawable.arrow_downslcgrey);
		drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
				drawable1.getMinimumHeight());
		activity.dateOptionLabel.setCompoundDrawables(null, null, drawable1,
				null);
		activity.dateOptionBottom.setVisibility(View.INVISIBLE);
		// initFilterPopup runs only while no popup exists, before optionAdapter and popupWindow
		// are used.
		if (activity.popupWindow == null)
			activity.initFilterPopup();
		activity.optionAdapter.setOptions(activity.typeOptions);
		activity.popupWindow.showAsDropDown(view, 0, 0);
	}
}
