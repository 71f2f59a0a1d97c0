/*
 * Lists JobSearchKeyGroupsInfo entries as rows with a name and a result count, and reports row
 * clicks by position to an optional OnItemClickListener. Each bind records the row layout's
 * current position in rowPositions and attaches a new JobSearchKeyClickListener. That listener
 * reads the map and the listener field when a row is clicked.
 */
package com.obvalin.innervation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.JobSearchKeyGroupsInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索 页面
 */
public final class JobSearchKeyAdapter extends BaseAdapter {
    
    private List<JobSearchKeyGroupsInfo> groups = null;

    private Context context;

    /**
     * Kept as a field rather than a local, so it holds whichever holder was bound last.
     */
    private JobSearchKeyViewHolder holder;
    
    OnItemClickListener listener;
    
    /**
     * Keyed by row layout, so rebinding a recycled row overwrites its entry; the map grows only
     * with the number of row views ever created.
     */
    Map<RelativeLayout, Integer> rowPositions;
    
    public JobSearchKeyAdapter(Context context, List<JobSearchKeyGroupsInfo> groups) {

        this.groups = groups;
        this.context = context;
        rowPositions = new HashMap<RelativeLayout, Integer>();
    }
    
    public final void setOnItemClickListener(OnItemClickListener l) {
        
        listener = l;
    }

    @Override
    public final int getCount() {

        // There is no null guard, so the list passed in must not be null.
        return groups.size();
    }

    @Override
    public final Object getItem(int position) {

        // Returns the position itself, not the group info.
        return position;
    }

    @Override
    public final long getItemId(int position) {

        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new JobSearchKeyViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.keyconnectitem, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.keyconnectitem_text_name);
            holder.countView = (TextView) convertView.findViewById(R.id.keyconnectitem_text_counts);
            holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.keyconnectitem_rela_parent);
            convertView.setTag(holder);
        } else {
            holder = (JobSearchKeyViewHolder) convertView.getTag();
        }
        
        rowPositions.put(holder.rowLayout, position);
        convertView.setOnClickListener(new JobSearchKeyClickListener(this));
        
        JobSearchKeyGroupsInfo groups = this.groups.get(position);
        
        holder.nameView.setText(groups.name);
        // Wraps the count in fixed text; a count of 120 gives "约120结果".
        holder.countView.setText("约" + groups.count + "结果");
        
        return convertView;
    }

    public final class JobSearchKeyViewHolder {

        public TextView nameView;
        public TextView countView;
        public RelativeLayout rowLayout;
    }
    
    public interface OnItemClickListener {
        
        public void onItemClick(int position);
    }
}
