/*
 * Binds ActivityModle records to list rows that show a name, a date range, an image, a description
 * and an expiry icon, and reuses recycled rows through a holder kept in each row's tag. Dates
 * arrive as date-time text and are shown as dates only. The image gets the width and height fields
 * when both are set; otherwise its sizing is deferred to a runnable posted on the image view.
 */
package com.obvalin.innervation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.obvalin.innervation.R;
import com.obvalin.innervation.model.ActivityModle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public final class ActivityListAdapter extends BaseAdapter {
    
    private List<ActivityModle> activities = null;
    
    private Context context;
    
    /**
     * Parses the incoming begin and end times. SimpleDateFormat keeps mutable state, so both
     * formats suit use from one thread, such as the UI thread that runs getView.
     */
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    
    private AQuery imageQuery;
    
    /**
     * Both must be non-zero for getView to take the direct sizing path; they are package-visible
     * and nothing in this class assigns them.
     */
    int itemWidth;
    int itemHeight;
    
    public ActivityListAdapter(Context context, List<ActivityModle> activities) {
        
        this.context = context;
        this.activities = activities;
        imageQuery = new AQuery(context);
    }
    
    private ActivityModle getActivity(int position) {
    
        return activities.get(position);
    }
    
    /**
     * When the input does not parse, the stack trace is printed and the input is returned
     * unchanged, so the raw text still shows.
     */
    private String formatDate(String date) {
        
        try {
            date = chineseDateFormat.format(dateTimeFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        
        return date;
    }
    
    @Override
    public final int getCount() {
        
        return activities == null ? 0 : activities.size();
    }
    
    @Override
    public final Object getItem(int position) {
    
        return getActivity(position);
    }
    
    @Override
    public final long getItemId(int position) {
    
        return position;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        ActivityViewHolder holder = null;
        
        // findViewById runs only when a row is first inflated; a recycled row hands back its
        // holder from the tag.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_act_list_item, null);
            holder = new ActivityViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tvName_activity_act_listitem);
            holder.timeView = (TextView) convertView.findViewById(R.id.tvTime_activity_act_listitem);
            holder.imageView = (ImageView) convertView.findViewById(R.id.ivImage_activity_act_listitem);
            holder.iconView = (ImageView) convertView.findViewById(R.id.ivIcon_activity_act_listitem);
            holder.descView = (TextView) convertView.findViewById(R.id.tvDesc_activity_act_listitem);
            convertView.setTag(holder);
        } else {
            holder = (ActivityViewHolder) convertView.getTag();
        }
        
        holder.nameView.setText(getActivity(position).name);
        holder.timeView.setText(formatDate(getActivity(position).beginTime)
        		+ "-" + formatDate(getActivity(position).endTime));
        
        // AQuery loads imgUrl into the holder's image view with both cache flags on, then returns
        // that view for sizing.
        ImageView image = imageQuery.id(holder.imageView).image(getActivity(position).imgUrl,
                true, true, 0, 0).getImageView();
        
        if (image != null) {
            if (itemWidth != 0 && itemHeight != 0) {
                image.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemHeight));
            } else {
                // The size is not known yet, so the work runs later from the image view's message
                // queue and is given this adapter and the image.
                image.post(new ImageLayoutRunnable(this, image));
                
            }
        }
        
        holder.descView.setText(getActivity(position).desc);
        
        // Only exactly "0" hides the icon; any other value, null included, shows it. Both branches
        // set visibility because rows are recycled.
        if ("0".equals(getActivity(position).isExpired)) {
            holder.iconView.setVisibility(View.GONE);
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
        }
        
        return convertView;
    }
    
    private final class ActivityViewHolder {
        
        public TextView nameView;
        public TextView timeView;
        public ImageView imageView;
        public ImageView iconView;
        public TextView descView;
    }
}
