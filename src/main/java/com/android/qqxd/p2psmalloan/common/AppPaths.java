/*
 * Builds File handles for storage directories from StoragePaths when an instance is created,
 * without creating them on disk; districtDataDir is the district_data child of cacheDir, which
 * points at StoragePaths.dataDir.
 */
package com.android.qqxd.p2psmalloan.common;

import com.android.qqxd.p2psmalloan.config.StoragePaths;

import java.io.File;

public final class AppPaths
{
	// ### Directory ###
	// ## Data Directory ##
	public File cacheDir = new File(StoragePaths.dataDir);
	public File districtDataDir = new File(cacheDir, "district_data");
	// ## Camera Directory ##
	public File dataDir = new File(StoragePaths.cameraDir);
	
	public File photoDir = new File(StoragePaths.cacheDir);
}
