/*
 * Shows MentionMeInfo entries as notification rows: a top line saying who replied, the reply
 * content below it, and a time line that is always hidden. Unread entries, whose readState is "0",
 * are styled bold and black; all others are styled normal and grey, so read and unread rows look
 * different.
 */
package com.obvalin.innervation.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.MentionMeInfo;
import com.obvalin.innervation.session.AppConstants;

import java.util.List;

public final class MentionMeAdapter extends BaseAdapter {
    
    private List<MentionMeInfo> mentions = null;
    
    private Context context;
    
    public MentionMeAdapter(Context context, List<MentionMeInfo> mentions) {
        
        this.context = context;
        this.mentions = mentions;
    }
    
    @Override
    public final int getCount() {
        
        // mentions must be non-null, since there is no null guard.
        return mentions.size();
    }
    
    @Override
    public final Object getItem(int position) {
        
        return mentions.get(position);
    }
    
    @Override
    public final long getItemId(int position) {
        
        return position;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        MentionMeInfo mentionInfo = mentions.get(position);
        
        MentionViewHolder holder;
        
        if (convertView == null) {
            holder = new MentionViewHolder();
            // Gets the inflater from the system service; the row's child views are then cached in
            // a holder on the tag.
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.notificationitem, null);
            holder.contentView = (TextView) convertView.findViewById(R.id.tvTop_notificationitem);
            holder.timeView = (TextView) convertView.findViewById(R.id.tvTime_notificationitem);
            holder.replyView = (TextView) convertView.findViewById(R.id.tvBottom_notificationitem);
            convertView.setTag(holder);
        } else
            holder = (MentionViewHolder) convertView.getTag();
        
        if (mentionInfo != null) {
            
            holder.timeView.setVisibility(View.GONE);
            
            // Both branches set typeface and colour, because a recycled row may still carry the
            // other style.
            if ("0".equals(mentionInfo.readState)) {
                holder.replyView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.contentView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.contentView.setTextColor(context.getResources().getColor(R.color.black));
                holder.replyView.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                holder.replyView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.contentView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.contentView.setTextColor(context.getResources().getColor(R.color.darkgrey));
                holder.replyView.setTextColor(context.getResources().getColor(R.color.gray));
            }
            
            // The top line is "我" when the reply came from the current user, and the fixed
            // concatenated label otherwise. replyUserId must be non-null, because equals is called
            // on it.
            holder.contentView.setText(mentionInfo.replyUserId.equals(AppConstants.currentUserId) ? "我"
                    : "和" + "工作客服");
            holder.replyView.setText(mentionInfo.replyContent);
            
        } else {
            // A null entry only blanks the text; typeface and colour keep whatever the recycled
            // row had.
            holder.contentView.setText("");
            holder.replyView.setText("");
        }

        return convertView;
    }
    
    private final class MentionViewHolder {
        
        TextView contentView;
        
        TextView replyView;
        
        TextView timeView;
    }
}
