/*
 * Supplies list rows for a list of Attachment entries, each row showing the attachment's title and
 * a status icon. The adapter keeps a reference to the caller's list rather than a copy, so changes
 * to that list appear on the next redraw. getView inflates a row only when no recycled view is
 * passed in, and stores its two child views in a holder set as the view's tag. Recycled rows get
 * the holder back from the tag instead of looking the views up again.
 */
package com.android.qqxd.p2psmalloan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.qqxd.p2psmalloan.entity.Attachment;
import com.android.qqxd.p2psmalloan.util.ResourceUtil;

import java.util.List;

/**
 *
 * 描述：附件列表适配器
 */
public final class AttachmentAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Attachment> attachments;
	private Context context;
	
	public AttachmentAdapter(Context context, List<Attachment> attachments) {
		this.attachments = attachments;
		this.context = context;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows and getView's null branch
		// is not normally reached.
		return attachments != null ? attachments.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return attachments != null ? attachments.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AttachmentViewHolder holder;
		
		if (convertView == null){
			holder = new AttachmentViewHolder();
			
			// Layout, id and drawable ids come from ResourceUtil by type and name strings rather
			// than generated constants; the row is inflated with no parent.
			convertView = inflater.inflate(ResourceUtil.getResourceId(context.getApplicationContext(), "layout", "qqxd_list_item_attachment"), null);
			holder.titleView		= (TextView)	  convertView.findViewById(ResourceUtil.getResourceId(context.getApplicationContext(), "id", "textView_title"));
			holder.statusView		= (ImageView) convertView.findViewById(ResourceUtil.getResourceId(context.getApplicationContext(), "id", "imageView_status"));
			
			convertView.setTag(holder);
		}else{
			holder = (AttachmentViewHolder) convertView.getTag();
		}
		
		if(attachments != null){
			Attachment attachment = attachments.get(position);
			holder.titleView.setText(attachment.title);
			// Status -1, 0 and 1 pick the notice, ask and right drawables. Any other value sets no
			// image, so a recycled row keeps whatever icon it showed before.
			switch (attachment.status) {
			case -1:
				holder.statusView.setImageResource(ResourceUtil.getResourceId(context.getApplicationContext(), "drawable", "qqxd_img_notice"));
				break;
			case 0:
				holder.statusView.setImageResource(ResourceUtil.getResourceId(context.getApplicationContext(), "drawable", "qqxd_img_ask"));
				break;
			case 1:
				holder.statusView.setImageResource(ResourceUtil.getResourceId(context.getApplicationContext(), "drawable", "qqxd_img_right"));
				break;
			}
		}else{
			convertView = null;
		}
		
		return convertView;
	}
	
	final class AttachmentViewHolder{
		public TextView titleView;
		public ImageView statusView;
	}
}
