/*
 * Binds applyPatch to native code in the Bsdiff library, which is loaded when the class
 * initialises.
 */
package com.obvalin.diffpatch;

public class DiffPatch {  
	
	native public String applyPatch(String oldfile, String patchfile, String newfile);

	static {
		System.loadLibrary("Bsdiff");
	}
}
