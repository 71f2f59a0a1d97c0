/*
 * A full-screen drop-down popup that shows one of three option lists in a ListView: cities,
 * schools or time ranges. The constructor inflates the layout, makes a background tap dismiss the
 * popup, sets the item click handler, and builds all three lists up front from LocalDataRepository
 * and a fixed label array. showForMode stores the chosen mode in selectedMode, puts a new adapter
 * over the matching list, and shows the popup below an anchor. loadSchoolsForCity swaps the school
 * list, and the change is seen on the next showForMode call.
 */
package com.obvalin.innervation.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.CityInfo;
import com.obvalin.innervation.model.UniversityInfo;
import com.obvalin.innervation.util.LocalDataRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FilterPopupWindow extends PopupWindow {

    private Context context;

    private ListView listView;

    /**
     * 0 means cities, 1 schools and 2 times, as set by showForMode. Any other value leaves the
     * previous adapter in place.
     */
    int selectedMode;

    List<FilterItem> cityItems;

    List<FilterItem> schoolItems;

    List<FilterItem> timeItems;

    /**
     * Stays null until setOnFilterListener is called; this class never calls it itself.
     */
    OnFilterListener listener;

    public FilterPopupWindow(Context context) {
        super(context);

        this.context = context;

        View contentView = LayoutInflater.from(context).inflate(R.layout.cityschool, null);

        this.listView = ((ListView) contentView.findViewById(R.id.cityschool_listview_show));

        setContentView(contentView);
        // Both sizes are MATCH_PARENT, so the list sits over a background area that fills the
        // remaining space, and tapping that area dismisses the popup.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A PopupWindow needs a background drawable, together with setFocusable(true), to close on
        // outside touches and the back key on older Android versions.
        setBackgroundDrawable(context.getResources().getDrawable(
                R.drawable.list_nobg_selector));
        setFocusable(true);

        contentView.findViewById(R.id.cityschool_lin_bgshow).setOnClickListener(
                new FilterDismissClickListener(this));

        this.listView.setOnItemClickListener(new PopupItemClickListener(this));

        // All three lists are built once here. Later repository changes only reach the school
        // list, and only through loadSchoolsForCity.
        this.cityItems = loadCities();
        this.schoolItems = loadSchools();
        this.timeItems = loadTimeItems();
    }

    /**
     * Builds one item per top city, keeping both code and name. Cities with a null or empty code
     * are skipped, and the rest keep their repository order.
     */
    private List<FilterItem> loadCities() {

        LocalDataRepository dataRepository = new LocalDataRepository(this.context);
        List<CityInfo> cities = dataRepository.getTopCities();
        ArrayList<FilterItem> items = new ArrayList<FilterItem>();
        for (int i = 0; i < cities.size(); i++) {

            CityInfo cityInfo = cities.get(i);
            if ((cityInfo.code == null) || ("".equals(cityInfo.code)))
                continue;
            // The "-1" entry gets a fixed display name but keeps its code. loadSchoolsForCity
            // treats that same code as a request for all schools.
            if ("-1".equals(cityInfo.code))
                cityInfo.name = "全国";

            // These four codes are left out of the list entirely.
            if (("9000000000".equals(cityInfo.code))
                    || ("7100000000".equals(cityInfo.code))
                    || ("8100000000".equals(cityInfo.code))
                    || ("8200000000".equals(cityInfo.code)))
                continue;
            FilterItem item = new FilterItem();
            item.code = cityInfo.code;
            item.name = cityInfo.name;
            items.add(item);
        }

        return items;
    }

    /**
     * Collects every university name into an item with a null code. An unrestricted entry is
     * placed first, so three universities give four items, and university n sits at position n +
     * 1.
     */
    private List<FilterItem> loadSchools() {
        LocalDataRepository dataRepository = new LocalDataRepository(this.context);
        List<UniversityInfo> universities = dataRepository.getUniversities();
        ArrayList<String> names = new ArrayList<String>();
        Iterator<UniversityInfo> it = universities.iterator();
        while (it.hasNext()) {
            UniversityInfo universityInfo = it.next();
            names.add(universityInfo.universityName);
        }

        List<FilterItem> items = new ArrayList<FilterItem>();
        FilterItem anyItem = new FilterItem();
        anyItem.name = "不限";
        items.add(anyItem);
        for (int i = 0; i < names.size(); i++) {
            FilterItem item = new FilterItem();
            item.name = names.get(i);
            items.add(item);
        }
        return items;
    }

    /**
     * Eight fixed labels with no codes; their position, 0 to 7, is the only thing that tells them
     * apart.
     */
    private List<FilterItem> loadTimeItems() {
        List<FilterItem> items = new ArrayList<FilterItem>();
        String[] labels = { "默认", "今天", "近三天", "近一周", "近两周", "近一月", "近两月", "已举办" };

        for (int i = 0; i < labels.length; i++) {

            FilterItem item = new FilterItem();
            item.name = labels[i];
            items.add(item);
        }

        return items;
    }

    /**
     * A new adapter is made on each call, so any row highlight from an earlier showing is lost.
     */
    public final void showForMode(View anchor, int mode) {

        this.selectedMode = mode;
        if (mode == 0) {
            this.listView.setAdapter(new ItemAdapter(this.cityItems));
        } else if (mode == 1) {
            this.listView.setAdapter(new ItemAdapter(this.schoolItems));
        } else if (mode == 2) {
            this.listView.setAdapter(new ItemAdapter(this.timeItems));
        }

        showAsDropDown(anchor);
    }

    public final void setOnFilterListener(OnFilterListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds schoolItems from the universities of the given city, with the unrestricted entry
     * first. Code "-1" reloads every university instead. An adapter that is already showing keeps
     * the old list until showForMode is called again with mode 1.
     */
    public final void loadSchoolsForCity(String cityCode) {
        if (!"-1".equals(cityCode)) {

            LocalDataRepository dataRepository = new LocalDataRepository(this.context);
            List<UniversityInfo> universities = dataRepository
                    .getUniversitiesByCity(cityCode);

            ArrayList<FilterItem> items = new ArrayList<FilterItem>();
            FilterItem anyItem = new FilterItem();
            anyItem.name = "不限";
            items.add(anyItem);

            for (int i = 0; i < universities.size(); i++) {
                FilterItem item = new FilterItem();
                item.name = universities.get(i).universityName;
                items.add(item);
            }

            this.schoolItems = items;
        } else {
            this.schoolItems = loadSchools();
        }
    }

    public static abstract interface OnFilterListener {
        public abstract void onCitySelected(String value);

        public abstract void onSchoolSelected(String first, String second);

        public abstract void onTimeSelected(String value);
    }

    /**
     * name is the text shown in the row. code is set only for city items and stays null for
     * schools and times.
     */
    final class FilterItem {
        public String name;
        public String code;

        private FilterItem() {

        }
    }

    /**
     * Shows each item's name in a row TextView and reuses convertView when the list passes one in.
     * In mode 1 the row at selectedIndex gets the highlight colour and the other rows get the
     * selector. In mode 2 every row gets the highlight colour. In mode 0 the background is left as
     * inflated or as recycled.
     */
    private final class ItemAdapter extends BaseAdapter {

        private List<FilterItem> items;

        private int mode;
        private int selectedIndex = -1;

        public ItemAdapter(List<FilterItem> items) {

            this.items = items;
            this.mode = 0;
        }

        private FilterItem getItemAt(int position) {

            return this.items.get(position);
        }

        @Override
        public final int getCount() {
            // A null list counts as empty, so the ListView shows no rows.
            return this.items == null ? 0 : this.items.size();
        }

        @Override
        public final Object getItem(int position) {

            return getItemAt(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            // The row layout's root is cast to TextView, so job_search_condition_listitem1 must
            // have a TextView as its root.
            if (convertView == null)
                textView = (TextView) LayoutInflater.from(FilterPopupWindow.this.context)
                        .inflate(R.layout.job_search_condition_listitem1, null);
            else {

                textView = (TextView) convertView;
            }
            textView.setText(getItemAt(position).name);
            if (this.mode == 1) {
                if (this.selectedIndex == position) {
                    textView
                            .setBackgroundResource(R.color.job_search_condition_listitme1_on);
                } else {
                    textView
                            .setBackgroundResource(R.drawable.job_search_condition_listitme1_selector);
                }
            } else if (this.mode == 2) {
                textView.setBackgroundResource(R.color.job_search_condition_listitme1_on);
            }

            return textView;
        }
    }
}
