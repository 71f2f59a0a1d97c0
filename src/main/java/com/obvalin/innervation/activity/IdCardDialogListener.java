/*
 * Handles confirmation of the ID card dialog. It hides the soft keyboard, trims the entered text
 * and checks it with isValidIdCard. A valid number goes to joinDoubleMember; an invalid one is
 * reported both in errorMsgView and as a toast.
 */
package com.obvalin.innervation.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

final class IdCardDialogListener implements DialogInterface.OnClickListener {
    final JobDetailsActivity activity;
    private final EditText text;

    IdCardDialogListener(JobDetailsActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                this.text.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // The error view is hidden before validation so an earlier error does not linger after a
        // valid retry.
        this.activity.errorMsgView.setVisibility(View.INVISIBLE);
        // Trimming means leading or trailing spaces alone do not fail validation.
        final String str = text.getText().toString().trim();

        if (JobDetailsActivity.isValidIdCard(str)) {
            JobDetailsActivity.joinDoubleMember(activity, str);
        } else {
            activity.errorMsgView.setVisibility(View.VISIBLE);
            activity.errorMsgView.setText("身份证号码输入错误，请确认！");
            Toast.makeText(activity, "身份证号码输入错误，请确认！", Toast.LENGTH_SHORT).show();
        }
    }
}
