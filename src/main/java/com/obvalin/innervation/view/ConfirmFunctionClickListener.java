/*
 * Confirm-button handler for FunctionSelectPopup: it stores a copy of the pending selection as the
 * confirmed one, passes it to the listener if one is set, then closes the popup.
 */
package com.obvalin.innervation.view;

import android.view.View;

final class ConfirmFunctionClickListener implements View.OnClickListener {
    final FunctionSelectPopup popup;

    ConfirmFunctionClickListener(FunctionSelectPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        // The copy must be taken before dismiss(), because dismiss() clears pendingSelection.
        popup.confirmedSelection = FunctionSelectPopup.copyList(popup.pendingSelection);
        if (popup.listener != null) {
            popup.listener.onConfirmed(popup.confirmedSelection);
        }
        popup.dismiss();
    }
}
