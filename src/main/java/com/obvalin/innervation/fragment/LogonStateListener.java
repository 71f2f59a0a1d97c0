/*
 * Reacts to log-on state reports from ActivityStack for HomeFragment. onDone does nothing, and a
 * not-logged-in report starts LogonActivity.
 */
package com.obvalin.innervation.fragment;

import android.content.Intent;

import com.obvalin.innervation.activity.LogonActivity;
import com.obvalin.innervation.util.ActivityStack;

final class LogonStateListener
  implements ActivityStack.ActivityStateListener
{
  final HomeFragment fragment;

  LogonStateListener(HomeFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onDone() {}
  
  @Override
  public final void onStatusChanged(boolean loggedIn)
  {
    if (!loggedIn)
    {
      Intent intent = new Intent(this.fragment.getActivity(), LogonActivity.class);
      // The intent carries the extra "flag" with value "1". A logged-in report starts nothing.
      intent.putExtra("flag", "1");
      this.fragment.startActivity(intent);
    }
  }
}
