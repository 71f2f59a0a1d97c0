/*
 * Reads and writes the app's local SQLite data through two sources: dbHelper supplies the database
 * holding the actionlog and recommendjobcache tables, and dbManager supplies the one queried for
 * cities, majors, universities and functions. Every method opens a database and stores it in the
 * shared public field database. It then runs one statement, maps each cursor row into a model
 * object and closes the database before returning. So the field only ever refers to the database
 * of the most recent call. getUmengChannel also feeds getActionLogJson, which stamps each exported
 * log row with it.
 */
package com.obvalin.innervation.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;
import android.text.TextUtils;

import com.obvalin.innervation.model.CityInfo;
import com.obvalin.innervation.model.FunctionInfo;
import com.obvalin.innervation.model.MajorInfo;
import com.obvalin.innervation.model.RecommendJobInfo;
import com.obvalin.innervation.model.UniversityInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地数据库的查询与写入
 */
public final class LocalDataRepository
{
    /**
     * Both helpers are built from the same context, which is also kept for the package manager,
     * content resolver and device-info lookups in getActionLogJson and getUmengChannel.
     */
    public LocalDataRepository(final Context context)
    {
        dbHelper = new InnervationDbHelper(context);
        dbManager = new InnervationDbCopier(context);
        this.context = context;
    }


