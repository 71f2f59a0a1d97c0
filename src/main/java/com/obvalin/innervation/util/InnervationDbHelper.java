/*
 * Creates and upgrades an app-local SQLite database through SQLiteOpenHelper at schema version 13.
 * onCreate makes four tables with create-if-not-exists, so running it again leaves existing tables
 * and their rows untouched. onUpgrade runs only when the version rises: it drops one cache table
 * for versions below 12, refreshes the copied database file through InnervationDbCopier, and then
 * reruns onCreate to rebuild any missing tables.
 */
package com.obvalin.innervation.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 实例化innervation.db的辅助类
 */
public final class InnervationDbHelper extends SQLiteOpenHelper {

	private Context context;

	/**
	 * 必须约定版本号， 版本号"必须"大于之前的版本号，如果本地数据库之前已经存在此数据库，
	 * 如果想让SQLiteDatabase根据新的表结构创建数据库，就必须提交数据库版本号，SQLiteDatabase会去作相应的处理
	 * 
	 * @param context
	 */
	public InnervationDbHelper(Context context) {
		// When this number is higher than the version stored in the database, onUpgrade runs the
		// next time the database is opened.
		super(context, "innervation.db", null, 13);
		this.context = context;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists actionlog (userid text, createtime text, type text, num text, area text, machinekey text, platform text)");
		db.execSQL("create table if not exists searchjob (cityName text, cityCode text, companyName text, companyScale text, keyword text, updateTime text, tradeCode text, companyCode text, companyScaleCode text, updateTimeCode text, trade text )");
		db.execSQL("create table if not exists msg_mylike_enterprises (id integer primary key autoincrement, enterprisesid text, createtime text, jobid text, jobname text, entname text, readstate text, percent text, publishtime text, location text, workmodecode text, istutor text)");
		db.execSQL("create table if not exists recommendjobcache (id integer primary key autoincrement, userid text, createtime text, jobid text, jobname text, entname text, readstate text, percent text, publishtime text, location text, minsalary text, maxsalary text, workmodecode text, istutor text)");

	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		InnervationDbCopier innervationDbCopier;
		if (newVersion > oldVersion) {
			// From version 11, recommendjobcache is dropped and then recreated empty by onCreate
			// with the current column list. From version 12 it is kept as it is.
			if (oldVersion < 12) {
				db.execSQL("drop table  if exists recommendjobcache");
			}
			innervationDbCopier = new InnervationDbCopier(context);
			// This refreshes the separately copied database file, not the db passed in.
			innervationDbCopier.updateDatabase();
			this.onCreate(db);
		}
	}

}
