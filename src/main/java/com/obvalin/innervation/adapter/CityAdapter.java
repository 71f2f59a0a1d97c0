/*
 * Shows province or city names, one TextView per row, and picks a background from a selection
 * mode. The constructor sets mode 1, so one chosen row gets the highlight color and the others get
 * the selector drawable. setSelectedPosition stores the chosen row and refreshes the list. The
 * selection starts at -1, so no row is highlighted.
 */
package com.obvalin.innervation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.CityItemObject;

import java.util.List;

/**
 * 加载省市数据的适配器
 */

public final class CityAdapter extends BaseAdapter {
	//使用此变量来改变Item的样式
	//0不设置背景，1单选高亮，2全部高亮
	private int selectionMode;
	//用来保存加载省份和城市的数据源
	private List<CityItemObject> cities;
	//手机上下文
	private Context context;
	
	/**
	 * 适配器构造函数
	 *
	 */
	public CityAdapter(Context context, List<CityItemObject> cityItems) {
		cities = cityItems;
		// Mode 1 is single-row highlighting.
		selectionMode =1;
		this.context = context;
	}
	
	/**
	 * -1 matches no row index, so no row is highlighted until a position is set.
	 */
	private int selectedPosition = -1;
	public void setSelectedPosition(int position) {
		selectedPosition = position;
		// Refreshing rebinds visible rows, moving the highlight to the new position.
		notifyDataSetChanged();
	}
	
	public CityItemObject getCity(int position) {
		return cities.get(position);
	}
	
	@Override
	public int getCount() {
		return cities == null ? 0 : cities.size();
	}

	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if(convertView == null) {
			// The inflated root is cast straight to TextView below, so the layout's root view must
			// be a TextView.
			view = LayoutInflater.from(context).inflate(R.layout.customized_city_item, null);
		} else {
			view = convertView;
		}
		//设置显示的标题
		((TextView)view).setText(getCity(position).name);
		//根据当前选择的状态来选择样式
		//0不设置背景，1单选高亮，2全部高亮
		if (selectionMode == 0) {
			
		} else if (selectionMode == 1) {
			// Both branches set a background, so a recycled row loses any highlight it had before.
			if (selectedPosition == position) {
				view.setBackgroundResource(R.color.job_search_condition_listitme1_on);				
			} else {
				view.setBackgroundResource(R.drawable.job_search_condition_listitme1_selector);					
			}
		} else if (selectionMode == 2) {
			// Mode 2 highlights every row.
			view.setBackgroundResource(R.color.job_search_condition_listitme1_on);		
		}
		
		return view;
	}

}
