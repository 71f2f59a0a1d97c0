/*
 * Timer task that focuses the soft keyboard on the career talk text field by forcing it open.
 */
package com.obvalin.innervation.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask
{
    ShowKeyboardTask(EditCareerTalkActivity ac) {
        this.activity = ac;
    }
    @Override
    public final void run()
    {
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is closed explicitly, even if the view
        // later loses focus.
        imm.showSoftInput(activity.editText, InputMethodManager.SHOW_FORCED);
    }

    final EditCareerTalkActivity activity;
}
