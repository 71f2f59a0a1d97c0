/*
 * Cancels the list dialog shared through DialogUtil's static field, but only while it is still
 * showing.
 */
package com.android.qqxd.p2psmalloan.util;

import android.view.View;

final class CancelClickListener
  implements View.OnClickListener
{
  @Override
  public final void onClick(View v)
  {
    if (DialogUtil.dialog != null && DialogUtil.dialog.isShowing()) {
      DialogUtil.dialog.cancel();
    }
  }
}
