/*
 * Passes the target string from MemberVipChecker straight to HomeFragment.openTabTarget, with no
 * checks of its own.
 */
package com.obvalin.innervation.fragment;

import com.obvalin.innervation.util.MemberVipChecker;

final class MessageForwardListener
  implements MemberVipChecker.VipCallback
{
  final HomeFragment fragment;

  MessageForwardListener(HomeFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onVipResolved(String target)
  {
    this.fragment.openTabTarget(target);
  }
}
