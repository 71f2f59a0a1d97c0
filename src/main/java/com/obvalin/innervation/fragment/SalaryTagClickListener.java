/*
 * Calls showSalaryDetail with the clicked view's tag, turned to text and parsed as an int. A null
 * or non-numeric tag throws.
 */
package com.obvalin.innervation.fragment;

import android.view.View;

final class SalaryTagClickListener
  implements View.OnClickListener
{
  final HomeFragment fragment;

  SalaryTagClickListener(HomeFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.fragment.showSalaryDetail(Integer.parseInt(view.getTag().toString()));
  }
}
