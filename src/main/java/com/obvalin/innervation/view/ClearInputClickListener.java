/*
 * Click handler for the invite dialog's clear icon that empties the invite-code field handed to it
 * by showInviteDialog.
 */
package com.obvalin.innervation.view;

import android.view.View;
import android.widget.EditText;

final class ClearInputClickListener implements View.OnClickListener{
    private final EditText inputField;
    final InviteCodeController controller;

    ClearInputClickListener(InviteCodeController controller, EditText inputField) {
        this.controller = controller;
        this.inputField = inputField;
    }
    
    @Override
    public final void onClick(View v) {
        inputField.setText("");
    }
}
