/*
 * When run, the task sets the busy flag of the ClickDebouncer it was built with back to false.
 */
package com.obvalin.innervation.util;

final class BusyResetRunnable implements Runnable {
    BusyResetRunnable(ClickDebouncer debouncer) {
        this.owner = debouncer;
    }

    final ClickDebouncer owner;

    @Override
    public final void run() {
        this.owner.busy = false;
    }
}
