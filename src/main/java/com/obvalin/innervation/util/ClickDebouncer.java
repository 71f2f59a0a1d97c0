/*
 * Pairs a public busy flag with a reusable task that clears the flag when run.
 */
package com.obvalin.innervation.util;

public final class ClickDebouncer {
    public boolean busy = false;

    public Runnable resetTask = new BusyResetRunnable(this);
}
