/*
 * Builds grid tiles for followed items: each tile's icon is picked from the item's type code, its
 * title from typeName, and a count badge from msgCnt. Views are looked up once per inflated tile
 * and kept in a holder stored in the view's tag.
 */
package com.obvalin.innervation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.MyFollowItemObject;

import java.util.ArrayList;

public final class MyFollowGridAdapter extends BaseAdapter {
    /**
     * The empty list is replaced by the constructor argument, which may be null.
     */
    private ArrayList<MyFollowItemObject> items = new ArrayList();
    private Context context;

    public MyFollowGridAdapter(Context context, ArrayList<MyFollowItemObject> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty.
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.homefragment_griditem, null);
            viewHolder = new GridItemHolder();
            viewHolder.countView = (TextView) convertView.findViewById(R.id.tvNum_homefragment_griditem);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tvTitle_homefragment_griditem);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.tvIcon_homefragment_griditem);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GridItemHolder) convertView.getTag();
        }
        MyFollowItemObject item = this.items.get(position);
        // An empty type hides icon and title with INVISIBLE, which keeps their space so the tile
        // keeps its size.
        if (TextUtils.isEmpty(item.type)) {
            viewHolder.iconView.setVisibility(View.INVISIBLE);
            viewHolder.titleView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.iconView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setVisibility(View.VISIBLE);
            // Codes are matched as exact strings.
            if (item.type.equals("-1")) {
                viewHolder.iconView.setImageResource(R.drawable.navicon_careertalk);
            } else if (item.type.equals("-2")) { // 招会
                viewHolder.iconView.setImageResource(R.drawable.navicon_jobfair);
            } else if (item.type.equals("12")) { //薪资
                viewHolder.iconView.setImageResource(R.drawable.navicon_salary);
            } else if (item.type.equals("11")) { //点评
                viewHolder.iconView.setImageResource(R.drawable.navicon_comment);
            } else if (item.type.equals("8")) { //Job Daily
                viewHolder.iconView.setImageResource(R.drawable.navicon_daily);
            } else if (item.type.equals("6")) { //内推
                viewHolder.iconView.setImageResource(R.drawable.navicon_job);
            } else if (item.type.equals("7")) { //附近
                viewHolder.iconView.setImageResource(R.drawable.navicon_near);
            } else if (item.type.equals("9")) { //专场
                viewHolder.iconView.setImageResource(R.drawable.career_talk_icon);
            } else if (item.type.equals("-3")) { //会员
                viewHolder.iconView.setImageResource(R.drawable.navicon_member);
            }
            // typeName is shown only for items that have a type.
            viewHolder.titleView.setText(item.typeName);
        }
        // An empty count or "0" hides the badge; otherwise msgCnt must parse as an int, and values
        // over 99 are capped, so "150" shows "99+" while "42" shows "42".
        if (TextUtils.isEmpty(item.msgCnt) || "0".equals(item.msgCnt)) {
        	viewHolder.countView.setVisibility(View.GONE);
        } else {
            viewHolder.countView.setVisibility(View.VISIBLE);
            viewHolder.countView.setText(Integer.parseInt(item.msgCnt) > 99 ? "99+" : item.msgCnt);
        }
        return convertView;
    }

    /**
     * Holds the three views found at inflation so rebinding a recycled tile skips findViewById.
     */
    private final class GridItemHolder {
        public TextView countView;
        public TextView titleView;
        public ImageView iconView;
    }
}
