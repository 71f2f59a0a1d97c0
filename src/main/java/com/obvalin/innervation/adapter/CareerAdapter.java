/*
 * Lists career entries as rows with a date line and a combined title-and-content line. Rows are
 * shown but disabled, so they cannot be selected. The row views are cached in a ViewHolder set as
 * the row's tag. getItem returns the position rather than the entry.
 */
package com.obvalin.innervation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.UserCareerInfo;

import java.util.ArrayList;

public final class CareerAdapter extends BaseAdapter {
    /**
     * Public list; the view count follows its current size, so callers that change it must notify
     * the adapter.
     */
    public ArrayList<UserCareerInfo> careers;

    private Context context;

    public CareerAdapter(Context context, ArrayList<UserCareerInfo> careers) {
        this.context = context;
        this.careers = careers;
    }

    public final int getCount() {
        return careers.size();
    }

    /**
     * Returns the position itself, not the UserCareerInfo at that position.
     */
    public final Object getItem(int position) {
        return position;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        UserCareerInfo model = careers.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.careerlistitem,
                    null);
            holder.date = (TextView) convertView.findViewById(R.id.tvCareerDate_careerlistitem);
            holder.show = (TextView) convertView.findViewById(R.id.tvCareerShow_careerlistitem);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text line is hidden when content is null or the title is empty. Otherwise it reads
        // title, "。", then content. A null title with non-null content prints as "null" through
        // String.valueOf.
        if (model.content == null || "".equals(model.title)) {
            holder.show.setText("");
            holder.show.setVisibility(View.GONE);
        } else {
            holder.show.setVisibility(View.VISIBLE);
            holder.show.setText(new StringBuilder(String.valueOf(model.title)).append("。").append(model.content).toString());
        }
        // A null time clears the text, so a recycled row does not show a stale date.
        if (model.time != null) {
            holder.date.setText(model.time);
        } else {
            holder.date.setText("");
        }
        return convertView;
    }

    /**
     * Every row is disabled, so list clicks and highlighting do not apply.
     */
    public final boolean isEnabled(int position) {
        return false;
    }

    private final class ViewHolder {
        TextView date;
        TextView show;
    }
}