    /**
     * 获取所有本地行为数据日志，无日志时返回null
     */
    public final String getActionLogJson(final String mobile,final String phoneModel) throws JSONException
    {
        // Each actionlog row becomes one JSON object with five stored columns plus six values
        // taken from the arguments and the device; the device values are fetched again for every
        // row rather than once per call.
        database = dbHelper.getReadableDatabase();
        // The query has no WHERE clause, so every stored log is exported, and nothing here deletes
        // rows after they are read.
        Cursor cursor = database.rawQuery("select * from actionlog", new String[] {});
        
        JSONObject actionLog = new JSONObject();
        JSONArray logs = new JSONArray();
        while (cursor.moveToNext())
        {
        	JSONObject object = new JSONObject();
        	object.put("type", cursor.getString(cursor.getColumnIndex("type")));
        	object.put("num", cursor.getString(cursor.getColumnIndex("num")));
        	object.put("createtime", cursor.getString(cursor.getColumnIndex("createtime")));
        	object.put("userid", cursor.getString(cursor.getColumnIndex("userid")));
        	object.put("area", cursor.getString(cursor.getColumnIndex("area")));
        	object.put("phonemodel", phoneModel);
        	object.put("platform", getUmengChannel());
        	// ANDROID_ID comes from Settings.Secure through the kept context's content resolver.
        	object.put("machinekey", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        	object.put("carrier", mobile);
        	object.put("imei", DateUtil.getDeviceInfo(context, "imei"));
        	logs.put(object);
        }

        if (cursor != null)
            cursor.close();

        if (database != null)
            database.close();
        // An empty JSONArray serialises as "[]", so comparing the string detects an empty table;
        // callers then get null instead of a {"logs":[]} document.
        if ("[]".equals(logs.toString())){
        	return null;
        }
        // Result shape is {"logs":[{...},...]}; for example, two rows in actionlog give a logs
        // array of length 2.
        actionLog.put("logs", logs);
        return actionLog.toString();
    }

    /**
     * 获取学校表的数据
     */
    public final ArrayList<UniversityInfo> getUniversities()
    {
        // University data is read from dbManager's database, not dbHelper's, and the whole table
        // is loaded with no filter or order.
        database = dbManager.getDatabase();
        Cursor cursor = database.rawQuery("select * from university", new String[] {});

        ArrayList<UniversityInfo> universities = new ArrayList<UniversityInfo>();

        while (cursor.moveToNext())
        {
            UniversityInfo item = new UniversityInfo();

            item.universityId = cursor.getString(cursor.getColumnIndex("universityId"));
            item.universityName = cursor.getString(cursor.getColumnIndex("universityName"));
            // The column name keeps the same spelling as the model field and must match the schema
            // exactly, since getColumnIndex returns -1 for an unknown name and the read then
            // fails.
            item.universtiyUpdateTime = cursor.getLong(cursor.getColumnIndex("universtiyUpdateTime"));
          

            universities.add(item);
        }

        if (cursor != null)
            cursor.close();

        if (database != null)
            database.close();

        return universities;
    }

    /**
     * 根据级别，获取该级别的所有职能
     * 
     * @param level
     */
    public final ArrayList<FunctionInfo> getFunctionsByLevel(final String level)
    {
        database = dbManager.getDatabase();
        String sql = "select * from functions where level=?";

        // level is bound as a parameter; String.valueOf turns a null level into the text "null",
        // so the query then looks for that literal value.
        Cursor cursor = database.rawQuery(sql, new String[] { String.valueOf(level) });

        ArrayList<FunctionInfo> functions = new ArrayList<FunctionInfo>();

        while (cursor.moveToNext())
        {
            FunctionInfo item = new FunctionInfo();

            // The functions table's id, parentId, name and level columns map to the functionXxx
            // fields; getFunctionsByParent uses the same mapping, so both lists hold
            // interchangeable items.
            item.functionId = cursor.getString(cursor.getColumnIndex("id"));
            item.functionParentId = cursor.getString(cursor.getColumnIndex("parentId"));
            item.functionName = cursor.getString(cursor.getColumnIndex("name"));
            item.functionLevel = cursor.getString(cursor.getColumnIndex("level"));

            functions.add(item);
        }

        if (cursor != null)
            cursor.close();

        if (database != null)
            database.close();

        return functions;
    }

    /**
     * 添加用户推荐日志
     * 
     * @param mobile
     * @param info
     */
    public final void saveRecommendJob(final RecommendJobInfo info, final String mobile)
    {
        // Null text fields become empty strings so those columns never receive NULL, while
        // minsalary and maxsalary are passed through as they are. createtime is today's date as
        // yyyy-MM-dd at insert time, and id is left out of the column list.
        database = dbHelper.getWritableDatabase();

        // 插入数据
        Object[] params =
            new Object[] {
                mobile == null ? "" : mobile,
                DateUtil.formatCurrentTime("yyyy-MM-dd"),
                info.jobId == null ? "" : info.jobId,
                info.jobname == null ? "" : info.jobname,
                info.entname == null ? "" : info.entname,
                info.readstate == null ? "" : info.readstate,
                info.percent == null ? "" : info.percent,
                info.publishtime == null ? "" : info.publishtime,
                info.location == null ? "" : info.location,
                info.minsalary,
                info.maxsalary,
                info.workmodecode == null ? "" : info.workmodecode,
               info.istutor == null ? "" : info.istutor
            };
        // The 13 values in params must stay in the same order as the 13 columns named here; moving
        // one shifts every later value into the wrong column.
        database
            .execSQL(
                "insert into recommendjobcache (userid, createtime, jobid, jobname, entname, readstate, percent, publishtime, location, minsalary, maxsalary, workmodecode, istutor) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                params);

        if (database != null)
            database.close();
    }

    /**
     * 删除用户推荐日志
     * 
     * @param mobile
     * @param id
     */
    public final void deleteRecommendJob(final String mobile, final int id)
    {
        database = dbHelper.getWritableDatabase();

        Object[] params = new Object[] {
                id, mobile
            };
        // Both id and userid must match, so a row is removed only for the user it belongs to; a
        // wrong pair deletes nothing and raises no error.
        database.execSQL("delete from recommendjobcache where id = ? and userid = ?", params);

        if (database != null)
            database.close();
    }

    /**
     * 更新推荐职位日志的阅读状态
     * 
     * @param mobile
     * @param id
     */
    public final void updateReadState(final String mobile, final int id, final String readState)
    {
        database = dbHelper.getReadableDatabase();

        Object[] params = new Object[] {
         readState, mobile, id
        };

        // Parameters are ordered readState, mobile, id to line up with the three placeholders;
        // only that user's row with that id changes.
        database.execSQL("update recommendjobcache set readstate=? where userid=? and id=?", params);

        if (database != null)
            database.close();
    }

    /**
     * 根据父ID，获取其所有下级
     * 
     * @param parent
     */
    public final ArrayList<FunctionInfo> getFunctionsByParent(final String parent)
    {
        database = dbManager.getDatabase();
        String sql = "select * from functions where parentId=?";

        // Same mapping as getFunctionsByLevel, but filtered on parentId to list the direct
        // children of one function.
        Cursor cursor = database.rawQuery(sql, new String[] { String.valueOf(parent) });

        ArrayList<FunctionInfo> functions = new ArrayList<FunctionInfo>();

        while (cursor.moveToNext())
        {
            FunctionInfo item = new FunctionInfo();

            item.functionId = cursor.getString(cursor.getColumnIndex("id"));
            item.functionParentId = cursor.getString(cursor.getColumnIndex("parentId"));
            item.functionName = cursor.getString(cursor.getColumnIndex("name"));
            item.functionLevel = cursor.getString(cursor.getColumnIndex("level"));

            functions.add(item);
        }

        if (cursor != null)
            cursor.close();

        if (database != null)
            database.close();

        return functions;
    }

    /*
     * 获取一级专业
     */
    public final List<MajorInfo> getMajorsTopLevel()
    {
        database = dbManager.getDatabase();
        // Top-level majors are the rows whose hieraechy column equals "1"; the column name is
        // spelled as the schema spells it.
        Cursor cursor = database.rawQuery("select * from major where hieraechy = ? ", new String[] { "1" });

        List<MajorInfo> items = new ArrayList<MajorInfo>();

        while (cursor.moveToNext())
        {
            MajorInfo item = new MajorInfo();
            item.code = cursor.getString(cursor.getColumnIndex("code"));
            item.name = cursor.getString(cursor.getColumnIndex("name"));
            item.level1 = cursor.getString(cursor.getColumnIndex("level1"));
            item.level2 = cursor.getString(cursor.getColumnIndex("level2"));
            item.level3 = cursor.getString(cursor.getColumnIndex("level3"));
            item.hieraechy = cursor.getString(cursor.getColumnIndex("hieraechy"));
            item.pcode = cursor.getString(cursor.getColumnIndex("pcode"));
            item.majorUploadTime = cursor.getLong(cursor.getColumnIndex("majorUploadTime"));

            items.add(item);
        }

        if (cursor != null)
            cursor.close();

        if (database != null)
            database.close();

        return items;
    }

    /*
     * 根据城市查询学校
     */
    public final ArrayList<UniversityInfo> getUniversitiesByCity(String universityCity)
    {
        database = dbManager.getDatabase();
        // Filters on the universitycity column and, unlike getUniversities, also fills item.city
        // from it.
        Cursor cursor = database.rawQuery(
            "select * from university where universitycity = ?",
            new String[] { universityCity });

        ArrayList<UniversityInfo> items = new ArrayList<UniversityInfo>();

        while (cursor.moveToNext())
        {
            UniversityInfo item = new UniversityInfo();
            item.universityId = cursor.getString(cursor.getColumnIndex("universityId"));
            item.universityName = cursor.getString(cursor.getColumnIndex("universityName"));
            item.city = cursor.getString(cursor.getColumnIndex("universitycity"));
            item.universtiyUpdateTime = cursor.getLong(cursor.getColumnIndex("universtiyUpdateTime"));
            items.add(item);
        }

        if (cursor != null)
            cursor.close();

        if (database != null)
            database.close();

        return items;
    }

    /*
     * 获取顶层城市
     */
    public final List<CityInfo> getTopCities()
    {
        database = dbManager.getDatabase();
        // Top-level cities are rows whose pcode is 0, written as a literal in the SQL rather than
        // bound as a parameter.
        Cursor cursor = database.rawQuery("select * from city where pcode = 0", new String[] {});

        List<CityInfo> items = new ArrayList<CityInfo>();

        while (cursor.moveToNext())
        {
            CityInfo item = new CityInfo();

            item.code = cursor.getString(cursor.getColumnIndex("code"));
            item.pcode = cursor.getString(cursor.getColumnIndex("pcode"));
            item.name = cursor.getString(cursor.getColumnIndex("name"));
            item.level = cursor.getString(cursor.getColumnIndex("level"));
            item.cityUpdateTime = cursor.getLong(cursor.getColumnIndex("cityUpdateTime"));

            items.add(item);
        }

        if (cursor != null)
            cursor.close();

        if (database != null)
            database.close();

        return items;
    }


	/**
	 * 获取渠道号，不足两位时左侧补0
	 */
	public final String getUmengChannel() {
		// Falls back to "00" when the application metadata or the UMENG_CHANNEL key is missing.
		String pre = "00";
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo != null && appInfo.metaData != null) {
				Object obj = appInfo.metaData.get("UMENG_CHANNEL");
				if (obj != null) {
					pre = obj.toString();
				
					// Left-pads to two characters: a channel value 5 becomes "05", while values of
					// two or more characters stay unchanged because padLen is then zero or
					// negative.
					int padLen = 2 - pre.length();
					for (int i =0; i < padLen; i++) {
						pre = "0" + pre;
					}
				}
			}

		} catch (Exception e) {
			// A failed package lookup is printed and swallowed, so the method still returns the
			// default.
			e.printStackTrace();
		}

		return pre;
	}
    

