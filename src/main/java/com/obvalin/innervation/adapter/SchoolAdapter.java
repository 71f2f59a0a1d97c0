/*
 * Shows universities with a checkbox each, and marks those found in a separate selected list.
 * setSelected must be called before setUniversities, because setUniversities reads the selected
 * list's size directly. setUniversities copies the given items into its own list and sets
 * isSelected on each item whose universityId matches a selected one. The flags are set on the
 * caller's objects, because only references are copied. getView looks up the row's views on every
 * bind and sets the checkbox from each item's flag.
 */
package com.obvalin.innervation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.CustomUniversityInfo;
import com.obvalin.innervation.util.ThemeUtil;

import java.util.ArrayList;

/**
 * 用于装入学校信息
 * 
*/

public final class SchoolAdapter extends BaseAdapter {
    //用来保存加载院校的数据源
    private ArrayList<CustomUniversityInfo> universities;
    //手机上下文
    private Context context;
    //已选中的大学
    private ArrayList<CustomUniversityInfo> selected;

    /**
     * 适配器构造函数
     * @param context
     */
    public SchoolAdapter(Context context) {
        this.context = context;
        // The list starts empty and is only refilled in place by setUniversities.
        universities = new ArrayList<CustomUniversityInfo>();
    }

    /**
     * 根据position返回CustomUniversityInfo对象
     * @param position 下标
     * @return 根据position返回CustomUniversityInfo对象
     */
    private CustomUniversityInfo getUniversity(int position) {
        return universities.get(position);
    }

    /**
     * 返回当前显示的院校列表
     * @return 当前显示的院校列表
     */
    public ArrayList<CustomUniversityInfo> getUniversities() {
        // Returns the adapter's own list, so changes made through it show up without a copy.
        return universities;
    }

    /**
     * 设置已选中的院校
     * @param selected
     */
    public void setSelected(ArrayList<CustomUniversityInfo> selected) {
        this.selected = selected;
    }

    /**
     * 设置显示的院校，并标记其中已选中的院校
     * @param universities
     */
    public void setUniversities(ArrayList<CustomUniversityInfo> universities) {
        // Clear then addAll keeps the same list object, so a list from getUniversities stays
        // current.
        this.universities.clear();
        this.universities.addAll(universities);
        // For each selected university, the first item with an equal universityId is flagged. With
        // selected ids {3, 7} and shown ids {1, 3, 5}, only id 3 is flagged. Flags are only set
        // here, never cleared.
        for (int i = 0; i < this.selected.size(); i++) {
            for (int j = 0; j < this.universities.size(); j++) {
                if (this.selected.get(i).universityId.equals(this.universities.get(j).universityId)) {
                    this.universities.get(j).isSelected = true;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return universities == null ? 0 : universities.size();
    }

    @Override
    public Object getItem(int position) {
        return getUniversity(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.customized_school_item, null);
        } else {
            view = convertView;
        }
        //设置显示的标题
        ((TextView) view.findViewById(R.id.display_customized_school_item)).setText(getUniversity(position).universityName);
        CheckBox cb = (CheckBox) view.findViewById(R.id.customized_school_checkBox_item);

        //为checkBox添加样式
        cb.setButtonDrawable(ThemeUtil.createTheme(context).checkboxSelector);

        // The checked state comes from the item's isSelected flag on each bind, so recycled rows
        // never keep an old tick.
        cb.setChecked(this.universities.get(position).isSelected);

        return view;
    }
}
