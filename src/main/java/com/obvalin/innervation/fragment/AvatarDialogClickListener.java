/*
 * Click handler that reconfigures the fragment's shared actionSheet as a two-button menu and shows
 * it over rootView: the first button opens ViewBigPicClickListener and the second switches the
 * sheet to ChangeAvatarClickListener.
 */
package com.obvalin.innervation.fragment;

import android.view.View;

final class AvatarDialogClickListener
    implements View.OnClickListener
{
	final UserCenterFragment fragment;
   

    AvatarDialogClickListener(UserCenterFragment usercenterfragment)
    {
        fragment = usercenterfragment;
    }

    @Override
    public final void onClick(View view)
    {
        // The first button must be shown again here because AvatarMenuClickListener hides it on
        // the same shared sheet.
        fragment.actionSheet.showFirstButton();
        fragment.actionSheet.setFirstButton("\u67E5\u770B\u5927\u5934\u50CF", new ViewBigPicClickListener(this));
        fragment.actionSheet.setSecondButton("\u66F4\u6362\u5934\u50CF", new ChangeAvatarClickListener(this));
        fragment.actionSheet.showAt(fragment.rootView);
    }
}