	/*
	 * 根据专业code获取其子专业
	 */
	public final List<MajorInfo> getMajorsByParent(String parentCode) {
		database = dbManager.getDatabase();
		// Children are rows whose pcode equals parentCode, so passing a code from
		// getMajorsTopLevel lists the next level down.
		Cursor cursor = database.rawQuery(
				"select * from major where pcode = ?", new String[] { parentCode });

		List<MajorInfo> items = new ArrayList<MajorInfo>();

		while (cursor.moveToNext()) {
			MajorInfo item = new MajorInfo();
			item.code = cursor.getString(cursor.getColumnIndex("code"));
			item.name = cursor.getString(cursor.getColumnIndex("name"));
			item.level1 = cursor.getString(cursor.getColumnIndex("level1"));
			item.level2 = cursor.getString(cursor.getColumnIndex("level2"));
			item.level3 = cursor.getString(cursor.getColumnIndex("level3"));
			item.hieraechy = cursor.getString(cursor.getColumnIndex("hieraechy"));
			item.pcode = cursor.getString(cursor.getColumnIndex("pcode"));
			item.majorUploadTime = cursor.getLong(cursor.getColumnIndex("majorUploadTime"));

			items.add(item);
		}

		if (cursor != null)
			cursor.close();

		if (database != null)
			database.close();

		return items;
	}


