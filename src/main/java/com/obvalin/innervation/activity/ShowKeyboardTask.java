package com.obvalin.innervation.activity;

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
        InputMethodManager imm = (InputMethodManager)activity.getSystemService("input_method");
        imm.showSoftInput(activity.editText, 2);
    }

    final EditCareerTalkActivity activity;
}
