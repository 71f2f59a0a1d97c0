/*
 * Lists plain strings as clickable rows, following the same scheme as the job search key list.
 * Each bind stores the row layout's position in rowPositions and attaches a
 * KeyConnectStoryClickListener, which reports that position to the optional OnItemClickListener.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索 页面
 */
public final class KeyConnectStoryAdapter extends BaseAdapter {


    private List<String> items = null;

    private Context context;

    /**
     * Kept as a field rather than a local, so it holds the holder bound most recently.
     */
    private KeyConnectStoryViewHolder holder;

    OnItemClickListener listener;
    
    /**
     * Holds one entry per row layout; recycling a row overwrites its entry with the new position.
     */
    Map<RelativeLayout, Integer> rowPositions;
    
    public KeyConnectStoryAdapter(Context context, List<String> items) {

        this.items = items;
        this.context = context;
        rowPositions = new HashMap<RelativeLayout, Integer>();
    }

    public final void setOnItemClickListener(OnItemClickListener l) {

        listener = l;
    }

    @Override
    public final int getCount() {

        // items must be non-null, since there is no empty fallback.
        return items.size();
    }

    @Override
    public final Object getItem(int position) {

        // Returns the position, not the string.
        return position;
    }

    @Override
    public final long getItemId(int position) {

        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new KeyConnectStoryViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.keyconnectstoryitem, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.keyconnectstoryitem_text_name);
            holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.keyconnectstoryitem_rela_parent);
            convertView.setTag(holder);
        } else {
            holder = (KeyConnectStoryViewHolder) convertView.getTag();
        }
        
        rowPositions.put(holder.rowLayout, position);
        convertView.setOnClickListener(new KeyConnectStoryClickListener(this));

        holder.nameView.setText(items.get(position));

        return convertView;
    }

    public final class KeyConnectStoryViewHolder {

        public TextView nameView;
        public RelativeLayout rowLayout;
    }
    
    public interface OnItemClickListener {
        
        public void onItemClick(int position);
    }
}
