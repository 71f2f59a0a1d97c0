/*
 * The previous tab's text, line and line background are kept in three activity fields. They are
 * reset to dark grey and the divider colour, replaced by the clicked tab's views and painted in
 * the theme colour. The tab index is then found by matching the clicked view against the radio
 * group's children.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.widget.TextView;

import com.obvalin.innervation.R;

/**
 * Highlights the clicked industry tab and switches the job list to it.
 */
final class JobTabClickListener implements View.OnClickListener {
	
	final JobLectureActivity activity;

	JobTabClickListener(JobLectureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		
		if (this.activity.selectedTabText != null) {
			this.activity.selectedTabText
					.setTextColor(this.activity.getResources().getColor(R.color.darkgrey));
		}
		if (this.activity.selectedTabLine != null) {
			this.activity.selectedTabLine.setVisibility(View.INVISIBLE);
			this.activity.selectedTabLineBg
					.setBackgroundColor(this.activity.getResources().getColor(R.color.divide_line2));
		}

		this.activity.selectedTabText = (TextView) v.findViewById(R.id.joblecture_hotjob_text_work);
		this.activity.selectedTabLine = v.findViewById(R.id.joblecture_hotjob_view_line);
		this.activity.selectedTabLineBg = v.findViewById(R.id.joblecture_hotjob_view_linebg);

		this.activity.selectedTabText.setTextColor(this.activity.theme.themeColor);
		this.activity.selectedTabLine.setVisibility(View.VISIBLE);
		this.activity.selectedTabLineBg.setBackgroundColor(this.activity.theme.themeColor);

		// A clicked view that is not a direct child of radioGroup is still highlighted, but
		// selectIndustry is never called for it.
		for (int i = 0; i < this.activity.radioGroup.getChildCount(); i++) {
			if (v == this.activity.radioGroup.getChildAt(i)) {
				JobLectureActivity.selectIndustry(this.activity, i);
				break;
			}
		}
		
	}
}
