/*
 * Last step of the picker: lists the districts of the city whose CityID came in the intent, read
 * with DistrictDao.getDistricts. Choices go to CityThreeItemClickListener and going back goes to
 * CityThreeBackListener, both given this activity. When the city has no districts the screen
 * returns at once. DistrictListAdapter inflates list_item_city rows and keeps each row's text view
 * in a holder stored in the view tag.
 */
package com.android.qqxd.p2psmalloan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.qqxd.p2psmalloan.db.DistrictDao;
import com.android.qqxd.p2psmalloan.entity.DistrictEntity;
import com.android.qqxd.p2psmalloan.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择区县
 */
public class CityThreeListActivity extends Activity {
	
	private ListView listView = null;
	List<DistrictEntity> districts = new ArrayList<DistrictEntity>();
	private DistrictListAdapter adapter = null;
	
	/**
	 * Taken from the cityName extra and returned unchanged when the city has no districts.
	 */
	String cityName = null;//市区
	String parentName;
	
	private TextView returnButton = null;//返回
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourceUtil.getResourceId(this.getApplication(), "layout", "activity_city_three"));
		
		this.listView = (ListView)this.findViewById(ResourceUtil.getResourceId(this.getApplication(), "id", "listView_cityThree"));
		this.returnButton = (TextView)this.findViewById(ResourceUtil.getResourceId(this.getApplication(), "id", "qqxd_city3_return"));
		
		// Without a CityID extra the id is 0, and whatever DistrictDao returns for 0 is listed.
		int cityId = this.getIntent().getIntExtra("CityID", 0);
		cityName = this.getIntent().getStringExtra("cityName");
		
		new DistrictDao();
		districts = DistrictDao.getDistricts(cityId);
		
		// With no districts, the city name goes back under "district" with RESULT_OK, the key
		// CityTwoListActivity reads. finish() only schedules the close, so the setup below still
		// runs on the empty list.
		if(districts.size()==0){
			setResult(RESULT_OK, new Intent().putExtra("district", cityName));
			finish();
		}
		
		// The adapter shares the districts list, so row n shows districts.get(n).getDisName().
		adapter = new DistrictListAdapter(this, districts);
		this.listView.setAdapter(adapter);
		
		//点击条目监听
		this.listView.setOnItemClickListener(new CityThreeItemClickListener(this));
		
		//返回上一步监听
		this.returnButton.setOnClickListener(new CityThreeBackListener(this));
	}
	
	/**
	 * 区县列表适配器
	 */
	final class DistrictListAdapter extends BaseAdapter{
		private Context context = null;
		private List<DistrictEntity> districts = null;
		
		public DistrictListAdapter(Context context, List<DistrictEntity> districts){
			this.context = context;
			this.districts = districts;
		}
		
		@Override
		public final int getCount() {
			return districts.size();
		}

		@Override
		public final Object getItem(final int position) {
			return districts.get(position);
		}

		@Override
		public final long getItemId(final int position) {
			// The position serves as the id; getItem returns the DistrictEntity at that same
			// position.
			return position;
		}

		@Override
		public final View getView(final int position, View convertView, final ViewGroup parent) {
            DistrictViewHolder holder = null;
            
            // A new row is inflated only when no recycled view is passed in; otherwise the holder
            // stored in the view's tag is reused.
            if (convertView == null) {
                holder = new DistrictViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                		ResourceUtil.getResourceId(CityThreeListActivity.this.getApplication(), "layout", "list_item_city"), null);
                holder.textView = (TextView) convertView.findViewById(ResourceUtil.getResourceId(CityThreeListActivity.this.getApplication(), "id", "textView_city"));
                convertView.setTag(holder);
            } else {
            	holder = (DistrictViewHolder) convertView.getTag();
            }
            
            holder.textView.setText(this.districts.get(position).getDisName());

            return convertView;
		}
	}
	
	/**
	 * Caches the row's text view so that recycled rows need no lookup.
	 */
	final class DistrictViewHolder {
		TextView textView;
	}
}
