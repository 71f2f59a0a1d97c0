/*
 * Click handler for the background menu button that starts BackgroundListActivity through the
 * fragment with request code 4, so the result returns to the fragment's onActivityResult, then
 * dismisses the shared popup.
 */
package com.obvalin.innervation.fragment;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.activity.BackgroundListActivity;

final class BackgroundListClickListener
    implements View.OnClickListener
{
    final AvatarMenuClickListener parent;


    BackgroundListClickListener(AvatarMenuClickListener avatarmenuclicklistener)
    {
        parent = avatarmenuclicklistener;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(parent.fragment.getActivity(), BackgroundListActivity.class);
        parent.fragment.startActivityForResult(intent, 4);
        parent.fragment.actionSheet.popup.dismiss();
    }
}
