/*
 * Click handler that turns the shared actionSheet into a one-button menu and shows it over
 * rootView; the button left visible opens BackgroundListClickListener.
 */
package com.obvalin.innervation.fragment;

import android.view.View;

import com.obvalin.innervation.R;
import com.obvalin.innervation.view.PopupDialog;

final class AvatarMenuClickListener
    implements View.OnClickListener
{
	final UserCenterFragment fragment;
    

    AvatarMenuClickListener(UserCenterFragment usercenterfragment)
    {
        fragment = usercenterfragment;
    }

    @Override
    public final void onClick(View view)
    {
        // The hidden first button stays hidden until an avatar listener calls showFirstButton, so
        // every opener of this sheet sets visibility before showAt.
        fragment.actionSheet.hideFirstButton();
        PopupDialog popupdialog = fragment.actionSheet;
        BackgroundListClickListener backgroundlistclicklistener = new BackgroundListClickListener(this);
        popupdialog.button2.setText(R.string.change_user_background);
        popupdialog.button2.setOnClickListener(backgroundlistclicklistener);
        fragment.actionSheet.showAt(fragment.rootView);
    }
}
