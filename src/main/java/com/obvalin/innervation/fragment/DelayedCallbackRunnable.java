/*
 * Runs the fragment's dismiss callback after the delay posted by HideViewOnEndListener; the null
 * check happens when it runs, not when it is posted.
 */
package com.obvalin.innervation.fragment;

final class DelayedCallbackRunnable implements Runnable {

    DelayedCallbackRunnable(HideViewOnEndListener listener) {
        this.listener = listener;
    }

    public final void run() {
        if (listener.fragment.dismissListener != null) {
            listener.fragment.dismissListener.onDismiss();
        }
    }

    final HideViewOnEndListener listener;
}
