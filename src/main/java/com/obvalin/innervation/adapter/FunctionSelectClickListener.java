/*
 * Handles a tap on a JobSearchFunctionAdapter icon: it finds the position the icon was last bound
 * to and acts only if that position's newest icon is this same view, which skips icons since
 * rebound to other rows. Mode 2 toggles the selection; any other mode removes the function.
 */
package com.obvalin.innervation.adapter;

import android.view.View;
import android.widget.ImageView;

final class FunctionSelectClickListener implements View.OnClickListener {

    FunctionSelectClickListener(final JobSearchFunctionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View v) {
		final ImageView functionView = (ImageView) v;
		final int position = this.adapter.viewToPosition.get(functionView);
        if (functionView.equals(this.adapter.positionToView.get(position))) {
			if (this.adapter.mode == 2) {
				this.adapter.toggleSelection(position);
			} else {
				// The int argument picks List.remove(int), removing by index; notifyDataSetChanged
				// then rebinds the rows and refreshes both maps.
				this.adapter.functions.remove(position);
				this.adapter.notifyDataSetChanged();
			}
		}
    }

    private final JobSearchFunctionAdapter adapter;
}
