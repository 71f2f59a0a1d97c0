/*
 * Click handler shared by the head image and the edit-profile button that logs which one was
 * tapped, sends logged-out users to the logon screen, and otherwise opens EditBasicInfoActivity
 * with request code 0, passing HomeFragment.userInfo, the head bitmap when present, and index -1.
 */
package com.obvalin.innervation.fragment;

import android.content.Intent;
import android.media.ThumbnailUtils;
import android.view.View;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.EditBasicInfoActivity;
import com.obvalin.innervation.activity.SplashActivity;
import com.obvalin.innervation.util.LogonHelper;

final class EditProfileClickListener
    implements View.OnClickListener
{
	final UserCenterFragment fragment;
     

    EditProfileClickListener(UserCenterFragment usercenterfragment)
    {
        fragment = usercenterfragment;
    }

    @Override
    public final void onClick(View view)
    {
        // Clicks from any other view id log nothing but still go through the login check below.
        if(view.getId() == R.id.ivHead_usercenter)
            SplashActivity.recordActionLog(fragment.getActivity(), "123");
        else
        if(view.getId() == R.id.edit_profile)
            SplashActivity.recordActionLog(fragment.getActivity(), "124");
        if(!UserCenterFragment.isLoggedIn())
        {
            LogonHelper.startLogonActivityForResult(fragment.getActivity(), 1);
            return;
        } else
        {
            Intent intent = new Intent(fragment.getActivity(), EditBasicInfoActivity.class);
            intent.putExtra("info", HomeFragment.userInfo);
            if(fragment.headBitmap != null)
            {
                // Either side above 180 triggers a center-cropped 180x180 thumbnail, so 400x300
                // becomes 180x180 while 120x150 is passed unchanged; the thumbnail replaces
                // headBitmap, so later clicks reuse the small copy.
                if(fragment.headBitmap.getHeight() > 180 || fragment.headBitmap.getWidth() > 180)
                    fragment.headBitmap = ThumbnailUtils.extractThumbnail(fragment.headBitmap, 180, 180);
                intent.putExtra("bitmap", fragment.headBitmap);
            }
            intent.putExtra("index", "-1");
            fragment.startActivityForResult(intent, 0);
            return;
        }
    }
}
