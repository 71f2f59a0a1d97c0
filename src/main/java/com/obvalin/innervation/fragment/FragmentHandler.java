/*
 * Acts on messages for HomeFragment only while HomePageActicvity reports HomeFragment as the
 * current fragment; other messages are dropped, not kept. A what of 1 carries a UserInfo, -1
 * carries an error text, and 2 advances the banner pager.
 */
package com.obvalin.innervation.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.activity.HomePageActicvity;
import com.obvalin.innervation.model.UserInfo;

final class FragmentHandler
  extends Handler
{
  final HomeFragment fragment;

  FragmentHandler(HomeFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void dispatchMessage(Message message)
  {
    if (HomePageActicvity.isCurrentFragment(HomeFragment.class))
    {
      if (message.what == 1)
      {
        // The static userInfo is replaced before applyTheme, requestUserOperation and
        // loadFollowItems run, in that order.
        HomeFragment.userInfo = (UserInfo)message.obj;
        this.fragment.applyTheme();
        this.fragment.requestUserOperation();
        this.fragment.loadFollowItems();
      }
      else if (message.what == -1)
      {
        ((BaseActivity)this.fragment.getActivity()).dismissProgress();
        Toast.makeText(this.fragment.getActivity(), (String)message.obj, Toast.LENGTH_LONG).show();
      }
      else if (message.what == 2)
      {
        // advance to the next banner page, wrapping around at the end
        this.fragment.advIndex += 1;
        // Example: with 3 ads and advIndex 2, the increment gives 3, which resets to 0. When
        // homeAdvs is null, no reset happens.
        if ((this.fragment.homeAdvs != null) && (this.fragment.advIndex >= this.fragment.homeAdvs.size())) {
          this.fragment.advIndex = 0;
        }
        this.fragment.advPager.setCurrentItem(this.fragment.advIndex);
      }
    }
  }
}
