/*
 * Runnable that passes the message fixed at construction to
 * BatchDeliveryResumeActivity.showMessage, on behalf of LoadResumeThread.
 */
package com.obvalin.innervation.activity;

final class ShowMessageTask implements Runnable {
		final BatchDeliveryResumeActivity.LoadResumeThread holder;
		private final String message;
		
	ShowMessageTask(BatchDeliveryResumeActivity.LoadResumeThread h, String msg) {
			holder = h;
			message = msg;
		}

		@Override
		public void run() {
			holder.activity.showMessage(message);
		}
	}
