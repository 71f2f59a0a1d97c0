package com.obvalin.innervation.fragment;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.activity.BigPicActivity;

final class ViewBigPicClickListener
    implements View.OnClickListener
{
	final AvatarDialogClickListener parent;

    ViewBigPicClickListener(AvatarDialogClickListener avatardialogclicklistener)
    {
        parent = avatardialogclicklistener;
    }

    @Override
    public final void onClick(View view)
    {
        // This uses startActivity, unlike the other sheet buttons, which pass a code; then it
        // dismisses the popup.
        Intent intent = new Intent(parent.fragment.getActivity(), BigPicActivity.class);
        parent.fragment.startActivity(intent);
        parent.fragment.actionSheet.popup.dismiss();
    }
}
