/*
 * Lets the user pick one of twelve built-in backgrounds from a grid and save the choice to the
 * server. The static resourceIds table maps background ids 1 to 12 to drawables, and
 * getBackgroundResource exposes that lookup to other code. BackgroundAdapter maps grid position p
 * to id p+1 and marks the tile whose id equals currentBackground, which starts from
 * HomeFragment.userInfo. Grid taps and the save label are handled by listener classes given this
 * activity, and saveBackground sends the request whose reply goes to BackgroundSaveCallback.
 */
package com.obvalin.innervation.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.parser.SaveUserIndividuationParser;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.ButtonStyleUtil.Style;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.TimeoutQuery;

public class BackgroundListActivity extends BaseActivity {
	TextView saveButton;
	BackgroundAdapter adapter = new BackgroundAdapter();
	/**
	 * Field initializers run when the activity is constructed, before onCreate, so
	 * HomeFragment.userInfo must already be set by then.
	 */
	int currentBackground = HomeFragment.userInfo.getBackground();
	private GridView gridView;
	private TitleBar titleBar;
	private LayoutInflater inflater;

	/**
	 * 背景图id与实际背景图片资源的对应关系
	 */
	public static SparseIntArray resourceIds = new SparseIntArray();
	static {
		resourceIds.put(1, R.drawable.user_bg_01);
		resourceIds.put(2, R.drawable.user_bg_02);
		resourceIds.put(3, R.drawable.user_bg_03);
		resourceIds.put(4, R.drawable.user_bg_04);
		resourceIds.put(5, R.drawable.user_bg_05);
		resourceIds.put(6, R.drawable.user_bg_06);
		resourceIds.put(7, R.drawable.user_bg_07);
		resourceIds.put(8, R.drawable.user_bg_08);
		resourceIds.put(9, R.drawable.user_bg_09);
		resourceIds.put(10, R.drawable.user_bg_10);
		resourceIds.put(11, R.drawable.user_bg_11);
		resourceIds.put(12, R.drawable.user_bg_12);
	}

	/**
	 * SparseIntArray.get returns 0 for an unmapped id, so ids like 0 or 13 give resource 0.
	 */
	public static int getBackgroundResource(int backgroundId) {
		return resourceIds.get(backgroundId);
	}

	/**
	 * 保存选中的背景图到服务器
	 */
	void saveBackground(int backgroundId) {
		// The loading view is shown and the save label is disabled before sending, so a second tap
		// cannot start another save while this one is in flight.
		showLoading();
		ViewUtils.setEnabled(saveButton, false);
		RequestSender sender = new RequestSender();
		TimeoutQuery query = new TimeoutQuery(this);
		SaveUserIndividuationParser.MyRequestBody request = new SaveUserIndividuationParser.MyRequestBody();
		// The chosen id is sent as a string.
		request.setParameter(1, String.valueOf(backgroundId));
		sender.send("http://203.0.113.1:8088/", request, query,
				new BackgroundSaveCallback(this));
	}

	/**
	 * gridview的Adapater
	 * 
	 */
	final class BackgroundAdapter extends BaseAdapter {

		@Override
		public final int getCount() {
			// Always 12, the number of entries in resourceIds.
			return resourceIds.size();
		}

		@Override
		public final Object getItem(int position) {
			// Returns the drawable resource id, not the background id; position 0 gives
			// user_bg_01.
			return resourceIds.get(position + 1);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows keep their ViewHolder in the view tag, so findViewById runs only when
			// a row is first inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				// Inflating with a null parent means the root layout params in the row layout are
				// not applied.
				convertView = inflater.inflate(
						R.layout.background_list_adapter, null);
				holder.image = (ImageView) convertView
						.findViewById(R.id.bg_item);
				holder.selectTag = (ImageView) convertView
						.findViewById(R.id.select_tag);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.image.setImageResource(getBackgroundResource(position + 1));
			// Only the tile whose id p+1 equals currentBackground shows the selection mark; for
			// example, with background 3 only position 2 shows it.
			if (currentBackground == position + 1) {
				holder.selectTag.setVisibility(View.VISIBLE);
			} else {
				holder.selectTag.setVisibility(View.GONE);
			}
			return convertView;
		}

		final class ViewHolder {
			public ImageView image;
			public ImageView selectTag;
		}
	}

	@Override
	public final void onLoadData() {
		titleBar.applyTheme();
		ButtonStyleUtil.applyStyle(currentActivity, saveButton, Style.FOUR);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.background_list_activity);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		titleBar = new TitleBar(this, findViewById(R.id.title_bar),
				R.string.change_user_background);
		// setRightLabel returns the label view, which doubles as the save button and is styled in
		// onLoadData.
		saveButton = titleBar.setRightLabel(R.string.save,
				new BackgroundConfirmClickListener(this));

		gridView = (GridView) findViewById(R.id.bg_grid);
		gridView.setOnItemClickListener(new BackgroundItemClickListener(this));
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

	}
}
