/*
 * Binds HotJobObject records to rows that show the job name, employer, address, salary, and either
 * the publish time or a formatted distance. Recycled rows reuse a holder kept in the row's tag.
 * Label icons, chosen from the job's type, tutor flag and employer id, are merged into one layered
 * drawable at the right of the job name.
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

public final class HotJobAdapter extends BaseAdapter {
    
    private List<HotJobObject> jobs = null;
    
    private Context context;
    
    /**
     * Off by default. Once enableDistance sets it, this class has no way to turn it back off, and
     * only rows bound after the change show distances.
     */
    private boolean distanceMode;
    
    public HotJobAdapter(Context context, List<HotJobObject> jobs) {
        
        this.context = context;
        this.jobs = jobs;
    }
    
    private HotJobObject getJob(int position) {
        return jobs.get(position);
    }
    
    public final void enableDistance() {
        
        distanceMode = true;
    }
    
    @Override
    public final int getCount() {
        
        // A null list counts as empty, but getItem assumes the list is non-null.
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

        JobViewHolder holder = null;
        
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hot_job_listitem, null);
            holder = new JobViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tvJobName_hot_job_listitem);
            holder.entNameView = (TextView) convertView.findViewById(R.id.tvEnterpriseName_hot_job_listitem);
            holder.addressView = (TextView) convertView.findViewById(R.id.tvAddress_hot_job_listitem);
            holder.timeView = (TextView) convertView.findViewById(R.id.tvTime_hot_job_listitem);
            holder.salaryView = (TextView) convertView.findViewById(R.id.tvSalary_hot_job_listitem);
            convertView.setTag(holder);
        } else {
            holder = (JobViewHolder) convertView.getTag();
        }
        
        holder.nameView.setText(getJob(position).jobName);
        holder.entNameView.setText(getJob(position).entName);
        holder.addressView.setText(getJob(position).entContactAddress);
        
        if (!distanceMode) {
            holder.timeView.setText(getJob(position).pubTime);
        } else {
            holder.timeView.setText(getJob(position).getFormatDistance());
        }
        
        holder.salaryView.setText(getJob(position).getSalary());
        
        // Collects zero to three label ids: at most one for type "1", "2" or "3", one for isTutor
        // "1", and one for an entId that is neither empty nor "0". For example, type "2" with
        // isTutor "1" and entId "0" gives laber2 then laber4, in that order.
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
        
        // The empty case must clear the drawable; otherwise a recycled row would keep the labels
        // of the job it showed before.
        if (res.isEmpty()) {
            holder.nameView.setCompoundDrawables(null, null, null, null);
        } else {
            holder.nameView.setCompoundDrawables(null, null,
                    BitmapUtils.createLayeredDrawable(context, res), null);
        }
        
        return convertView;
    }
    
    private final class JobViewHolder {
        
        public TextView nameView;
        public TextView entNameView;
        public TextView addressView;
        public TextView timeView;
        public TextView salaryView;
    }
}
