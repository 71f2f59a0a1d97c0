/*
 * Runs the user center's message flow on the handler's looper. Message 0 refreshes counts and
 * operations and posts 2. Message 2 shows userInfo's head bitmap if there is one and starts a
 * UserInfoLoader thread, which answers with 3 on success or with -1 and an error string. Messages
 * are dropped while UserCenterFragment isn't current, and each message not dropped ends by setting
 * dataReady to true, which the click listeners check before acting.
 */
package com.obvalin.innervation.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.activity.HomePageActicvity;
import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.util.ImageViewLoader;
import com.obvalin.innervation.util.NotificationCounter;

final class UserCenterHandler extends Handler {
    final UserCenterFragment owner;
    UserCenterHandler(UserCenterFragment userCenterFragment) {
        owner = userCenterFragment;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        // Messages that arrive while HomePageActicvity does not report this fragment as current
        // are dropped whole, including the dataReady update at the end.
        if (!HomePageActicvity.isCurrentFragment(UserCenterFragment.class)) {
            return;
        }
        if (msg.what == 0) {
            owner.dataReady = false;
            NotificationCounter.getInstance().refreshCounts(owner.getActivity());
            owner.requestUserOperations();
            // Posted rather than handled inline, so the user info load starts after this message
            // returns.
            owner.handler.sendEmptyMessage(2);
            owner.rootView.setVisibility(View.VISIBLE);
        } else if (msg.what == 1) {
            owner.rootView.setVisibility(View.GONE);
        } else if (msg.what == 2) {
            owner.dataReady = false;
            owner.headBitmap = HomeFragment.userInfo != null ? HomeFragment.userInfo.getUserHead() : null;
            if (owner.headBitmap != null) {
                owner.headImage.setImageBitmap(ImageViewLoader.toRoundBitmap(owner.headBitmap));
            }

            ((BaseActivity) owner.getActivity()).showLoading();
            // The network request runs off this thread, and its reply comes back through
            // sendMessage as what 3 or -1.
            new Thread(owner.new UserInfoLoader()).start();

        } else if (msg.what == 3) {
            if (!HomePageActicvity.isCurrentFragment(UserCenterFragment.class)) {
                return;
            }
            ((BaseActivity) owner.getActivity()).dismissProgress();

            // Replaces the shared HomeFragment.userInfo, which other screens also read. A null
            // obj, as with an empty dataList, sets it to null and leaves the views as they were.
            HomeFragment.userInfo = (UserInfo) msg.obj;
            if (HomeFragment.userInfo != null) {
                owner.userBackground.setImageResource(HomeFragment.userInfo.getUserBackground());
            }
            if (HomeFragment.userInfo != null) {

                owner.userName.setText(HomeFragment.userInfo.getUserName());
                owner.dataReady = false;
                owner.phoneBinder.checkBind();
                if (HomeFragment.userInfo.sex == null || "1".equals(HomeFragment.userInfo.sex)) {

                } else if ("2".equals(HomeFragment.userInfo.sex)) {

                }
                // Head image sources in order: the bitmap already held in userInfo, then an async
                // load keyed "sd" + headCacheIndex (the key that onDestroy releases), then the
                // bundled default.
                if (HomeFragment.userInfo.getUserHead() != null) {
                    owner.headBitmap = HomeFragment.userInfo.getUserHead();
                    owner.headImage.setImageBitmap(ImageViewLoader.toRoundBitmap(owner.headBitmap));
                } else if (!TextUtils.isEmpty(HomeFragment.userInfo.headimage)) {
                    ImageViewLoader.loadImage(owner.headImage, "sd" + owner.headCacheIndex, HomeFragment.userInfo.headimage, new HeadImageCallback(this));
                } else {
                    owner.headBitmap = ((BitmapDrawable) owner.getResources().getDrawable(R.drawable.user_head_def)).getBitmap();
                    owner.headImage.setImageBitmap(ImageViewLoader.toRoundBitmap(owner.headBitmap));
                }
                owner.headImage.setVisibility(View.VISIBLE);

                owner.updateVipBadge(HomeFragment.userInfo.vip);

            }
        } else if (msg.what == -1) {
            if (!HomePageActicvity.isCurrentFragment(UserCenterFragment.class)) {
                return;
            }
            ((BaseActivity) owner.getActivity()).dismissProgress();
            owner.showToast((String) msg.obj);

        }
        owner.dataReady = true;
    }
}
