/*
 * Shows or masks all three password fields together from one checkbox, so the old, new and
 * confirmation inputs always share the same visibility.
 */
package com.obvalin.innervation.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.widget.CompoundButton;

final class ModificationPasswordCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final ModificationPasswordActivity activity;

    ModificationPasswordCheckedListener(ModificationPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        TransformationMethod transformationmethod;
        // Checked shows plain text through HideReturnsTransformationMethod; unchecked returns to
        // dotted password masking.
        if (checked) {
            transformationmethod = HideReturnsTransformationMethod
                    .getInstance();
        } else {
            transformationmethod = PasswordTransformationMethod
                    .getInstance();
        }
        activity.oldPassword
                .setTransformationMethod(transformationmethod);
        // Changing the transformation resets the cursor, so each field moves it back to the end of
        // its current text. For example, a 6-character entry gets selection 6.
        activity.oldPassword
                .setSelection(activity.oldPassword
                        .getText().length());
        activity.newPassword
                .setTransformationMethod(transformationmethod);
        activity.newPassword
                .setSelection(activity.newPassword
                        .getText().length());
        activity.confirmPassword
                .setTransformationMethod(transformationmethod);
        activity.confirmPassword
                .setSelection(activity.confirmPassword
                        .getText().length());
    }
}
