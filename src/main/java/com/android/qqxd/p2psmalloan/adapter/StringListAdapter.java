/*
 * Shows a fixed array of strings as single-line text rows. The constructor copies the array into a
 * list, so later changes to the caller's array are not seen. getView ignores convertView and
 * inflates a fresh row for every position.
 */
package com.android.qqxd.p2psmalloan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.qqxd.p2psmalloan.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 描述：单行文本列表适配器
 */
public final class StringListAdapter extends BaseAdapter {
	private Context context;
	StringViewHolder holder = null;
	LayoutInflater inflater = null;
	List<String> items = null;
	
	/**
	 * items must be non-null, and so must each element, because getView calls toString on it.
	 */
	public StringListAdapter(Context context, String[] items) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = new ArrayList<String>();
		for (int i = 0; i < items.length; i++) {
			this.items.add(items[i]);
		}
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = inflater.inflate(ResourceUtil.getResourceId(context.getApplicationContext(), "layout", "list_item_one_line_text"), null);	
		// holder is a field that is overwritten on every call; it only serves the row just built
		// and is stored as that row's tag.
		holder = new StringViewHolder();
		holder.textView = (TextView) convertView.findViewById(ResourceUtil.getResourceId(context.getApplicationContext(), "id", "textView_one_line"));
		convertView.setTag(holder);
		// Leading and trailing whitespace is trimmed, so " abc " shows as "abc".
		holder.textView.setText(this.items.get(position).toString().trim());
		
		return convertView;
	}
	
	final class StringViewHolder {
		TextView textView;
	}
}
