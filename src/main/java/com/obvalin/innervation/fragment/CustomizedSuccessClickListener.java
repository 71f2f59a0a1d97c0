/*
 * Swaps the customized-success screen for a CustomizedResultFragment in the custom_activity_view
 * container, telling it through isOrdering how the success screen was reached.
 */
package com.obvalin.innervation.fragment;

import android.support.v4.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.obvalin.innervation.R;

final class CustomizedSuccessClickListener implements View.OnClickListener {

    CustomizedSuccessClickListener(CustomizedSuccessFragment f) {
        fragment = f;
    }

    final CustomizedSuccessFragment fragment;

    @Override
    public final void onClick(View v) {

        CustomizedResultFragment f = new CustomizedResultFragment();
        FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        Bundle b = new Bundle();
        // The "who" argument must be set, since equals is called on it; "result" or "sub" gives
        // isOrdering 1, and any other value gives 0.
        if (fragment.getArguments().getString("who").equals("result")||fragment.getArguments().getString("who").equals("sub")) {
            b.putInt("isOrdering", 1);

        } else {
            b.putInt("isOrdering", 0);
        }
        f.setArguments(b);
        transaction.replace(R.id.custom_activity_view, f);
        transaction.commit();
    }

}
