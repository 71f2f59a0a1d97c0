/*
 * Binds NewsPaper entries into newspaper_item rows that show the title, the cost, two text fields,
 * a themed recent-focus line and a cover image loaded through AQuery. Each bind attaches fresh
 * click listeners. The try-read button and the recent-focus line both open
 * NewsPaperDetailsActivity, and the order button, while the paper is not yet subscribed, starts
 * the subscribe flow through SubscribeClickListener. The activity, papers and holder fields are
 * package-visible so those helper classes can reach them.
 */
package com.obvalin.innervation.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.NewsPaperActivity;
import com.obvalin.innervation.model.NewsPaper;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.ThemeUtil;

import java.util.ArrayList;

/**
 * 报刊订阅listview 自定义数据适配器
 * 
 */

public final class NewsPaperAdapter extends BaseAdapter {

	protected Handler handler = new Handler();

	NewsPaperActivity activity;

	ArrayList<NewsPaper> papers;

	/**
	 * Reassigned on each getView call, so it refers to the holder of the row bound most recently;
	 * SubscribeSuccessRunnable styles that holder's orderView.
	 */
	NewsPaperViewHolder holder = null;

	private LayoutInflater inflater;

	private AQuery aQuery;

	private ThemeUtil.ThemeColors theme;

	public NewsPaperAdapter(NewsPaperActivity activity,
			ArrayList<NewsPaper> papers) {
		this.inflater = LayoutInflater.from(activity);
		this.papers = papers;
		this.activity = activity;
		aQuery = new AQuery(activity);
		// Theme colours are read once here and reused for every row's recent-focus text.
		this.theme = ThemeUtil.createTheme(activity);
	}

	/**
	 * Only replaces the list reference; the rows change on screen after notifyDataSetChanged is
	 * called.
	 */
	public void setPapers(ArrayList<NewsPaper> papers) {
		this.papers = papers;
	}

	@Override
	public int getCount() {
		return papers.size();
	}

	@Override
	public Object getItem(int position) {
		return papers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 重用convertView
		holder = null;
		if (convertView == null) {
			holder = new NewsPaperViewHolder();
			convertView = inflater.inflate(R.layout.newspaper_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tvtitle_newspaperitem);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tvcontent_newspaperitem);
			holder.costView = (TextView) convertView
					.findViewById(R.id.tvCost_newspaperitem);
			holder.updateView = (TextView) convertView
					.findViewById(R.id.tvUpdate_newspaperitem);
			holder.recentView = (TextView) convertView
					.findViewById(R.id.tvRecent_newpaperitem);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.ivLeft_newspaperitem);
			holder.orderView = (TextView) convertView
					.findViewById(R.id.btnorder_newspaperitem);
			holder.tryReadView = (TextView) convertView
					.findViewById(R.id.btnTryRead_newspaper);
			convertView.setTag(holder);
		}
		// Read back from the tag in both branches, so a freshly inflated row and a recycled one go
		// through the same path.
		holder = (NewsPaperViewHolder) convertView.getTag();

		ButtonStyleUtil.applyStyle(activity, holder.tryReadView, ButtonStyleUtil.Style.SIX);

		NewsPaper data = papers.get(position);
		if (data != null) {
			holder.titleView.setText(data.title);
			holder.costView.setText(data.costs);
			holder.updateView.setText(data.content);
			holder.contentView.setText(data.msgContent);
			// 刊物近期看点
			holder.recentView.setTextColor(theme.themeColor);
			holder.recentView.setText("【近期看点】" + data.recentFocus);
			aQuery.id(holder.imageView).image(data.img, true, true);
		}

		// Both branches reset the text, colour, enabled state, style and listener, because a
		// recycled row may carry the other state; a subscribed row drops its click listener
		// entirely.
		if (data.isSubscribed) {
			holder.orderView.setText("已订阅");
			holder.orderView.setTextColor(activity.getResources().getColor(
					R.color.gray));
			holder.orderView.setEnabled(false);
			holder.orderView.setOnClickListener(null);
			ButtonStyleUtil.setDisabledStyle(activity, holder.orderView, ButtonStyleUtil.Style.SIX);
		} else {
			holder.orderView.setText("立即订阅");
			holder.orderView.setEnabled(true);
			holder.orderView.setTextColor(activity.getResources().getColor(
					R.color.white));
			ButtonStyleUtil.applyStyle(activity, holder.orderView, ButtonStyleUtil.Style.SIX);
			// The row index is passed on, and SubscribeVerifyCallback later adds 1 to it to form
			// the product code.
			holder.orderView.setOnClickListener(new SubscribeClickListener(
					NewsPaperAdapter.this, position));
		}

		// Both listeners get the paper and its row index, and they differ only in the type extra
		// they send to the details screen.
		holder.tryReadView.setOnClickListener(new TryReadClickListener(
				NewsPaperAdapter.this, data, position));
		// 近期焦点
		holder.recentView.setOnClickListener(new RecentFocusClickListener(
				NewsPaperAdapter.this, data, position));

		return convertView;
	}

	final class NewsPaperViewHolder {
		public TextView titleView;
		public TextView contentView;
		public TextView costView;
		public TextView updateView;
		public TextView recentView;
		public ImageView imageView;
		public TextView orderView;
		public TextView tryReadView;
	}

}
