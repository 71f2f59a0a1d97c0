/*
 * Middle step of the picker: lists the cities of the province given by the ProID extra, then
 * passes the district step's answer back up as cityName, mDistrictName and mCityName with
 * RESULT_OK. Some province ids change the flow: ids 1, 2, 9 and 27 clear the province name, and
 * ids 33 and 34 return the province name as cityName at once. Row clicks and going back go to
 * CityTwoItemClickListener and CityTwoBackListener.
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
import com.android.qqxd.p2psmalloan.entity.CityEntity;
import com.android.qqxd.p2psmalloan.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择市区
 */
public class CityTwoListActivity extends Activity {
	
	private ListView listView = null;
	List<CityEntity> cities = new ArrayList<CityEntity>();
	private CityListAdapter adapter = null;
	
	String proName;//省份名
	/**
	 * This field, not the local of the same name in onActivityResult, is what goes back as
	 * mCityName.
	 */
	String cityName;//市区名
	private TextView returnButton = null;//返回
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		//获取市区信息，设置返回值
		if(data!=null){
			String cityName = data.getExtras().getString("district");//区县名
			String mDistrictName = data.getExtras().getString("mDistrictName");//区县名
			setResult(RESULT_OK, new Intent().putExtra("cityName", cityName).putExtra("mDistrictName", mDistrictName).putExtra("mCityName", this.cityName));
			this.finish();
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourceUtil.getResourceId(this.getApplication(), "layout", "activity_city_two"));
		
		this.listView = (ListView)this.findViewById(ResourceUtil.getResourceId(this.getApplication(), "id", "listView_citytwo"));
		this.returnButton = (TextView)this.findViewById(ResourceUtil.getResourceId(this.getApplication(), "id", "qqxd_city2_return"));
		
		proName = this.getIntent().getStringExtra("proName");
		// Defaults to 0 when the extra is missing.
		int proId = this.getIntent().getIntExtra("ProID", 0);
		
		// Ids 33 and 34 are not in this set, so the name they return below is the one from the
		// intent.
		if(proId==1 || proId==2 || proId==9 || proId==27){
			proName = "";
		}
		
		// finish() only schedules the close, so the city list for these ids is still queried and
		// bound below.
		if(proId==33 || proId==34){
			setResult(RESULT_OK, new Intent().putExtra("cityName", proName));
			this.finish();
		}
		
		new DistrictDao();
		cities = DistrictDao.getCities(proId);
		
		adapter = new CityListAdapter(this, cities);
		this.listView.setAdapter(adapter);
		
		//点击条目监听
		this.listView.setOnItemClickListener(new CityTwoItemClickListener(this));
		
		//返回上一步监听
		this.returnButton.setOnClickListener(new CityTwoBackListener(this));
	}
	
	/**
	 * 市区列表适配器
	 */
	final class CityListAdapter extends BaseAdapter{
		private Context context = null;
		private List<CityEntity> cities = null;
		
		public CityListAdapter(Context context, List<CityEntity> cities){
			this.context = context;
			this.cities = cities;
		}
		
		@Override
		public final int getCount() {
			// The row count follows the shared cities list; each row shows
			// cities.get(position).getCityName().
			return cities.size();
		}

		@Override
		public final Object getItem(final int position) {
			return null;
		}

		@Override
		public final long getItemId(final int position) {
			return 0;
		}

		@Override
		public final View getView(final int position, View convertView, final ViewGroup parent) {
            CityViewHolder holder = null;
            
            // A new row is inflated only when no recycled view is passed in; otherwise the holder
            // stored in its tag is reused.
            if (convertView == null) {
                holder = new CityViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                		ResourceUtil.getResourceId(CityTwoListActivity.this.getApplication(), "layout", "list_item_city"), null);
                holder.textView = (TextView) convertView.findViewById(ResourceUtil.getResourceId(CityTwoListActivity.this.getApplication(), "id", "textView_city"));
                convertView.setTag(holder);
            } else {
            	holder = (CityViewHolder) convertView.getTag();
            }
            
            holder.textView.setText(this.cities.get(position).getCityName());

            return convertView;
		}
	}
	
	/**
	 * Caches the row's text view so that recycled rows need no lookup.
	 */
	final class CityViewHolder {
		TextView textView;
	}
}
