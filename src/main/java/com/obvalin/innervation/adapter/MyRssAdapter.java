/*
 * Binds the user's subscription list, one MyRssInfo per row, into the myrss_adapter layout.
 * Tapping either the first or the second area opens EnterpriseHomeActivity for that row's entId,
 * and tapping the tag opens a confirm dialog. The tag click records the row's entId and type in
 * selectedEntId and selectedType, and ConfirmCancelClickListener later reads those fields and
 * hands them to the OnConcernCancelListener. Logos come from imgUrl through AQuery, or from a
 * bundled icon picked by type when the URL is empty.
 */
package com.obvalin.innervation.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.EnterpriseHomeActivity;
import com.obvalin.innervation.activity.MyRssActivity;
import com.obvalin.innervation.model.MyRssInfo;
import com.obvalin.innervation.view.JobDialog;

import java.util.ArrayList;

/**
 * 我的订阅listview适配器
 * 
 */
public final class MyRssAdapter extends BaseAdapter {

	public interface OnConcernCancelListener {
		void onCancelConcern(String entId, int type);
	}

	private Activity activity;

	private ArrayList<MyRssInfo> rssList;

	private AQuery aQuery;

	/**
	 * May be null; in that case ConfirmCancelClickListener only closes the dialog.
	 */
	OnConcernCancelListener cancelListener;
	/**
	 * Holds the selection of the row whose tag was tapped last. It is null and -1 until the first
	 * tap and is overwritten by each later tap.
	 */
	public String selectedEntId = null;
	public int selectedType = -1;

	public MyRssAdapter(Activity activity, ArrayList<MyRssInfo> rssList,
			OnConcernCancelListener cancelListener) {
		this.activity = activity;
		this.rssList = rssList;
		this.aQuery = new AQuery(this.activity);
		this.cancelListener = cancelListener;
	}

	@Override
	public int getCount() {
		return rssList == null ? 0 : rssList.size();
	}

	@Override
	public Object getItem(int position) {
		return rssList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyRssViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity).inflate(
					R.layout.myrss_adapter, null);
			holder = new MyRssViewHolder();
			holder.firstView = convertView.findViewById(R.id.myrss_first);
			holder.secondView = convertView.findViewById(R.id.myrss_second);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.myrss_name);
			holder.logoView = (ImageView) convertView
					.findViewById(R.id.enterprise_logo);
			holder.rssTagView = (TextView) convertView
					.findViewById(R.id.is_rss);
			// convertView也能添加标签，所以用holder把各个widget都加上
			convertView.setTag(holder);
		} else {
			holder = (MyRssViewHolder) convertView.getTag();
		}
		// A new listener is created on every bind, so a recycled row always opens the entId of its
		// current position.
		EnterpriseClickListener listener = new EnterpriseClickListener(
				this.rssList.get(position).entId);
		holder.firstView.setOnClickListener(listener);
		holder.secondView.setOnClickListener(listener);

		// 每个控件对应的数据
		holder.nameView.setText(rssList.get(position).subName);
		// 只显示已订阅
		holder.rssTagView.setText(R.string.have_concern);
		holder.rssTagView.setOnClickListener(new ConcernCancelClickListener(rssList.get(position)));

		// With no imgUrl, types 1, 2 and 3 each pick a bundled icon and any other type sets no
		// image here; a non-empty URL is loaded through AQuery with memory and file caching.
		if (TextUtils.isEmpty(rssList.get(position).imgUrl)) {
			if (rssList.get(position).type == 1) {
				holder.logoView.setImageResource(R.drawable.icon_systemnote);
			}else if(rssList.get(position).type == 2){
				holder.logoView.setImageResource(R.drawable.icon_s_classroom);
			}else if (rssList.get(position).type == 3) {
				holder.logoView.setImageResource(R.drawable.icon_compnyrecruit);
			}
		} else {
			aQuery.id(holder.logoView).image(rssList.get(position).imgUrl, true, true);
		}
		return convertView;
	}

	final class ConcernCancelClickListener implements View.OnClickListener {

		final MyRssAdapter adapter = MyRssAdapter.this;

		private MyRssInfo rssInfo = null;

		public ConcernCancelClickListener(MyRssInfo rssInfo) {
			this.rssInfo = rssInfo;
		}
		
		@Override
		public void onClick(View v) {
			// The selection is saved on the adapter rather than passed to the dialog buttons, so
			// the confirm listener reads whichever row was tapped last.
			MyRssAdapter.this.selectedEntId = this.rssInfo.entId;
			MyRssAdapter.this.selectedType = this.rssInfo.type;
			JobDialog dialog = new JobDialog(MyRssAdapter.this.activity);
			dialog.setTitle("您将取消关注\"" + this.rssInfo.subName + "\"");
			dialog.setNegativeButton("我点错了！", new DismissClickListener(this));
			dialog.setPositiveButton("确定", new ConfirmCancelClickListener(this));
			dialog.show();
		}
		
	}

	final class EnterpriseClickListener implements View.OnClickListener {

		private String entId;

		public EnterpriseClickListener(String entId) {
			this.entId = entId;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MyRssAdapter.this.activity,
					EnterpriseHomeActivity.class);
			intent.putExtra("entId", this.entId);
			// MyRssActivity.maxItems serves as the request code, so results from
			// EnterpriseHomeActivity come back to the activity under that value.
			MyRssAdapter.this.activity.startActivityForResult(intent,
					MyRssActivity.maxItems);
		}

	}

	private final class MyRssViewHolder {
		public View firstView;
		public View secondView;
		public ImageView logoView;
		public TextView nameView;
		public TextView rssTagView;
	}

}
