/*
 * First step of a province, city and district picker: lists the provinces from DistrictDao and,
 * when the next step comes back with data, forwards its city and district names plus proName to
 * the caller and closes. Row clicks and the back text view go to listener classes that are given
 * this activity. ProvinceListAdapter reuses row views through a holder kept in each view's tag.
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
import com.android.qqxd.p2psmalloan.entity.ProvinceEntity;
import com.android.qqxd.p2psmalloan.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择省份
 */
public class CityOneListActivity extends Activity {
	
	private ListView listView = null;
	List<ProvinceEntity> provinces = new ArrayList<ProvinceEntity>();
	private ProvinceListAdapter adapter = null;
	/**
	 * Returned as mProName with whatever value it holds when the child's result arrives.
	 */
	String proName;//省份名
	
	private TextView returnButton = null;//返回
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//获取市区信息，设置返回值
		if(data!=null){
			String cityName = data.getExtras().getString("cityName");
			String mDistrictName = data.getExtras().getString("mDistrictName");//区县名
			String mCityName = data.getExtras().getString("mCityName");//市名
			// The caller gets result code 1, not RESULT_OK, and the child's three values are
			// copied through under the same keys.
			setResult(1, new Intent().putExtra("cityName", cityName).putExtra("mDistrictName", mDistrictName).putExtra("mCityName", mCityName).putExtra("mProName", proName));
			System.out.println("cityName::" + cityName);
			this.finish();
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourceUtil.getResourceId(this.getApplication(), "layout", "activity_city_one"));
		
		this.listView = (ListView)this.findViewById(ResourceUtil.getResourceId(this.getApplication(), "id", "listView_cityOne"));
		this.returnButton = (TextView)this.findViewById(ResourceUtil.getResourceId(this.getApplication(), "id", "qqxd_city1_return"));
		
		new DistrictDao();
		provinces = DistrictDao.getProvinces();
		
		// The adapter keeps a reference to this same list, so row n shows
		// provinces.get(n).getProName().
		adapter = new ProvinceListAdapter(this, provinces);
		this.listView.setAdapter(adapter);
		
		//点击条目监听
		this.listView.setOnItemClickListener(new CityOneItemClickListener(this));
		
		//返回上一步监听
		this.returnButton.setOnClickListener(new CityOneBackListener(this));
	}
	
	/**
	 * 省份列表适配器
	 */
	final class ProvinceListAdapter extends BaseAdapter{
		private Context context = null;
		private List<ProvinceEntity> provinces = null;
		
		public ProvinceListAdapter(Context context, List<ProvinceEntity> provinces){
			this.context = context;
			this.provinces = provinces;
		}
		
		@Override
		public final int getCount() {
			return provinces.size();
		}

		@Override
		public final Object getItem(final int position) {
			return provinces.get(position);
		}

		@Override
		public final long getItemId(final int position) {
			// The row position doubles as the id.
			return position;
		}

		@Override
		public final View getView(final int position, View convertView, final ViewGroup parent) {
            ProvinceViewHolder holder = null;
            
            // list_item_city is inflated only when no recycled view is passed in; a recycled view
            // already carries its holder in the tag, so the findViewById lookup is skipped.
            if (convertView == null) {
                holder = new ProvinceViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                		ResourceUtil.getResourceId(CityOneListActivity.this.getApplication(), "layout", "list_item_city"), null);
                holder.textView = (TextView) convertView.findViewById(ResourceUtil.getResourceId(CityOneListActivity.this.getApplication(), "id", "textView_city"));
                convertView.setTag(holder);
            } else {
            	holder = (ProvinceViewHolder) convertView.getTag();
            }
            
            holder.textView.setText(this.provinces.get(position).getProName());

            return convertView;
		}
	}
	
	/**
	 * Caches the row's text view so that recycled rows need no lookup.
	 */
	final class ProvinceViewHolder {
		TextView textView;
	}
}
