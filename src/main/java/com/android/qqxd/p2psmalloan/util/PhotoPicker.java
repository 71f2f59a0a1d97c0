/*
 * Starts camera, crop and gallery activities for photos and turns the returned Intents into file
 * paths. The constructor stores the Activity in a static field that the static launch methods use,
 * so an instance must exist before they are called. The paths of the last photo and crop are kept
 * statically, so they can be read when the result comes back.
 */
package com.android.qqxd.p2psmalloan.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;

import com.android.qqxd.p2psmalloan.config.StoragePaths;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 相片获取器
 */
public final class PhotoPicker
{
	private static Activity activity = null;
	private static String currentPhotoPath = null;
	public static String croppedPhotoPath = null;
	private static File photoDir = new File(StoragePaths.cameraDir);
	private String path = null;
	public AlertDialog dialog = null;

	public PhotoPicker(Activity activity)
	{
		PhotoPicker.activity = activity;
	}

	public static String getCurrentPhotoPath()
	{
		return currentPhotoPath;
	}

	public static void takePhoto(int requestCode)
	{
		try
		{
			ensurePhotoDir();
			// StoragePaths.cameraDir is joined directly to a 14-digit yyyyMMddHHmmss timestamp.
			// cameraDir must therefore end with a separator, and two shots taken in the same
			// second share one file.
			currentPhotoPath = StoragePaths.cameraDir + DateFormat.format("yyyyMMddHHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(currentPhotoPath)));
			activity.startActivityForResult(intent, requestCode);
		}
		catch (Exception e)
		{
			// Failures, such as no activity handling the capture Intent, are only logged, and no
			// result arrives.
			Log.e("GetPicture", "CAMERA_ERR" + e.toString());
		}
	}

	public static void cropPhoto(String sourcePath)
	{
		if (sourcePath != null)
		{
			Uri source = Uri.fromFile(new File(sourcePath));
			if (source != null)
			{
				ensurePhotoDir();
				Intent intent = new Intent("com.android.camera.action.CROP");
				SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
				String date = format.format(new Date(System.currentTimeMillis()));
				croppedPhotoPath = StoragePaths.cameraDir + date + ".jpg"; // 按照时间生成文件名
				intent.setDataAndType(source, "image/*");
				intent.putExtra("crop", "true");
				intent.putExtra("aspectX", 5);
				intent.putExtra("aspectY", 6);
				intent.putExtra("outputX", 600);
				intent.putExtra("outputY", 800);
				intent.putExtra("output", Uri.fromFile(new File(croppedPhotoPath)));
				intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
				intent.putExtra("noFaceDetection", true);
				// With return-data false, the cropped image is written to croppedPhotoPath and is
				// not returned in the Intent. The result comes back under request code 0x3333.
				intent.putExtra("return-data", false);
				activity.startActivityForResult(intent, 0x3333);
			}
		}
	}

	private static void ensurePhotoDir()
	{
		// Created on demand before camera or crop output is written; the mkdirs result is only
		// printed.
		if (!photoDir.exists())
		{
			boolean success = photoDir.mkdirs();
			System.out.println("创建图片路径：" + success);
		}
	}

	public static void pickImage(int requestCode)
	{
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), requestCode);
	}

	public final String getPathFromIntent(Intent intent)
	{
		if (intent != null)
		{
			Uri uri = intent.getData();
			path = uri.toString();
			if (path.startsWith("file://"))
				path = path.substring(7);
			else if (path.startsWith("content://"))
			{
				Cursor cursor = null;
				try
				{
					String[] projection = { MediaStore.Images.Media.DATA };
					cursor = activity.getContentResolver().query(uri, projection, null, null, null);
					cursor.moveToFirst();
					int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					path = cursor.getString(column_index);
				}
				catch (Exception e)
				{
					Log.e("", e.toString());
					// A failed or empty query, where moveToFirst finds no row and getString
					// throws, yields null.
					path = null;
				}
				finally
				{
					if (cursor != null)
						cursor.close();
				}
			}
		}
		// With a null intent, the path from this instance's previous call is returned unchanged.
		return path;
	}
}
