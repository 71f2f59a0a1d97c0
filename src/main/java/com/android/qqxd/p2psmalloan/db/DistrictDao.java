/*
 * Reads the province, city and district tables of the bundled "district_data" database into entity
 * lists. Each method opens the database through DatabaseHelper and runs one query ordered by its
 * sort column. It maps each row by column name, then closes cursor and database in finally, so no
 * connection outlives a call. Errors are logged, never thrown: the caller gets the rows mapped
 * before the failure, possibly an empty list.
 */
package com.android.qqxd.p2psmalloan.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.qqxd.p2psmalloan.entity.CityEntity;
import com.android.qqxd.p2psmalloan.entity.DistrictEntity;
import com.android.qqxd.p2psmalloan.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

public final class DistrictDao{
	
	// 获取省份数据
	public static List<ProvinceEntity> getProvinces() {
		List<ProvinceEntity> list  = new ArrayList<ProvinceEntity>();
		ProvinceEntity province = new ProvinceEntity();

		SQLiteDatabase db = null;
		Cursor cursor     = null;
		String where      = null;

		try {
			db = DatabaseHelper.getInstance().openDatabase("district_data");
			// A null selection returns every province, in ProSort order.
			cursor = db.query("T_Province", null, where, null, null, null, "ProSort");

			// If openDatabase returned null, db.query throws NullPointerException, which the catch
			// turns into an empty result.
			while (cursor.moveToNext()) {
				province = new ProvinceEntity();
				// A missing column makes getColumnIndex return -1 and the getter throw, which ends
				// the loop through the catch with only the rows already read.
				province.setProID(cursor.getInt(cursor.getColumnIndex("ProID")));
				province.setProName(cursor.getString(cursor.getColumnIndex("ProName")));
				province.setProRemark(cursor.getString(cursor.getColumnIndex("ProRemark")));
				province.setProSort(cursor.getInt(cursor.getColumnIndex("ProSort")));
				list.add(province);
			}

		} catch (Exception e) {
			Log.v("Tag", "getNotReleasedAppealsList" + e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}

		return list;
	}
	
	// 获取某省份对应的城市数据
	public static List<CityEntity> getCities(int parentID) {
		List<CityEntity> list = new ArrayList<CityEntity>();
		CityEntity city   = new CityEntity();

		SQLiteDatabase db = null;
		Cursor cursor     = null;
		String where = "ProID=?";

		try {
			db = DatabaseHelper.getInstance().openDatabase("district_data");
			// parentID is passed as a bound string argument, so 11 becomes "11" and is matched
			// against ProID; cities come back in CitySort order.
			cursor = db.query("T_City", null, where, new String[] { new StringBuilder().append(parentID).toString() }, null, null, "CitySort");

			while (cursor.moveToNext()) {
				city = new CityEntity();

				city.setProID(cursor.getInt(cursor.getColumnIndex("ProID")));
				city.setCityName(cursor.getString(cursor.getColumnIndex("CityName")));
				city.setCityID(cursor.getInt(cursor.getColumnIndex("CityID")));
				city.setCitySort(cursor.getInt(cursor.getColumnIndex("CitySort")));

				list.add(city);
			}

		} catch (Exception e) {
			Log.v("Tag", "getNotReleasedAppealsList" + e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}

		return list;
	}
	
	// 获取某城市对应的行政区域数据
	public static List<DistrictEntity> getDistricts(int parentID) {
		List<DistrictEntity> list = new ArrayList<DistrictEntity>();
		DistrictEntity district;

		SQLiteDatabase db = null;
		Cursor cursor     = null;
		String where = "CityID=?";

		try {
			db = DatabaseHelper.getInstance().openDatabase("district_data");
			// Same pattern keyed on CityID and ordered by DisSort; an unknown city id yields an
			// empty list.
			cursor = db.query("T_District", null, where, new String[] { new StringBuilder().append(parentID).toString() }, null, null, "DisSort");

			while (cursor.moveToNext()) {
				district = new DistrictEntity();
				district.setId(cursor.getInt(cursor.getColumnIndex("Id")));
				district.setDisName(cursor.getString(cursor.getColumnIndex("DisName")));
				district.setCityID(cursor.getInt(cursor.getColumnIndex("CityID")));
				district.setDisSort(cursor.getInt(cursor.getColumnIndex("DisSort")));
				list.add(district);
			}

		} catch (Exception e) {
			Log.v("Tag", "getNotReleasedAppealsList" + e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}

		return list;
	}
}
