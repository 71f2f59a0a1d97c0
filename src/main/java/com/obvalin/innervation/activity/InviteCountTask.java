/*
 * Runnable for the user center's handler that carries the invite record count parsed by
 * InviteCountThread.
 */
package com.obvalin.innervation.activity;

final class InviteCountTask implements Runnable {

	final InviteCountThread thread;
	private final int count;

	InviteCountTask(InviteCountThread thread, int count) {
		this.thread = thread;
		this.count = count;
	}

	public final void run() {
	}

}
