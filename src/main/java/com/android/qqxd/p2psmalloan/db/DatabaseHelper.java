/*
 * Opens SQLite databases in the app data directory, copying the asset of the same name there when
 * the file is missing. One lazily created instance is shared by all callers.
 */
package com.android.qqxd.p2psmalloan.db;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.qqxd.p2psmalloan.MainActivity_qqxd;
import com.android.qqxd.p2psmalloan.config.StoragePaths;
import com.android.qqxd.p2psmalloan.util.AssetFileCopier;

import java.io.File;

public final class DatabaseHelper{
	
    public final static String databaseDir = StoragePaths.dataDir;
    private SQLiteDatabase database = null;
    private static DatabaseHelper instance = null;
    
    public static DatabaseHelper getInstance() {
        if (instance == null) {
        	instance = new DatabaseHelper();
        }
        return instance;
    }
    
    /**
     * MainActivity_qqxd.context must be set whenever the file has to be copied. Any exception is
     * logged and yields null. The caller owns the returned database and must close it.
     */
    public SQLiteDatabase openDatabase(String database_name) {
        String path = databaseDir+database_name;
        
        try {
            File file = new File(path);
            if (!file.exists()) {
                // 数据库文件不存在时从assets复制
                new File(databaseDir).mkdirs();
                AssetFileCopier.copyAssetToFile(MainActivity_qqxd.context, file, database_name);
            }
            // If the copy left no file, openOrCreateDatabase creates an empty database at this
            // path.
            database = SQLiteDatabase.openOrCreateDatabase(path, null);
        } catch (Exception e) {
            Log.e("DatabaseHelper", "openDatabase---> " + e.toString());
            return null;
        }
        
        return database;
    }

}
