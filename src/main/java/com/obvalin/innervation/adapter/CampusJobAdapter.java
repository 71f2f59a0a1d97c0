/*
 * Feeds an expandable list in which each CampusJob group heads a list of child entries. The header
 * shows the group's holdTime, and each child row shows a title, city, university, time and state
 * icon. Child data is always read through groups.get(group).list.get(child); getGroup and getChild
 * return null, so callers must take data from the list they passed in. Child times are turned from
 * 24-hour text into a 12-hour form with AM or PM. The state icons are built on first use and
 * cached in fields for every later row.
 */
package com.obvalin.innervation.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.CampusJob;
import com.obvalin.innervation.util.ThemeUtil;

import java.util.List;

public final class CampusJobAdapter extends BaseExpandableListAdapter {
    
    private List<CampusJob> groups;
    
    private Context context;
    
    /**
     * Each is loaded on first need and then reused with its scaled bounds; a theme change after
     * that first load is not picked up by this adapter.
     */
    private Drawable verifiedDrawable;
    private Drawable tipsDrawable;
    
    public CampusJobAdapter(List<CampusJob> groups, Context context) {
        
        this.groups = groups;
        this.context = context;
    }
    
    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        
        return null;
    }
    
    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        
        // Packs both positions into one id: group 2, child 5 gives 2005. Ids stay distinct only
        // while every group has fewer than 1000 children.
        return groupPosition * 1000 + childPosition;
    }
    
    @Override
    public final View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        
        // Rows are recycled without a holder, so the child views are looked up on every bind.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.campusjobfragment_childitem, null);
        
        TextView tvtitle = (TextView) convertView.findViewById(R.id.tvtitle_campusjobfragment_childitem);
        
        View divider_itemhead = convertView.findViewById(R.id.divider_campusjobfragment_childitem);
        
        TextView tvcity = (TextView) convertView.findViewById(R.id.tvcity_campusjobfragment_childitem);
        TextView tvuniversity = (TextView) convertView.findViewById(R.id.tvuniversity_campusjobfragment_childitem);
        TextView tvtime = (TextView) convertView.findViewById(R.id.tvtime_campusjobfragment_childitem);
        
        // Hides the divider under the last child of every group except the final group, where it
        // stays visible. With 3 groups, the last child of group 0 has no divider, but the last
        // child of group 2 does.
        if ((childPosition == groups.get(groupPosition).list.size() - 1) && (groupPosition != groups.size() - 1))
            divider_itemhead.setVisibility(View.GONE);
        else
            divider_itemhead.setVisibility(View.VISIBLE);
        
        tvtitle.setText(groups.get(groupPosition).list.get(childPosition).title);
        tvcity.setText(groups.get(groupPosition).list.get(childPosition).city);
        tvuniversity.setText(groups.get(groupPosition).list.get(childPosition).university);
        
        String time = groups.get(groupPosition).list.get(childPosition).time;
        
        // The digits before the first colon are taken as the hour, so time must contain a colon
        // preceded by a numeric hour, or parsing throws.
        int hour =
                Integer.parseInt(time.substring(0, time.indexOf(":")));
        
        // Hours above 12 are shifted down by 12. For example, "15:30" becomes "03:30 PM". Hour 24
        // becomes 12 and is written as "00". Hours up to 12 keep their original text and get "
        // AM" (" PM" for hour 12), so "09:00" becomes "09:00 AM".
        if (hour > 12) {
            
            hour = hour - 12;
            
            if (hour == 12) {
                time = "00" + time.substring(time.indexOf(":")) + " PM";
            } else if (hour < 10) {
                time = "0" + hour + time.substring(time.indexOf(":")) + " PM";
            } else {
                time = hour + time.substring(time.indexOf(":")) + " PM";
            }
            
        } else {
            time += hour == 12 ? " PM" : " AM";
        }
        
        tvtime.setText(time);
        
        // An empty or null state clears any icon that a recycled row still carried.
        if (TextUtils.isEmpty(groups.get(groupPosition).list.get(childPosition).state))  {
            tvtitle.setCompoundDrawables(null, null, null, null);
        } else {
            tvtitle.setCompoundDrawablePadding(10);
            String state = groups.get(groupPosition).list.get(childPosition).state;
            
            if ("1".equals(state)) {
                if (verifiedDrawable == null) {
                    verifiedDrawable = context.getResources().getDrawable(ThemeUtil.createTheme(context).tipsOnIcon);
                    // setCompoundDrawables draws nothing without bounds, so they are set here at
                    // 80% of the minimum size; a 40 by 40 icon is drawn at 32 by 32.
                    verifiedDrawable.setBounds(0, 0, (int) (verifiedDrawable.getMinimumWidth() * 0.8),
                            (int) (verifiedDrawable.getMinimumHeight() * 0.8));
                }
                
                tvtitle.setCompoundDrawables(null, null, verifiedDrawable, null);
                
            } else if ("0".equals(state)) {
                if (tipsDrawable == null) {
                    tipsDrawable = context.getResources().getDrawable(R.drawable.tips);
                    tipsDrawable.setBounds(0, 0, (int) (tipsDrawable.getMinimumWidth() * 0.8),
                            (int) (tipsDrawable.getMinimumHeight() * 0.8));
                }
                
                tvtitle.setCompoundDrawables(null, null, tipsDrawable, null);
            }
            
        }
        
        // Stores both positions on the row, keyed by the layout ids, so code that holds only the
        // view can recover which group and child it shows.
        convertView.setTag(R.layout.campusjobfragment_parentitem, groupPosition);
        convertView.setTag(R.layout.campusjobfragment_childitem, childPosition);

        return convertView;
    }
    
    @Override
    public final int getChildrenCount(int groupPosition) {
        
        return groups.get(groupPosition).list.size();
    }
    
    @Override
    public final Object getGroup(int groupPosition) {
        
        return null;
    }
    
    @Override
    public final int getGroupCount() {
        
        return groups.size();
    }
    
    @Override
    public final long getGroupId(int groupPosition) {
        
        return groupPosition;
    }
    
    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.campusjobfragment_parentitem, null);
        
        // Theme colours are looked up on each header bind, so the header text follows the current
        // theme.
        ThemeUtil.ThemeColors themeColors = ThemeUtil.createTheme(context);
        
        TextView tvtitle3 = (TextView) convertView.findViewById(R.id.tvtime_campusjobfragment_parentitem);
        tvtitle3.setTextColor(themeColors.themeColor);
        
        tvtitle3.setText(groups.get(groupPosition).holdTime);
        
        return convertView;
    }
    
    @Override
    public final boolean hasStableIds() {
        
        return false;
    }
    
    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    
}
