/*
 * Backs a list of RssPreview entries, one row per entry, showing job name, salary and description.
 * Rows are recycled through a ViewHolder kept in the view's tag, and a bottom divider line is
 * shown on every row but the last.
 */
package com.obvalin.innervation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.RssPreview;

import java.util.ArrayList;

/**
 预览页面职位列表adapter
 */

public final class PreviewListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context; 
    private ArrayList<RssPreview> previews;
    
    public PreviewListAdapter(Context context, ArrayList<RssPreview> previews) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.previews = previews;
    }

    @Override
    public int getCount() {
        return previews.size();
    }

    @Override
    public Object getItem(int position) {
        return previews.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row is inflated and its child views looked up once; recycled rows reuse the
        // holder from getTag, so every field must be set again on each call.
        if (convertView == null) {
            holder = new ViewHolder();;
            convertView = inflater.inflate(R.layout.preview_list_adapter, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.job_name);
            holder.salaryView = (TextView) convertView.findViewById(R.id.job_salary);
            holder.summaryView = (TextView) convertView.findViewById(R.id.job_summary);
            holder.bottomLine = (View) convertView.findViewById(R.id.my_follow_bottom_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        RssPreview item = previews.get(position);

        holder.titleView.setText(item.getJobName());
        holder.salaryView.setText(item.getSalary());
        holder.summaryView.setText(item.desc);

        // True only for the last row: with 3 previews, position 2 gives 3 <= 3 and hides the line,
        // while positions 0 and 1 show it.
        if (previews.size() <= position + 1) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    final class ViewHolder {
        public TextView titleView;
        public TextView salaryView;
        public TextView summaryView;
        public View bottomLine;
    }

}
