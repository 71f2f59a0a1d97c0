/*
 * Access-ordered map capped at 15 soft references; reads as well as writes move an entry to the
 * most recent end.
 */
package com.android.qqxd.p2psmalloan.cache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

final class SoftReferenceLruMap extends LinkedHashMap<String, SoftReference<Bitmap>> {
	private static final long serialVersionUID = 6040103833179403725L;

	final MemoryImageCache owner;
	
	SoftReferenceLruMap(MemoryImageCache mic) {
		super(15, 0.75f, true);
		owner = mic;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry<String, SoftReference<Bitmap>> eldest) {
		// Inserting a 16th entry drops the one accessed least recently.
		return size() > 15;
	}
}
