/*
 * Keeps bitmaps as JPEG files under the app cache directory, one file per URL, named by the MD5
 * digest of the URL plus ".cache". Each successful read refreshes the file's modified time. The
 * constructor's cleanup deletes the files with the oldest modified time first, so that time acts
 * as the recency order. Writes are skipped when external storage has less than 20 MB free.
 */
package com.android.qqxd.p2psmalloan.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.android.qqxd.p2psmalloan.config.StoragePaths;
import com.android.qqxd.p2psmalloan.util.Md5Digest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 *
 * 描述：图片文件缓存
 */
public final class ImageFileCache {

	private static final String cacheDir = StoragePaths.cacheDir; // 缓存目录
	
	public ImageFileCache() {
		//清理旧的缓存文件
		clearOldCache(cacheDir);
	}
	
	// 获取SD卡剩余空间(MB)
	private static int getFreeSpaceMb() {
		StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Available blocks times block size, in MiB, truncated: 5,000 blocks of 4,096 bytes is
		// 20,480,000 bytes, about 19.5, returned as 19, which is below the 20 MB limit.
		double sdFreeMB = ((double) sf.getAvailableBlocks() * (double) sf.getBlockSize()) / 1024.0 / 1024.0;
		return (int) sdFreeMB;
	}
	
	// 文件缓存转图片
	public static Bitmap getBitmap(String url) {
		String filePath = cacheDir+"/"+toCacheFileName(url);
		File file = new File(filePath);
		if(file.exists()){
			Bitmap bitmap = BitmapFactory.decodeFile(filePath);
			// A file that fails to decode is deleted so it is not tried again.
			if (bitmap == null) {
				file.delete();
			}else{
				new File(filePath).setLastModified(System.currentTimeMillis()); // 更新文件状态
				return bitmap;
			}
		}
		return null;
	}
	
	// 缓存图片到文件
	public static void putBitmap(Bitmap bitmap, String url) {
		if (bitmap == null || (getFreeSpaceMb() < 20)) {
			return;
		}
		
		String filename = toCacheFileName(url);
				
		String path = cacheDir;
		File dir = new File(path);
		if(!dir.exists()){ // 检测目录是否存在
			dir.mkdirs();
		}
		
		File file = new File(path+"/"+filename);
		try {
			file.createNewFile();
			OutputStream outStream = new FileOutputStream(file);
			try {
				// Every bitmap is stored as JPEG at quality 100, whatever format it came from.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
				outStream.flush();
			} finally {
				outStream.close();
			}
		} catch (FileNotFoundException e) {
			Log.w("ImageFileCache", "FileNotFoundException");
		} catch (IOException e) {
			Log.w("ImageFileCache", "IOException");
		}
	}
	
	private boolean clearOldCache(String filePath) { // 清空缓存 
		boolean result = false;
		File fileList[] = new File(filePath).listFiles();
		// A missing or unreadable directory lists as null and counts as success.
		if (fileList == null) return true;
		
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			int sum = 0;
			for (int i = 0; i<fileList.length; i++) {
				 if(fileList[i].getName().contains(".cache")){
					 sum += fileList[i].length();
				 }
			}
			// sum counts only the bytes of ".cache" files; cleanup starts when they pass 20 MiB or
			// when free space is under 20 MB.
			if(sum > 1024*1024*20 || 20 > getFreeSpaceMb()){// 如果缓存占用空间超过20MB或者SD卡空间不满20MB则删除一部分,先删40%
				 // 40% of all listed files plus one, truncated: 10 files give 5. Files not named
				 // ".cache" count toward this number but are kept.
				 int delNum = (int) (fileList.length * 0.4 + 1);
				 Arrays.sort(fileList, new FileModifiedComparator());
				 for(int i=0; i<delNum && i<fileList.length; i++){
					 if(fileList[i].getName().contains(".cache")){
						 fileList[i].delete();
					 }
				 }
			}
			
			// The result is true only when more than 20 MB is free after cleanup; the constructor
			// ignores it.
			if (getFreeSpaceMb() > 20) result = true; // 如果SD卡空间不满20MB则返回 false
		}
		return result;
	}
	
	// 按最后修改时间升序排列
	private final class FileModifiedComparator implements Comparator {
		/**
		 * Sorts files by ascending modified time, so the least recently read or written files come
		 * first.
		 */
		public int compare(Object arg0, Object arg1) {
			File file0 = (File) arg0;
			File file1 = (File) arg1;
			if(file0.lastModified() > file1.lastModified())
				return 1;
			else if(file0.lastModified() == file1.lastModified())
				return 0;
			else
				return -1;
		}
	}
	
	private static String toCacheFileName(String key) {
		return Md5Digest.getInstance().digestString(key) + ".cache";
	}
}
