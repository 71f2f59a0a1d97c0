/*
 * Shows job rows for batch applying, each with a selection icon and a stacked set of label
 * drawables after the job name. The caller supplies the set of selected ids and keeps it. getView
 * reads that set on every bind, so later changes to it show once the list refreshes. A select-all
 * flag overrides the set. Rows already applied to get an extra label, lose the icon and use a
 * background without a selector. The adapter's own state only decides how rows look; changing
 * selection is left to the caller.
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
import com.obvalin.innervation.model.BatchDeliveryObject;
import com.obvalin.innervation.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class BatchDeliveryAdapter extends BaseAdapter {
    private List<BatchDeliveryObject> items;
    private Context context;
	/**
	 * When true, every row that is not yet applied shows the selected icon, whatever the id set
	 * holds.
	 */
	private boolean selectAll;
	private Set<String> selectedIds;

    public BatchDeliveryAdapter(List<BatchDeliveryObject> items, Context context, Set<String> selectedIds) {
        super();
        this.items = items;
        this.context = context;
		this.selectAll = false;
		this.selectedIds = selectedIds;
    }

	/**
	 * No refresh is triggered here; notifyDataSetChanged must follow for visible rows to change.
	 */
	public void setSelectAll(boolean selectAll) {
		this.selectAll = selectAll;
	}

	public boolean isSelectAll() {
		return selectAll;
	}

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_batch_delivery, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.item_batch_delivery_icon);
            holder.jobName = (TextView) convertView.findViewById(R.id.item_batch_delivery_tvJobName);
            holder.enterpriseName = (TextView) convertView.findViewById(R.id.item_bathc_delivery_tvEnterpriseName);
            holder.address = (TextView) convertView.findViewById(R.id.item_bathc_delivery_tvAddress);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BatchDeliveryObject batchDelivery = items.get(position);
        // 标签逻辑
        List<Integer> labels = new ArrayList<Integer>();
        if ("1".equals(batchDelivery.workMode)) {
            labels.add(R.drawable.laber1);
        } else if ("2".equals(batchDelivery.workMode)) {
            labels.add(R.drawable.laber2);
        } else if ("3".equals(batchDelivery.workMode)) {
            labels.add(R.drawable.laber3);
        }
        if ("1".equals(batchDelivery.isTutor)) {
            labels.add(R.drawable.laber4);
        }

		// An applied row has no selection icon. Both branches reset visibility and background,
		// because a recycled row may carry the other state.
		if ("1".equals(batchDelivery.applied)) {
            labels.add(R.drawable.batch_laber);
            holder.icon.setVisibility(View.INVISIBLE);
			convertView.setBackgroundResource(R.drawable.batch_listitem_noselector);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
			convertView.setBackgroundResource(R.drawable.hot_job_listitem_selector);
			// 选中图标逻辑
			if (selectAll) {
                holder.icon.setImageResource(R.drawable.batch_delivery_selected);
            } else {
				// Linear scan of the id set by equals. Each selected id is compared with this
				// row's id, and the first match marks the row as selected.
				if (selectedIds.size() > 0) {
					boolean isSelected = false;
					for (String id : selectedIds) {
						if (batchDelivery.id.equals(id)) {
							isSelected = true;
							break;
						}
					}
					if (isSelected) {
						holder.icon.setImageResource(R.drawable.batch_delivery_selected);
					} else {
						holder.icon.setImageResource(R.drawable.batch_delivery_no_selecte);
					}
				} else 	{
					 holder.icon.setImageResource(R.drawable.batch_delivery_no_selecte);
				} 
			}
			 
        }
        holder.jobName.setText(batchDelivery.name);
        // The drawables must be cleared for rows without labels, or a recycled row would keep the
        // previous row's labels.
        if (labels.isEmpty()) {
            holder.jobName.setCompoundDrawables(null, null, null, null);
        } else {
            holder.jobName.setCompoundDrawables(null, null, BitmapUtils.createLayeredDrawable(context, labels), null);
        }
        holder.enterpriseName.setText(batchDelivery.entName);
        // The address is shown with a fixed "地址：" prefix.
        holder.address.setText("地址：" + batchDelivery.address);
        return convertView;
    }

    private final class ViewHolder {
        public ImageView icon;
        public TextView jobName;
        public TextView enterpriseName;
        public TextView address;
    }
}
