/*
 * Applies user-info results to UserCenterActivity on the thread this Handler is bound to,
 * dispatching on msg.arg1. A 0 result stores the UserInfo, fills in the name, sex icon and a
 * rounded default avatar, and starts a remote avatar load when headimage is non-empty. It then
 * starts a UserInfoFetcher(3) thread and leaves requestFinished false. A -1 result shows the
 * message text as a toast; 3 and any other code only mark the request finished.
 * AppConstants.tutorRequested is reset on every message, and progress is dismissed only when
 * requestFinished is true.
 */
package com.obvalin.innervation.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ImageViewLoader;

final class UserInfoHandler extends Handler
{
    final UserCenterActivity activity;

    UserInfoHandler(UserCenterActivity userCenterActivity)
    {
        this.activity = userCenterActivity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.arg1)
        {
            // 成功
            case 0: {
                activity.userInfo = (UserInfo) msg.obj;
                if ("1".equals(activity.userInfo.isautoregister))
                {
                    if ("0".equals(activity.userInfo.isupdatepwd))
                    {
                    }
                }

                if (activity.userInfo != null)
                {
                    if (activity.userInfo.userName != null)
                    {
                        activity.userNameView.setText(activity.userInfo.userName);
                    }
                    if (activity.userInfo.sex != null)
                    {
                        // Sex "1" shows the boy icon and "2" the girl icon; any other value leaves
                        // the icon unchanged.
                        if ("1".equals(activity.userInfo.sex))
                        {
                            activity.sexIcon.setImageResource(R.drawable.sex_boy);
                        }

                        if ("2".equals(activity.userInfo.sex))
                        {
                            activity.sexIcon.setImageResource(R.drawable.sex_girl);
                        }
                    }
                    // The rounded default avatar is shown first and stays in place while the
                    // remote image loads; AvatarCallbackImpl later swaps headBitmap for the loaded
                    // one.
                    activity.headBitmap = ((BitmapDrawable) activity.getResources().getDrawable(R.drawable.user_head_def)).getBitmap();
                    activity.headImage.setImageBitmap(ImageViewLoader.toRoundBitmap(activity.headBitmap));
                    // 加载用户头像
                    if (activity.userInfo.headimage != null && !"".equals(activity.userInfo.headimage))
                    {
                        // The second argument is "sd" followed by cacheIndex, e.g. a cacheIndex of
                        // 2 gives "sd2".
                        ImageViewLoader.loadImage(activity.headImage, "sd" + activity.cacheIndex,
                                activity.userInfo.headimage, new AvatarCallbackImpl(this));
                    }
                    activity.headImage.setVisibility(View.VISIBLE);
                }
                // requestFinished stays false for this message, so progress stays up until a later
                // message arrives whose arg1 is -1, 3 or any other non-zero code.
                new Thread(activity.new UserInfoFetcher(3)).start();
                activity.requestFinished = false;
            }
                break;
            // 错误或者其他原因，弹出提示
            case -1: {
                // Only a String obj is shown; any other obj skips the toast but still finishes the
                // request.
                if (msg.obj != null && (msg.obj instanceof String))
                {
                    Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                }
                activity.requestFinished = true;
            }
                break;
            case 3: {
                if (msg.obj != null && (msg.obj instanceof String))
                {
                    Object obj = msg.obj;
                }
                activity.requestFinished = true;
            }
                break;
            default: {
                activity.requestFinished = true;
            }
        }

        AppConstants.tutorRequested = false;

        if (activity.requestFinished)
        {
            activity.dismissProgress();
        }
    }
}
