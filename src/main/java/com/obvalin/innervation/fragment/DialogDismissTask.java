/*
 * Runnable that closes BaseFragment's progressDialog when it exists and is showing, printing any
 * exception dismiss throws instead of letting it leave run.
 */
package com.obvalin.innervation.fragment;

final class DialogDismissTask implements Runnable {
	final BaseFragment owner;
	
	DialogDismissTask(BaseFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		if (owner.progressDialog != null
				&& owner.progressDialog.isShowing()) {
			try {
				owner.progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
