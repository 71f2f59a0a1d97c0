/*
 * Loads one bitmap for ImageLoader on a worker thread. Strings starting with http go through the
 * owner's loadBitmap, and other strings are decoded as local file paths. The result, which may be
 * null, is cached under the url and posted to the CallbackHandler as message 0.
 */
package com.android.qqxd.p2psmalloan.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.lang.ref.SoftReference;

/**
 * 异步获取图片的执行线程
 */
final class ImageLoadThread extends Thread
{
	final ImageLoader owner;
	private final String url;
	private final ImageLoader.CallbackHandler callback;
	
	ImageLoadThread(ImageLoader loader, String url, ImageLoader.CallbackHandler callback)
	{
		this.owner = loader;
		this.url = url;
		this.callback = callback;
	}
	
	@Override
	public final void run()
	{
		try
		{
			Bitmap bmp = null;
			if (this.url.startsWith("http"))
				bmp = this.owner.loadBitmap(this.url);
			else
			{
				File file = new File(this.url);
				if (file.exists())
					bmp = BitmapFactory.decodeFile(this.url);
			}
			// A null bitmap is cached too. Its empty SoftReference makes loadBitmapAsync start a
			// new load on the next request.
			this.owner.bitmapCache.put(this.url, new SoftReference<Bitmap>(bmp));
			this.callback.sendMessage(this.callback.obtainMessage(0, bmp));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// On failure nothing is cached, but the listener still receives a message carrying a
			// null bitmap.
			this.callback.sendMessage(this.callback.obtainMessage(0, null));
		}
	}
}
