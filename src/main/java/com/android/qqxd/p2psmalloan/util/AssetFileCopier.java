/*
 * Copies one bundled asset to a file in 1 KB chunks, but only when the destination does not exist
 * yet, so an existing file is left untouched. On any failure the partly written file is deleted,
 * so a later call starts the copy again.
 */
package com.android.qqxd.p2psmalloan.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class AssetFileCopier
{
	public static void copyAssetToFile(Context context, File destPath, String assetPath)
	{
		if (!destPath.exists())
		{
			AssetManager am = context.getAssets();
			// 源文件输入流
			InputStream is = null;
			// 创建写入源
			FileOutputStream fos = null;
			int len = 0;
			byte[] buffer = new byte[1024];
			try
			{
				destPath.createNewFile();
				fos = new FileOutputStream(destPath);
				is = am.open(assetPath);
				while ((len = is.read(buffer)) != -1)
					fos.write(buffer, 0, len);
			}
			catch (Exception e1)
			{
				e1.printStackTrace();
				Log.e("FileUtils", "copyDatabaseToSDErr" + destPath);
				destPath.delete();
			}
			finally
			{
				try
				{
					fos.close();
					is.close();
				}
				catch (Exception e2)
				{
					e2.printStackTrace();
					Log.e("FileUtils", "copyDatabaseToSDFinallyErr" + destPath);
				}
			}
			// After a full copy len holds -1, the read result that ended the loop, so -1 in this
			// log marks a completed copy.
			Log.i("copyDatabaseToSD", len + "");
		}
	}
}
