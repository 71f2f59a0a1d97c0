/*
 * Binds HotJobObject records to two row layouts in one list: jobs whose isTop is "0" get the full
 * hot job row, and any other value gets the shorter top job row. The adapter reports a single view
 * type, so a recycled view may come from either layout. Each branch therefore checks the holder
 * type on the tag and inflates a fresh row when it does not match. Top rows also choose between a
 * divider and a line by looking at the next job.
 */
package com.obvalin.innervation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.HotJobObject;
import com.obvalin.innervation.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public final class TopHotJobAdapter extends BaseAdapter {
    
    private List<HotJobObject> jobs = null;
    
    private Context context;
	private boolean distanceMode;
    
    public TopHotJobAdapter(Context context, List<HotJobObject> jobs) {
        
        this.context = context;
        this.jobs = jobs;
    }
    
    private HotJobObject getJob(int position) {
        return jobs.get(position);
    }
    
    @Override
    public final int getCount() {
        
        // A null list counts as empty, but the other methods assume the list is non-null.
        return jobs == null ? 0 : jobs.size();
    }
    
    @Override
    public final Object getItem(int position) {
        
        return getJob(position);
    }
    
    @Override
    public final long getItemId(int position) {
        
        return position;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        
        // Only exactly "0" picks the ordinary layout; null or any other value falls through to the
        // top layout.
        if("0".equals(getJob(position).isTop)) {
            
            HotJobViewHolder noHotJobViewHolder = null;
            
            // Reuse needs a matching holder type, so a recycled top row is discarded and an
            // ordinary row is inflated in its place.
            if(convertView == null||!(convertView.getTag() instanceof HotJobViewHolder)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.hot_job_listitem, null);
                noHotJobViewHolder = new HotJobViewHolder();
                noHotJobViewHolder.nameView = (TextView) convertView.findViewById(R.id.tvJobName_hot_job_listitem);
                noHotJobViewHolder.entNameView = (TextView) convertView.findViewById(R.id.tvEnterpriseName_hot_job_listitem);
                noHotJobViewHolder.addressView = (TextView) convertView.findViewById(R.id.tvAddress_hot_job_listitem);
                noHotJobViewHolder.timeView = (TextView) convertView.findViewById(R.id.tvTime_hot_job_listitem);
                noHotJobViewHolder.salaryView = (TextView) convertView.findViewById(R.id.tvSalary_hot_job_listitem);
                convertView.setTag(noHotJobViewHolder);
            } else {
                noHotJobViewHolder = (HotJobViewHolder) convertView.getTag();
            }
            
            noHotJobViewHolder.nameView.setText(getJob(position).jobName);
            noHotJobViewHolder.entNameView.setText(getJob(position).entName);
            noHotJobViewHolder.addressView.setText(getJob(position).entContactAddress);
            
            if (!distanceMode) {
                noHotJobViewHolder.timeView.setText(getJob(position).pubTime);
            } else {
                noHotJobViewHolder.timeView.setText(getJob(position).getFormatDistance());
            }
            
            noHotJobViewHolder.salaryView.setText(getJob(position).getSalary());
            
            // Follows the same label rules as the plain hot job list: at most one type label, plus
            // tutor and employer labels. For example, type "3" with entId "12" gives laber3 then
            // laber5.
            List<Integer> res = new ArrayList<Integer>();
            
            if ("1".equals(getJob(position).type)) {
                res.add(R.drawable.laber1);
            } else if ("2".equals(getJob(position).type)) {
                res.add(R.drawable.laber2);
            } else if ("3".equals(getJob(position).type)) {
                res.add(R.drawable.laber3);
            }
            
            if ("1".equals(getJob(position).isTutor)) {
                res.add(R.drawable.laber4);
            }
            
            if (!TextUtils.isEmpty(getJob(position).entId)
                    && !"0".equals(getJob(position).entId)) {
                res.add(R.drawable.laber5);
            }
            
            // Clearing on empty keeps a recycled row from showing the previous job's labels.
            if (res.isEmpty()) {
                noHotJobViewHolder.nameView.setCompoundDrawables(null, null, null, null);
            } else {
                noHotJobViewHolder.nameView.setCompoundDrawables(null, null,
                        BitmapUtils.createLayeredDrawable(context, res), null);
            }
        } else {
            
            TopJobViewHolder hotJobViewHolder;
            
            // A recycled view whose tag is a HotJobViewHolder is dropped and replaced with a fresh
            // top row.
            if(convertView == null||!(convertView.getTag() instanceof TopJobViewHolder)) {
                
                convertView = LayoutInflater.from(context).inflate(R.layout.top_job_listitem, null);
                
                hotJobViewHolder = new TopJobViewHolder();
                hotJobViewHolder.nameView = (TextView) convertView.findViewById(R.id.tvJobName_top_job_listitem);
                hotJobViewHolder.entNameView = (TextView) convertView.findViewById(R.id.tvEnterpriseName_top_job_listitem);
                hotJobViewHolder.salaryView = (TextView) convertView.findViewById(R.id.tvSalary_top_job_listitem);
                convertView.setTag(hotJobViewHolder);
            } else {
                hotJobViewHolder = (TopJobViewHolder) convertView.getTag();
            }
            
            hotJobViewHolder.nameView.setText(getJob(position).jobName);
            hotJobViewHolder.entNameView.setText(getJob(position).entName);
            hotJobViewHolder.salaryView.setText(getJob(position).getSalary());
            
            // The last row has no following job, so it always shows the divider and not the line.
            if(getCount() > position + 1) {
                // Shows the line instead of the divider only when this row is top ("1") and the
                // next row is ordinary ("0"). With isTop values "1", "1", "0", row 0 shows the
                // divider and row 1 shows the line, marking the end of the top block.
                if("1".equals(getJob(position).isTop) && "0".equals(getJob(position + 1).isTop)) {
                    convertView.findViewById(R.id.divider_top_job_listitem).setVisibility(View.GONE);
                    convertView.findViewById(R.id.line_top_job_listitem).setVisibility(View.VISIBLE);
                } else {
                    convertView.findViewById(R.id.divider_top_job_listitem).setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.line_top_job_listitem).setVisibility(View.GONE);
                }
            } else {
                convertView.findViewById(R.id.divider_top_job_listitem).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.line_top_job_listitem).setVisibility(View.GONE);
            }
        }
        
        return convertView;
    }
    
    /**
     * Holder for the ordinary layout; its type on the tag also decides whether a recycled view
     * fits the ordinary branch.
     */
    private final class HotJobViewHolder {
        
        public TextView nameView;
        public TextView entNameView;
        public TextView addressView;
        public TextView timeView;
        public TextView salaryView;
    }
    
    /**
     * Holder for the top layout; its type on the tag tells the top branch that a recycled view can
     * be reused.
     */
    private final class TopJobViewHolder {
        
        public TextView nameView;
        public TextView entNameView;
        public TextView salaryView;
    }
}
