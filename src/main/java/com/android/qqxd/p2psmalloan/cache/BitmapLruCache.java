/*
 * LRU cache of bitmaps, sized in bytes, that hands every bitmap it drops to the owning
 * MemoryImageCache's soft-reference map.
 */
package com.android.qqxd.p2psmalloan.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

final class BitmapLruCache extends LruCache<String, Bitmap> {

	final MemoryImageCache owner;
	
	BitmapLruCache(MemoryImageCache mic, int maxSize) {
		super(maxSize);
		owner = mic;
	}
	
	// 计算图片占用的字节数
	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		// Size is bytes per row times height; for example, 400-byte rows times 100 rows gives
		// 40,000, counted against maxSize in the same unit.
		return (bitmap != null) ? bitmap.getRowBytes() * bitmap.getHeight() : 0;
	}

	/**
	 * 从LRU缓存移出的图片放入软引用缓存.
	 */
	@Override
	protected void entryRemoved(boolean evicted, String key, Bitmap bitmap, Bitmap newValue) {
		// This runs on eviction and also on an explicit remove or replacement, so a remove still
		// copies the bitmap into softCache.
		if (bitmap != null) {
			synchronized (owner.softCache) {
				owner.softCache.put(key, new SoftReference<Bitmap>(bitmap));
			}
		}
	}
}
