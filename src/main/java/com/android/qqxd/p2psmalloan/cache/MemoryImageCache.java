/*
 * Two-level in-memory bitmap cache: an LRU of strong references bounded in bytes, backed by a map
 * of at most 15 soft references that receives whatever the LRU drops. Both levels are static
 * fields set by the constructor. The constructor must therefore run before the static getBitmap or
 * putBitmap, and constructing again replaces both levels.
 */
package com.android.qqxd.p2psmalloan.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

/**
 *
 * 描述：内存图片缓存
 */
public final class MemoryImageCache { // 内存图片缓存
	private static LruCache<String, Bitmap> lruCache; // 最近使用算法（LRU）缓存
	static LinkedHashMap<String, SoftReference<Bitmap>> softCache; // 软引用

	public MemoryImageCache(Context context) {
		// 使用应用可用内存的四分之一作为缓存大小
		int maxSize = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1048576 / 4;
		lruCache = new BitmapLruCache(this, maxSize);
		softCache = new SoftReferenceLruMap(this);
	}
	
	public static Bitmap getBitmap(String url) {
		Bitmap bitmap = null;
		synchronized (lruCache) {
			// 先从LruCache中获取bitmap
			bitmap = lruCache.get(url);
			if (bitmap != null) {
				// 如果找到的话，把元素移到linkedHashMap的最前面，从而保证在ltu算法中是最后被删除
				lruCache.remove(url);
				lruCache.put(url, bitmap);
				return bitmap;
			}
		}

		synchronized (softCache) {
			// 如果lruCache中找不到，则从softCache中找
			SoftReference<Bitmap> bitmapRef = softCache.get(url);
			if (bitmapRef != null) {
				bitmap = bitmapRef.get();
				// The entry is removed even when its bitmap has been collected; in that case the
				// method returns null.
				softCache.remove(url);
			}
		}
		if (bitmap != null) {
			// 找到之后，把它移到LruCache中，从而保证他在lru算法中最后被删除
			// (outside the softCache lock: lruCache.put takes lruCache's lock and may evict into softCache)
			lruCache.put(url, bitmap);
		}
		return bitmap;
	}
	
	public static void putBitmap(String key, Bitmap bitmap) {
		if (bitmap == null)
			return;

		synchronized (lruCache) {
			lruCache.put(key, bitmap);
		}
	}
}
