/*
 * A full-screen popup listing the choices for one search condition, chosen by conditionType 1 to
 * 7. The left list is filled from lookup tables, the local repository or fixed label/value maps.
 * For the work-location type, tapping any region other than "-1" fills a right list with its child
 * places instead of finishing. Every final pick passes type, value and label to
 * OnConditionSelectedListener and dismisses the popup. Tapping the margin or the close icon also
 * dismisses it. stateListener hears about showAsDropDown and dismiss. For types 2 to 7, a given
 * selectedValue highlights the matching row.
 */
package com.obvalin.innervation.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.CityInfo;
import com.obvalin.innervation.model.FamilyIntentDataInfo;
import com.obvalin.innervation.session.LookupTables;
import com.obvalin.innervation.util.LocalDataRepository;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Description: 搜索条件浮层
 * </p>
 *
 */
public final class SearchConditionPopup extends PopupWindow implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private Context context;
    /**
     * 1 work location, 2 industry, 3 publish time, 4 enterprise nature, 5 job type, 6 distance
     * range, 7 sort order.
     */
    private int conditionType;
    /**
     * Compared with each row's value to preselect a row; ignored for type 1.
     */
    private String selectedValue;
    private OnConditionSelectedListener selectListener;
    private PopupStateListener stateListener;
    private ListView leftList;
    private ListView rightList;

    /**
     * @param context
     *            context
     * @param conditionType
     *            type
     * @param selectedValue
     *            currently selected value
     */
    public SearchConditionPopup(Context context, int conditionType, String selectedValue) {
        this.context = context;
        this.conditionType = conditionType;
        this.selectedValue = selectedValue;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.job_searchcondition_view01, null);

        view.findViewById(R.id.llMargin_job_searchcondition_view01)
                .setOnClickListener(this);
        view.findViewById(R.id.ivClose_job_searchcondition_view01)
                .setOnClickListener(this);

        leftList = (ListView) view
                .findViewById(R.id.lvLeft_job_searchcondition_view01);

        rightList = (ListView) view
                .findViewById(R.id.lvRight_job_searchcondition_view01);

        leftList.setOnItemClickListener(this);
        rightList.setOnItemClickListener(this);

        // Hidden until a location region is tapped.
        rightList.setVisibility(View.GONE);

        // Stays null for a type outside 1 to 7; the adapter then reports zero rows.
        List<ConditionItem> leftItems = null;

        if (this.conditionType == 1) {
            // 工作地址
            leftItems = loadCityItems();
        }
        else if (this.conditionType == 2) {
            // 行业
            List<FamilyIntentDataInfo> industries =
                    new LookupTables().industryList();

            leftItems = new ArrayList<ConditionItem>();
            // An industry row sends its id as the value and shows its name.
            for (FamilyIntentDataInfo info : industries) {
                ConditionItem item = new ConditionItem();
                item.value = info.id;
                item.label = info.name;
                leftItems.add(item);
            }
        }
        else if (this.conditionType == 3) {
            // 发布时间
            new LookupTables();
            // The map key is the shown label and the map value is the code sent; LinkedHashMap
            // keeps insertion order, so rows appear as listed, e.g. the first row sends "0".
            final LinkedHashMap<String, String> publishMap = new LinkedHashMap<String, String>();
            publishMap.put("不限", "0");
            publishMap.put("一天内", "1");
            publishMap.put("三天内", "2");
            publishMap.put("一周内", "3");
            publishMap.put("半个月内", "4");
            publishMap.put("一个月内", "5");
            publishMap.put("两个月内", "6");
            publishMap.put("三个月内", "7");
            publishMap.put("半年内", "8");
            publishMap.put("一年内", "9");

            leftItems = new ArrayList<ConditionItem>();
            for (Map.Entry<String, String> entry : publishMap.entrySet()) {
                ConditionItem item = new ConditionItem();
                item.value = entry.getValue();
                item.label = entry.getKey();
                leftItems.add(item);
            }
        }
        else if (this.conditionType == 4) {
            // 企业性质
            final LinkedHashMap<String, String> enterpriseMap = new LookupTables().enterpriseNatures();
            leftItems = new ArrayList<ConditionItem>();
            for (Map.Entry<String, String> entry : enterpriseMap.entrySet()) {
                ConditionItem item = new ConditionItem();
                item.value = entry.getKey();
                item.label = entry.getValue();
                leftItems.add(item);
            }
        }
        else if (this.conditionType == 5) {
            // 工作类型
            final LinkedHashMap<String, String> jobTypeMap = LookupTables.jobTypeOptions();

            leftItems = new ArrayList<ConditionItem>();
            for (Map.Entry<String, String> entry : jobTypeMap.entrySet()) {
                ConditionItem item = new ConditionItem();
                item.value = entry.getValue();
                item.label = entry.getKey();
                leftItems.add(item);
            }
        }
        else if (this.conditionType == 6) {
            // Each value is the kilometre count of its label, e.g. "3KM以内" sends "3".
            final LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("1KM以内", "1");
            map.put("3KM以内", "3");
            map.put("5KM以内", "5");
            map.put("7KM以内", "7");

            leftItems = new ArrayList<ConditionItem>();
            for (final Map.Entry<String, String> entry : map.entrySet()) {
                final ConditionItem item = new ConditionItem();
                item.value = entry.getValue();
                item.label = entry.getKey();
                leftItems.add(item);
            }
        }
        else if (this.conditionType == 7) {
            // Sort options from "0" to "6", in the listed order.
            final LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("默认", "0");
            map.put("规模从大到小", "1");
            map.put("规模从小到大", "2");
            map.put("薪资从高到低", "3");
            map.put("薪资由低到高", "4");
            map.put("更新时间从新到旧", "5");
            map.put("更新时间从旧到新", "6");

            leftItems = new ArrayList<ConditionItem>();
            for (final Map.Entry<String, String> entry : map.entrySet()) {
                final ConditionItem item = new ConditionItem();
                item.value = entry.getValue();
                item.label = entry.getKey();
                leftItems.add(item);
            }
        }

        // Left list uses display type 1, so the selected row is highlighted.
        leftList.setAdapter(new ConditionAdapter(leftItems, 1));

        // Must follow setAdapter, because selectCurrent casts leftList.getAdapter().
        selectCurrent(leftItems);

        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(context.getResources()
                .getDrawable(R.drawable.list_nobg_selector));
        // 设置弹出窗体可点击
        this.setFocusable(true);
    }

    /**
     * <p>
     * Description: Load city items
     * </p>
     *
     * @return Items
     */
    private List<ConditionItem> loadCityItems() {
        // Turns top-level cities into rows. It skips entries with a null or empty code and four
        // listed codes, and gives code "-1" a fixed label.
        final LocalDataRepository dao = new LocalDataRepository(this.context);
        final List<CityInfo> topCities = dao.getTopCities();
        final List<ConditionItem> items = new ArrayList<ConditionItem>();

        for (int i = 0; i < topCities.size(); i++) {
            final CityInfo info = topCities.get(i);
            if (info.code == null || "".equals(info.code)) {
                continue;
            }
            if ("-1".equals(info.code)) {
                // Changes the name on the CityInfo returned by the repository, not on a copy.
                info.name = "全国";
            }
            else if ("9000000000".equals(info.code)
                    || "7100000000".equals(info.code)
                    || "8100000000".equals(info.code)
                    || "8200000000".equals(info.code)) {
                // 不显示这些地区编码
                continue;
            }
            final ConditionItem item = new ConditionItem();
            item.value = info.code;
            item.label = info.name;
            items.add(item);
        }

        return items;
    }

    /**
     * <p>
     * Description: 根据目前设定的条件选定默认列表选项
     * </p>
     *
     * @param items
     *            items
     */
    private void selectCurrent(List<ConditionItem> items) {
        // Does nothing when no value is given or when the type is work location.
        if (TextUtils.isEmpty(this.selectedValue) || this.conditionType == 1) {
            return;
        }

        // Only the first row whose value matches is chosen; e.g. for type 3 with selectedValue "2"
        // the third row, index 2, is scrolled to and highlighted.
        for (int i = 0; i < items.size(); i++) {
            if (this.selectedValue.equals(items.get(i).value)) {
                leftList.setSelection(i);
                ((ConditionAdapter) leftList
                        .getAdapter()).setSelected(i);
                break;
            }
        }
    }

    /**
     * @param selectListener
     *            listener
     */
    public final void setOnSelectListener(OnConditionSelectedListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * @param stateListener
     *            listener
     */
    public final void setStateListener(final PopupStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * stateListener is told after the window has actually closed.
     */
    @Override
    public final void dismiss() {
        super.dismiss();

        if (this.stateListener != null) {
            this.stateListener.onPopupDismissed();
        }
    }

    @Override
    public final void onClick(View v) {
        // The margin area and the close icon both close the popup.
        if (v.getId() == R.id.llMargin_job_searchcondition_view01
                || v.getId() == R.id.ivClose_job_searchcondition_view01) {
            if (this.isShowing()) {
                this.dismiss();
            }
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ConditionAdapter adapter = ((ConditionAdapter) parent.getAdapter());

        // Marks the tapped row before any branch runs, so the left list shows the chosen region
        // while the right list opens.
        adapter.setSelected(position);

        ConditionItem item = adapter.getItemAt(position);

        if (this.conditionType == 1
                && parent.getId() == R.id.lvLeft_job_searchcondition_view01) {
            // 选择工作地址顶级地址时, 展开层级地址
            if (!"-1".equals(item.value)) {
                final LocalDataRepository dao = new LocalDataRepository(this.context);
                final List<CityInfo> cities = dao.getCitiesByParent(item.value);
                final List<ConditionItem> items = new ArrayList<ConditionItem>();

                // The tapped region itself is the first right-hand row, so the user can still pick
                // the whole region.
                items.add(item);

                for (CityInfo info : cities) {
                    // The test uses the tapped region's label, so it gives the same result for
                    // every child. When that label ends with "市", each child is replaced by its
                    // own children. For example, a region with children A and B gives rows:
                    // region, A's children, B's children.
                    if (item.label.endsWith("市")) {
                        final List<CityInfo> subCities = dao.getCitiesByParent(info.code);
                        for (CityInfo subInfo : subCities) {
                            final ConditionItem subItem = new ConditionItem();
                            subItem.value = subInfo.code;
                            subItem.label = subInfo.name;
                            items.add(subItem);
                        }
                    }
                    else {
                        final ConditionItem subItem = new ConditionItem();
                        subItem.value = info.code;
                        subItem.label = info.name;
                        items.add(subItem);
                    }
                }
                
                // Display type 2 gives every right-hand row the same "on" background.
                rightList.setAdapter(new ConditionAdapter(items, 2));
                rightList.setVisibility(View.VISIBLE);
            }
            else {
                if (this.selectListener != null) {
                    this.selectListener.onSelected(this.conditionType, item.value, item.label);
                }

                this.dismiss();
            }
        }
        else if (this.conditionType == 1
                && parent.getId() == R.id.lvRight_job_searchcondition_view01) {

            if (this.selectListener != null) {
                this.selectListener.onSelected(this.conditionType, item.value, item.label);
            }

            this.dismiss();
        }
        else {
            if (this.selectListener != null) {
                this.selectListener.onSelected(this.conditionType, item.value, item.label);
            }

            this.dismiss();
        }
    }

    /**
     * Only this one-argument overload notifies stateListener; other show methods called directly
     * do not.
     */
    @Override
    public final void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);

        if (this.stateListener != null) {
            this.stateListener.onPopupShown();
        }
    }

    /**
     * <p>
     * Description: Output item
     * </p>
     *
     */
    private final class ConditionItem {
        public String value;
        public String label;

    }

    /**
     * <p>
     * Description: Adapter of condition items
     * </p>
     *
     */
    private final class ConditionAdapter extends BaseAdapter {
        // 0 标准 1 左侧列表 2 右侧地域列表
        private List<ConditionItem> items;
        /**
         * -1 means no row is highlighted.
         */
        private int selectedIndex = -1;
        /**
         * 0 leaves the background untouched, 1 highlights only the selected row, 2 gives every row
         * the "on" background.
         */
        private int type = 0;

        /**
         * @param items
         *            items
         * @param type
         *            display type
         */
        public ConditionAdapter(List<ConditionItem> items, int type) {
            this.items = items;
            this.type = type;
        }

        /**
         * @param position
         *            selected position
         */
        public final void setSelected(int position) {
            // Redraws the list so the highlight moves at once.
            this.selectedIndex = position;
            this.notifyDataSetChanged();
        }

        public final ConditionItem getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public final int getCount() {
            return items == null ? 0 : items.size();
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
        public final View getView(int position, View convertView, ViewGroup group) {
            View view = null;
            // Reuses a recycled row view when one is given, and inflates a new one only otherwise.
            if (convertView == null) {
                // 加载列表项布局
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater
                        .inflate(R.layout.job_search_condition_listitem1, null);
            }
            else {
                view = convertView;
            }
            // The row layout's root must itself be a TextView, or this cast throws.
            TextView label = (TextView) view;

            label.setText(getItemAt(position).label);
            // Type 0 keeps whatever background the recycled view already had.
            if (type == 0) {

            }
            else if (type == 1) {
                // 2种状态

                if (this.selectedIndex == position) {
                    // 选择的
                    view.setBackgroundResource(R.color.job_search_condition_listitme1_on);
                }
                else {
                    // Unselected rows get the selector, so a recycled row that was highlighted
                    // does not stay highlighted.
                    view.setBackgroundResource(R.drawable.job_search_condition_listitme1_selector);
                }

            }
            else if (type == 2) {
                // 就一个

                view.setBackgroundResource(R.color.job_search_condition_listitme1_on);

            }
            return view;
        }

    }
    /**
     * <p>
     * Description: On select listener
     * </p>
     *
     */
    public interface OnConditionSelectedListener {

        /**
         * @param conditionType
         *            type
         * @param selectedValue
         *            selected value
         * @param selectedLabel
         *            selected label
         */
        void onSelected(int conditionType, String selectedValue, String selectedLabel);
    }

    /**
     * <p>
     * Description: Popup state listener
     * </p>
     *
     */
    public interface PopupStateListener {
        /**
         * Invoked after the popup is shown.
         */
        void onPopupShown();

        /**
         * Invoked after the popup is dismissed.
         */
        void onPopupDismissed();
    }
}
