/*
 * Thread that CrashHandler starts at crash time; it holds a reference to that handler.
 */
package com.obvalin.innervation.application;

final class CrashUploadThread extends Thread {
	
	final CrashHandler crashHandler;

	CrashUploadThread(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}

	public final void run() {
	}

}
