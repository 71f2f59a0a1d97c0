/*
 * Click handler that rewrites the already open shared actionSheet in place with two new buttons,
 * handing this listener to CameraCaptureClickListener and AlbumPickClickListener; showAt is not
 * called again, so the same popup stays on screen.
 */
package com.obvalin.innervation.fragment;

import android.view.View;

final class ChangeAvatarClickListener
    implements View.OnClickListener
{
	final AvatarDialogClickListener parent;
     

    ChangeAvatarClickListener(AvatarDialogClickListener avatardialogclicklistener)
    {
        parent = avatardialogclicklistener;
    }

    @Override
    public final void onClick(View view)
    {
        parent.fragment.actionSheet.showFirstButton();
        parent.fragment.actionSheet.setFirstButton("\u7528\u76F8\u673A\u62CD\u6444", new CameraCaptureClickListener(this));
        parent.fragment.actionSheet.setSecondButton("\u4ECE\u76F8\u518C\u4E2D\u9009\u62E9", new AlbumPickClickListener(this));
    }
}
