/*
 * Checks whether a path exists and whether it names an existing image, judged by its extension.
 */
package com.android.qqxd.p2psmalloan.util;

import java.io.File;

/**
 * 作用：文件判断
 */
public final class FileUtil {

	// 文件是否存在
	public static boolean exists(String path) {
		return new File(path).exists();
	}

	// 是否为存在的图片文件（按扩展名）
	public static boolean isImageFile(String path) {
		// The check ignores case, so "A.JPG" passes.
		String lower = path.toLowerCase();
		return exists(path) && (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
				|| lower.endsWith(".bmp") || lower.endsWith(".gif"));
	}
}
