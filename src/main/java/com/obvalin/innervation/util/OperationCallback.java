/*
 * Contract for reporting a boolean result, integer progress updates and a final completion signal.
 */
package com.obvalin.innervation.util;

public interface OperationCallback {
	public void onResult(boolean success);
	public void onProgress(int progress);
	public void onFinish();
}
