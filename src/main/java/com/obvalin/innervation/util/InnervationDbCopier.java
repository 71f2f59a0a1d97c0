/*
 * Copies a SQLite database bundled as a raw resource into a fixed directory, then opens it.
 * getDatabase copies the resource only when the target file is missing and then opens the file.
 * updateDatabase overwrites an existing file with a fresh copy of the same resource. Both copy
 * paths use the same 4096-byte read/write loop, and the Context is kept only for resource access.
 */
package com.obvalin.innervation.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.obvalin.innervation.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拷贝数据库文件
 */
public class InnervationDbCopier{

	public final String tag = InnervationDbCopier.class.getSimpleName();
	//应用数据库存放目录
	public static final String dbDirectory = "/data"+Environment.getDataDirectory().getAbsolutePath()+"/com.obvalin.innervation";
	private final int bufferSize=4096;
	
	private Context context;
	public InnervationDbCopier(Context context){
		this.context=context;
	}

	/**
	 * 打开或创建数据库，如果已存在则直接打开，不存在则创建后再写入
	 * @param path 数据库文件路径
	 * @return 打开的数据库，出错时为null
	 */
	private SQLiteDatabase openDatabaseFile(String path){
		try {
			//先检查数据库是否存在，不存在才拷贝原有数据库
			if(!new File(path).exists()){
				InputStream in = context.getResources().openRawResource(R.raw.innervation_new);
				FileOutputStream out=new FileOutputStream(path);
				byte[] buffer=new byte[bufferSize];
				int readers=0;
				// read returns -1 at end of stream, which ends the loop, and each write covers
				// only the bytes just read; a 10000-byte resource is written as 4096, 4096 and
				// 1808.
				while((readers=in.read(buffer))>0){
					out.write(buffer, 0, readers);
				}
				out.close();
				in.close();
			}
			return SQLiteDatabase.openOrCreateDatabase(path, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after an I/O error, so callers of getDatabase must handle a null result.
		return null;
	}

	public final void updateDatabase() {
		try {
			File oldDb = new File(dbDirectory + "/innervation_new.db");
			// 先删除
			if (oldDb.exists()) {
				oldDb.delete();
				// 把raw目录下的数据库copy到目标目录
				InputStream inputstream = context.getResources().openRawResource(R.raw.innervation_new);
				FileOutputStream outputstream = new FileOutputStream(dbDirectory + "/innervation_new.db");
				byte[] buffer = new byte[bufferSize];
				int len = 0;
				while ((len = inputstream.read(buffer)) > 0) {
					outputstream.write(buffer, 0, len);
				}
				outputstream.close();
				inputstream.close();// 读取源目录指定文件结束
			}
		} catch (Exception e) {
			// Every failure is only logged, so the caller cannot tell whether the copy succeeded.
			Log.e(tag, "更新数据库出错！");
		}
	}

	/**
	 * 获取应用已拷贝的数据库
	 * @return SQLiteDatabase
	 */
	public final SQLiteDatabase getDatabase(){
		return openDatabaseFile(dbDirectory + "/innervation_new.db");
	}
	
}
