/*
 * Toggles whether the password field shows plain text: when checked, a transformation that shows
 * the characters is swapped in, and when unchecked, password masking is restored.
 */
package com.obvalin.innervation.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.widget.CompoundButton;

final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final LogonActivity activity;

    PasswordVisibilityListener(LogonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final TransformationMethod method = PasswordTransformationMethod.getInstance();
        final TransformationMethod visible = isChecked ? HideReturnsTransformationMethod.getInstance() : method;
        this.activity.passwordInput.setTransformationMethod(visible);
        // Puts the cursor back at the end of the text after the swap, so eight typed characters
        // leave it at index 8.
        this.activity.passwordInput.setSelection(this.activity.passwordInput.getText().length());
    }
}
