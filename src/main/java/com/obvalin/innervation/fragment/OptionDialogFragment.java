/*
 * Holds only the nested OptionListener interface, with a boolean onResult and an argument-less
 * onClear.
 */
package com.obvalin.innervation.fragment;

public final class OptionDialogFragment extends android.support.v4.app.DialogFragment {
    public interface OptionListener {
        void onResult(boolean positive);

        void onClear();
    }
}
