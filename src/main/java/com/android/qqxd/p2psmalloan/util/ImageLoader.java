/*
 * Loads bitmaps in two ways. loadBitmap runs synchronously: it tries MemoryImageCache, then
 * ImageFileCache, then a download from the resolved url. loadBitmapAsync checks a map of soft
 * references and, on a miss, starts an ImageLoadThread. That thread's result reaches the listener
 * through CallbackHandler on the calling thread.
 */
package com.android.qqxd.p2psmalloan.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.android.qqxd.p2psmalloan.cache.ImageFileCache;
import com.android.qqxd.p2psmalloan.cache.MemoryImageCache;
import com.obvalin.mobileframe.util.ServerAddress;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ImageLoader
{
	/**图片的存储器**/
	Map<String, SoftReference<Bitmap>> bitmapCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
	/**应用的Context实例*/
	Context context = null;
	/**图片缓存器，第一层，内存缓存*/
	private MemoryImageCache memoryCache = null;
	/**图片缓存器，第二层，外存缓存*/
	private ImageFileCache diskCache = null;
	/**是否储存到磁盘*/
	private boolean cacheToDisk = false;
	
	public interface OnBitmapLoadedListener
	{
		/**
		 * 图片加载完毕事件
		 * @param bitmap
		 */
		public void onBitmapLoaded(Bitmap bitmap);
	}
	
	public ImageLoader(Context context)
	{
		this.context = context;
		this.memoryCache = new MemoryImageCache(context);
		this.diskCache = new ImageFileCache();
	}
	
	/**
	 * A bitmap found on disk is copied into memory, and a downloaded one goes to disk only while
	 * cacheToDisk is set. A failed decode returns null without caching, and network errors reach
	 * the caller as IOException.
	 */
	public final Bitmap loadBitmap(String url) throws IOException
	{
		// 首先从内存缓存中获取图片
		Bitmap bmp = this.memoryCache.getBitmap(url);
		// 如果内存缓存中获取不到，再从外存中获取
		if (bmp == null)
		{
			bmp = this.diskCache.getBitmap(url);
			// 如果外存中也获取不到，从网络获取
			if (bmp == null)
			{
				URL imageUrl = new URL(ServerAddress.resolve(url));
				InputStream in = imageUrl.openStream();
				try
				{
					bmp = BitmapFactory.decodeStream(in);
				}
				finally
				{
					in.close();
				}
				// 把图片存入外存
				if (bmp != null)
				{
					if (cacheToDisk)
						this.diskCache.putBitmap(bmp, url);
					// 把图片存入内存
					this.memoryCache.putBitmap(url, bmp);
				}
			}
			else
			{
				// 把图片存入内存
				this.memoryCache.putBitmap(url, bmp);
			}
		}
		return bmp;
	}
	
	/**
	 * 异步加载相应url的图片
	 * @param url	网络图片路径或sd卡上的图片绝对路径
	 * @param listener	图片加载完毕监听器
	 * @return
	 */
	public final Bitmap loadBitmapAsync(final String url, OnBitmapLoadedListener listener)
	{
		this.cacheToDisk = true;
		Bitmap bitmap = null;
		// Empty and "null"/"NULL" url strings return null at once, and the listener is never
		// called.
		if (url == null || url.equals("") || url.equals("NULL") || url.equals("null"))
			return bitmap;
		if (this.bitmapCache.containsKey(url))
		{
			SoftReference<Bitmap> ref = this.bitmapCache.get(url);
			/**如果缓存图片未被GC*/
			if (ref.get() != null)
				return ref.get();
		}
		// The Handler binds to the calling thread's Looper, so this method must run on a thread
		// that has one, such as the main thread.
		CallbackHandler callback = new CallbackHandler(listener);
		new ImageLoadThread(this, url, callback).start();
		return null;
	}
	
	/**
	 * 异步加载图像的结果回调Handler
	 */
	static final class CallbackHandler extends Handler
	{
		private OnBitmapLoadedListener listener = null;
		
		public CallbackHandler(OnBitmapLoadedListener listener)
		{
			this.listener = listener;
		}
		
		@Override
		public final void handleMessage(Message msg)
		{
			this.listener.onBitmapLoaded((Bitmap) msg.obj);
		}
	}
}
