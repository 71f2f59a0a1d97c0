/*
 * Turns a tapped delete icon back into its row position through the adapter's viewToPosition map
 * and passes it to the remove listener, if one is set.
 */
package com.obvalin.innervation.adapter;

import android.view.View;

final class FunctionRemoveClickListener implements View.OnClickListener {

    FunctionRemoveClickListener(final FunctionArrayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View v) {
		// The view must have been registered by getView; otherwise get returns null and unboxing
		// throws a NullPointerException.
		final int position = this.adapter.viewToPosition.get(v);
        if (this.adapter.removeListener != null) {
            this.adapter.removeListener.onRemove(position);
        }
    }

    private final FunctionArrayAdapter adapter;
}
