package com.obvalin.innervation.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.NotificationInfo;

import java.sql.Timestamp;
import java.util.List;

/**
 * 消息通知适配器
 * 
 */

public final class NotificationAdapter extends BaseAdapter {

	private Context context = null;

	private List<NotificationInfo> infos = null;

	public NotificationAdapter(Context context, List<NotificationInfo> infos) {
		this.context = context;
		this.infos = infos;
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * 格式化消息时间
	 * @return 根据系统时间和消息时间差 格式化消息时间
	 */
	public static String formatTime(NotificationInfo data){
		// Timestamp.valueOf expects "yyyy-[m]m-[d]d hh:mm:ss[.f...]" and throws
		// IllegalArgumentException otherwise. Age is measured against the server's sysTime, not
		// the device clock.
		long mAuditTime = Timestamp.valueOf(data.auditTime).getTime(); //毫秒
		long mSysTime = Timestamp.valueOf(data.sysTime).getTime(); 
		long mCurrentTime = mSysTime - mAuditTime ; // 当前系统时间与消息时间之差 （毫秒）
		
		/*
		 * 如果以毫秒为单位进行计算 则
		 * 一分钟：60*1000毫秒
		 * 一小时：60*1000*60毫秒
		 * 一天 ：60*1000*60*24毫秒
		 */
		if(mCurrentTime < (1000*60)){
			// 小于一分钟以秒为单位
			return (((mCurrentTime*60)/(1000*60)) + "秒前"); 
		}else if(mCurrentTime < (1000*60*60)){
			// 小于一小时以分钟为单位
			return ((mCurrentTime/(1000*60)) + "分钟前"); 
		} else if (mCurrentTime < (1000 * 60 * 60 * 24)) {
			// 小于一天以小时为单位
			return ((mCurrentTime/(1000*60*60)) + "小时前"); 
		}else if (mCurrentTime < ((long)1000*60*60*24*30)){ // long值有可能超过int范围
			// 近期消息我们只显示一个月的，超过一个月的为默认显示
			return ((mCurrentTime/(1000*60*60*24)) + "天前"); 
		}else{ 
			// Thirty days or older: shows only the text before the first space of auditTime, i.e.
			// the date part.
			return (data.auditTime.split(" ")[0]);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NotificationViewHolder holder = null;
		NotificationInfo data = infos.get(position);
		if (convertView == null) {
			holder = new NotificationViewHolder();
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater
					.inflate(R.layout.notificationitem, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tvTop_notificationitem);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tvTime_notificationitem);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tvBottom_notificationitem);
			holder.batchView = (TextView) convertView.findViewById(R.id.tvBottom_notificationitem_batchDelivery);
			convertView.setTag(holder);
		} else {
			holder = (NotificationViewHolder) convertView.getTag();
		}
		// 补充控件的内容。
		if (data != null) {
			// formatTime runs only when both time strings are non-empty, because Timestamp.valueOf
			// rejects empty input.
			if(!TextUtils.isEmpty(data.auditTime) && !TextUtils.isEmpty(data.sysTime)){
				String timeText = formatTime(data);
				holder.timeView.setText(timeText);
			}
			// Only "0" counts as unread and is shown bold and black. Any other value, including
			// null, is shown as read.
			if("0".equals(data.isRead)){
				holder.contentView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
				holder.contentView.setTextColor(context.getResources().getColor(R.color.black));
				holder.batchView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				holder.batchView.setTextColor(context.getResources().getColor(R.color.black));
			}else{
				holder.contentView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				holder.titleView.setTextColor(context.getResources().getColor(R.color.darkgrey));
				holder.contentView.setTextColor(context.getResources().getColor(R.color.gray));
				holder.batchView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				holder.batchView.setTextColor(context.getResources().getColor(R.color.gray));
			}
			// 标题
			holder.titleView.setText(data.msgtypedesc);
			
			// 如果是批量投递则隐藏普通内容，显示批量投递内容
			if("3".equals(data.linktype)){
				holder.contentView.setVisibility(View.GONE);
				holder.batchView.setVisibility(View.VISIBLE);
				holder.batchView.setText(data.summary);
			}else if("4".equals(data.linktype)){
				holder.contentView.setVisibility(View.GONE);
				holder.batchView.setVisibility(View.VISIBLE);
				String str = data.summary;
				// 寻找 中文逗号的位置
				if(str.indexOf("，") != -1){
					str = str.substring(0, str.indexOf("，") );
				}
				holder.batchView.setText(str);
			}
			else{
				holder.batchView.setVisibility(View.GONE);
				holder.contentView.setVisibility(View.VISIBLE);
				// 消息内容
				holder.contentView.setText(data.summary);
			}
		} else {
			// For a null item only the title and content are cleared.
			holder.titleView.setText("");
			holder.contentView.setText("");
		}
		return convertView;
	}

	private final class NotificationViewHolder {
		TextView titleView;
		TextView timeView;
		TextView contentView;
		TextView batchView;
	}
}
