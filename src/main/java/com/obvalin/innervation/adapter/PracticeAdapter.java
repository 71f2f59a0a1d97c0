/*
 * Shows a list of strings, one per row, in the addpractice_item layout, with the row divider
 * hidden under the last entry.
 */
package com.obvalin.innervation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvalin.innervation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加经历Listview适配器
 */
public final class PracticeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	public List<String> items;

	/**
	 * 构造函数，初始化list
	 * 
	 * @param list
	 * 可能的取值有： 
	 * 		1、list有若干个元素;
	 * 		2、list已经完成初始化，但没有任何元素; 
	 * 		3、list为null。
	 */
	public PracticeAdapter(Context con, List<String> list) {
		this.inflater = LayoutInflater.from(con);
		// A null list becomes an empty ArrayList, so getCount returns 0. Otherwise the caller's
		// list itself is kept, and changes to it show after notifyDataSetChanged.
		this.items = list == null ? new ArrayList<String>() : list;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		String text = items.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.addpractice_item, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.tvitem_addpractice);
		tv.setText(text);
		// This is the opposite of the filter popup: the bottom line is hidden only on the last
		// row, e.g. position 2 of 3, and is set visible otherwise because recycled rows keep their
		// last state.
		if (position == items.size() - 1){
			convertView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
		} else {
			convertView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
		}
		return convertView;

	}
}
