/*
 * Lists functions by name, each with a delete icon, and reports which row's icon was tapped to an
 * OnFunctionRemoveListener without removing anything itself. Every icon shares one click listener;
 * getView records in viewToPosition the position each icon view was last bound to, and
 * FunctionRemoveClickListener reads that map to turn the tapped view back into a position.
 */
package com.obvalin.innervation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.FunctionInfo;

import java.util.HashMap;
import java.util.List;

public final class FunctionArrayAdapter extends ArrayAdapter {
    OnFunctionRemoveListener removeListener;
    /**
     * One shared instance for all icons; it tells them apart only through viewToPosition.
     */
    public View.OnClickListener clickListener = new FunctionRemoveClickListener(this);
    HashMap<ImageView, Integer> viewToPosition;
    private List<FunctionInfo> functions;
    private Context context;

    public FunctionArrayAdapter(Context context, List<FunctionInfo> functions) {
        // The 0 layout id is never inflated because getView builds rows itself.
        super(context, 0, functions);
        this.functions = functions;
        this.context = context;
        // Keyed by icon view, so a recycled view overwrites its own entry and the map holds one
        // entry per inflated row.
        this.viewToPosition = new HashMap();
    }

    public final FunctionInfo getFunction(int position) {
        return this.functions.get(position);
    }

    public final void setRemoveListener(OnFunctionRemoveListener listener) {
        this.removeListener = listener;
    }

    @Override
    public final int getCount() {
        return this.functions.size();
    }

    @Override
    public final Object getItem(int position) {
        return getFunction(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RemovableFunctionHolder viewHolder;
        if (convertView == null) {
            viewHolder = new RemovableFunctionHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.jobsearchfunctionitem, null);
            viewHolder.nameView = (TextView)convertView.findViewById(R.id.jobsearchfunctionitem_text_name);
            viewHolder.iconView = (ImageView)convertView.findViewById(R.id.jobsearchfunctionitem_img_show);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RemovableFunctionHolder)convertView.getTag();
        }
        viewHolder.nameView.setText(this.functions.get(position).functionName);
        viewHolder.iconView.setImageResource(R.drawable.circle_delete);
        viewHolder.iconView.setOnClickListener(this.clickListener);
        // Rebinding the same icon to a new position replaces its mapping, so a tap reports the row
        // the icon currently shows.
        this.viewToPosition.put(viewHolder.iconView, position);
        return convertView;
    }

    public final class RemovableFunctionHolder {
        public TextView nameView;
        public ImageView iconView;

        RemovableFunctionHolder() {
        }
    }

    public interface OnFunctionRemoveListener {
        public void onRemove(int position);
    }
}
