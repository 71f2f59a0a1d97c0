/*
 * Applies choices from the FilterPopupWindow to CareerTalkActivity. Each selection reads the
 * trimmed search text, hides the filter, asks talkListFragment to refilter or reload, and updates
 * the matching label; school and city choices also rewrite schoolId and keyword, and the school
 * choice sets currentCity too.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.view.FilterPopupWindow;

final class CareerTalkFilterCallback implements FilterPopupWindow.OnFilterListener {

    final CareerTalkActivity activity;

    CareerTalkFilterCallback(CareerTalkActivity a) {
        activity = a;
    }

    @Override
    public void onTimeSelected(String time) {
        // The current search text is passed along so a date filter keeps any keyword the user
        // typed.
        String keyword = activity.searchEdit.getText().toString().trim();
        activity.setFilterVisible(false);
        activity.talkListFragment.filterByDate(keyword, time);
        activity.timeText.setText(time);
    }

    @Override
    public void onSchoolSelected(String schoolId, String city) {
        // Returns early when both the school id and the city equal the current ones. schoolId and
        // currentCity must be non-null here.
        if (activity.schoolId.equals(schoolId) && activity.currentCity.equals(city)) {
            return;
        }
        activity.schoolId = schoolId;
        activity.currentCity = city;
        // Clearing keyword drops a university filter left by an earlier onCitySelected, and the
        // school label is reset to its default text to match.
        activity.keyword = "";
        String key = activity.searchEdit.getText().toString().trim();
        activity.setFilterVisible(false);
        activity.talkListFragment.reloadJobs(key, activity.schoolId);
        activity.areaText.setText(activity.currentCity);
        activity.schoolText.setText("不限");
    }

    @Override
    public void onCitySelected(String cityName) {
        // Cleared to an empty string rather than null, so the equals check in onSchoolSelected
        // keeps working; the chosen name goes into keyword and is used as the university filter.
        activity.schoolId = "";
        activity.keyword = cityName;
        String key = activity.searchEdit.getText().toString().trim();
        activity.setFilterVisible(false);
        activity.talkListFragment.filterByUniversity(key, activity.keyword);
        activity.schoolText.setText(activity.keyword);
    }
}
