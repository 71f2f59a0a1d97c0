/*
 * Timer task that asks the input method service to force the soft keyboard open for
 * searchEditText; the fragment must still be attached when it fires, since getActivity is used
 * unchecked.
 */
package com.obvalin.innervation.fragment;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask
{
	final JobSearchFragment fragment;

    ShowKeyboardTask(JobSearchFragment jobsearchfragment)
    {
        super();
        fragment = jobsearchfragment;
    }

    @Override
    public final void run()
    {
        ((InputMethodManager)fragment.getActivity().getSystemService("input_method")).showSoftInput(fragment.searchEditText, InputMethodManager.SHOW_FORCED);
    }
}