	/*
	 * 根据城市名查找城市code
	 */
	public final String getCityCodeByName(String cityName) {
		// A null or empty name returns "" without opening the database.
		String code = "";

		if (TextUtils.isEmpty(cityName)) {
			return code;
		}

		database = dbManager.getDatabase();
		Cursor cursor = database.rawQuery("select * from city where name = ?",
				new String[] { cityName });

		CityInfo item = new CityInfo();

		// Only the first matching row is read, so if several cities share a name the rest are
		// ignored; when none matches, the returned code is whatever a new CityInfo holds.
		if (cursor.moveToNext()) {
			item.code = cursor.getString(cursor.getColumnIndex("code"));
			item.pcode = cursor.getString(cursor.getColumnIndex("pcode"));
			item.name = cursor.getString(cursor.getColumnIndex("name"));
			item.level = cursor.getString(cursor.getColumnIndex("level"));
			item.cityUpdateTime = cursor.getLong(cursor
					.getColumnIndex("cityUpdateTime"));
		}

		if (cursor != null)
			cursor.close();

		if (database != null)
			database.close();

		return item.code;
	}

	/*
	 * 根据父code获取其子城市
	 */
	public final List<CityInfo> getCitiesByParent(String parentCode) {
		database = dbManager.getDatabase();
		// pcode is bound here as text, whereas getTopCities compares it with the literal 0 in the
		// SQL.
		Cursor cursor = database.rawQuery("select * from city where pcode = ?",
				new String[] { parentCode });

		List<CityInfo> items = new ArrayList<CityInfo>();

		while (cursor.moveToNext()) {
			CityInfo item = new CityInfo();

			item.code = cursor.getString(cursor.getColumnIndex("code"));
			item.pcode = cursor.getString(cursor.getColumnIndex("pcode"));
			item.name = cursor.getString(cursor.getColumnIndex("name"));
			item.level = cursor.getString(cursor.getColumnIndex("level"));
			item.cityUpdateTime = cursor.getLong(cursor
					.getColumnIndex("cityUpdateTime"));

			items.add(item);
		}

		if (cursor != null)
			cursor.close();

		if (database != null)
			database.close();

		return items;
	}

	
	/*
	 * 获取用户存取在本地的推荐日志信息
	 */
	public final List<RecommendJobInfo> getRecommendJobs(final String mobile)
	{
	    List<RecommendJobInfo> infos = new ArrayList<RecommendJobInfo>();

	    // A null or empty mobile skips the query and returns an empty list, never null.
	    if (!TextUtils.isEmpty(mobile))
	    {
	        database = dbHelper.getReadableDatabase();
	        Cursor cursor =
	            database.rawQuery("select * from recommendjobcache where userid=? order by id desc", new String[] {
	                mobile
	            });
	        while (cursor.moveToNext())
	        {
	            RecommendJobInfo info = new RecommendJobInfo();
	            // id is read as an int because deleteRecommendJob and updateReadState identify a
	            // row by this id together with the mobile.
	            info.id = cursor.getInt(cursor.getColumnIndex("id"));
	            info.jobId = cursor.getString(cursor.getColumnIndex("jobid"));
	            info.jobname = cursor.getString(cursor.getColumnIndex("jobname"));
	            info.entname = cursor.getString(cursor.getColumnIndex("entname"));
	            info.readstate =  cursor.getString(cursor.getColumnIndex("readstate"));
	            info.percent = cursor.getString(cursor.getColumnIndex("percent"));
	            info.publishtime = cursor.getString(cursor.getColumnIndex("publishtime"));
	            info.location = cursor.getString(cursor.getColumnIndex("location"));
	            info.minsalary = cursor.getString(cursor.getColumnIndex("minsalary"));
	            info.maxsalary = cursor.getString(cursor.getColumnIndex("maxsalary"));
	            info.workmodecode = cursor.getString(cursor.getColumnIndex("workmodecode"));
	            info.istutor = cursor.getString(cursor.getColumnIndex("istutor"));

	            infos.add(info);
	        }

	        if (cursor != null)
	            cursor.close();

	        if (database != null)
	            database.close();
	    }

	    return infos;
	}

    /**
     * Holds whichever database the last call opened; it is public, and PickerDialog assigns it
     * directly to run its own city query.
     */
    public SQLiteDatabase database;

    /**
     * Source of the database with the actionlog and recommendjobcache tables, used for both reads
     * and writes.
     */
    public InnervationDbHelper dbHelper;

    /**
     * Source of the database with the city, major, university and functions tables; PickerDialog
     * also reads through it.
     */
    public InnervationDbCopier dbManager;
    
    private Context context;
}
