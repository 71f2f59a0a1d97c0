/*
 * Shows the user's custom universities, with a delete icon that appears only in edit mode.
 * enterEditMode and exitEditMode flip the flag and refresh the rows. Every bind attaches an
 * UniversityDeleteClickListener for that row's position. The listener forwards the position to the
 * DeleteListener, if one is set. The adapter does not remove items; the DeleteListener must update
 * the list and refresh it.
 */
package com.obvalin.innervation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.CustomUniversityInfo;
import com.obvalin.innervation.util.ThemeUtil;

import java.util.ArrayList;

/**
 * 自助添加院校
 */

public final class CustomUniversityAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CustomUniversityInfo> universities;
    /**
     * Starts false, so delete icons are hidden until enterEditMode is called.
     */
    private boolean editable = false;
    /**
     * Package-visible because UniversityDeleteClickListener reads it directly.
     */
    DeleteListener listener;

    public CustomUniversityAdapter(Context context, ArrayList<CustomUniversityInfo> universities) {
        this.context = context;
        this.universities = universities;
    }

    public void setDeleteListener(DeleteListener listener) {
        this.listener = listener;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * 退出编辑模式
     */
    public void exitEditMode() {
        this.editable = false;
        notifyDataSetChanged();
    }

    /**
     * 进入编辑模式
     */
    public void enterEditMode() {
        this.editable = true;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return universities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the CustomUniversityInfo.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.career_customized_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.career_customized_sn);
            holder.cancel = (ImageView) convertView.findViewById(R.id.career_customized_cancel);
            // The themed close icon is set only when a row is inflated; recycled rows keep the
            // icon they were given then.
            holder.cancel.setImageResource(ThemeUtil.createTheme(context).closeSchoolItemIcon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(universities.get(position).universityName);
        // Visibility is set on every bind, so recycled rows follow the current mode.
        if (this.editable == false) {
            holder.cancel.setVisibility(View.GONE);
        } else {
            holder.cancel.setVisibility(View.VISIBLE);
        }
        // Rebinding the listener keeps the position right when a row view is reused for another
        // item.
        holder.cancel.setOnClickListener(new UniversityDeleteClickListener(this, position));
        return convertView;
    }

    private final class ViewHolder {
        TextView name;
        ImageView cancel;
    }

    public interface DeleteListener {
        public void onDelete(int position);
    }
}
