/*
 * Opens the system picker limited to images on external storage. The fragment is reached through
 * the ChangeAvatarClickListener parent chain, and the action sheet closes afterwards.
 */
package com.obvalin.innervation.fragment;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 从相册中选择头像, 结果由 UserCenterFragment 按请求码 5634 处理
 */
final class AlbumPickClickListener
    implements View.OnClickListener
{
	final ChangeAvatarClickListener parent;

    AlbumPickClickListener(ChangeAvatarClickListener changeavatarclicklistener)
    {
        parent = changeavatarclicklistener;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The request code must match the one the fragment checks in its result handling.
        parent.parent.fragment.startActivityForResult(intent, 5634);
        parent.parent.fragment.actionSheet.popup.dismiss();
    }
}
