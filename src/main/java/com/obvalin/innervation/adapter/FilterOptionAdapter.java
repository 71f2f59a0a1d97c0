/*
 * Feeds a filter popup's list from a plain String array, one row per entry, in the partjob_popu
 * layout; setOptions swaps the array and refreshes the list.
 */
package com.obvalin.innervation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvalin.innervation.R;

/**
 * 筛选栏的option适配器
 * */
public final class FilterOptionAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	private String[] options;

	public FilterOptionAdapter(Context context, String[] options) {
		this.options = options;
		this.inflater = LayoutInflater.from(context);
	}

	public void setOptions(String[] options) {
		this.options = options;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return options.length;
	}

	@Override
	public Object getItem(int position) {
		return options[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled convertView is reused as is, and only its text and divider are set below.
			convertView = inflater.inflate(R.layout.partjob_popu, null);
		}
		TextView textView = (TextView) convertView
				.findViewById(R.id.tvFilter_optionpopupwindow);
		View view = convertView.findViewById(R.id.viewBottom_partjob_popu);
		// The bottom divider shows only under the last row, e.g. with 4 options only at position
		// 3; the explicit GONE matters because a recycled row may have been the last one before.
		if (position == options.length - 1) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
		textView.setText(options[position]);
		return convertView;
	}
}
