/*
 * Routes clicks on the home fragment's company-comment, company-salary and search views. Each
 * branch first logs a fixed action code through SplashActivity.recordActionLog and then opens the
 * matching page. The two detail branches read the entity stored as the view tag of
 * commentDetailLayout or salaryDetailTable. Those tags must hold an EntComment and an EntSalary
 * before a click can navigate.
 */
package com.obvalin.innervation.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.JobSearchActivity;
import com.obvalin.innervation.activity.SplashActivity;
import com.obvalin.innervation.model.EntComment;
import com.obvalin.innervation.model.EntSalary;

final class CompanyClickListener
  implements View.OnClickListener
{
  final HomeFragment fragment;

  CompanyClickListener(HomeFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.company_comment_more: 
      SplashActivity.recordActionLog(this.fragment.getActivity(), "148");
      HomeFragment.openCommentIndex(this.fragment.getActivity());
      break;
    case R.id.llCommentDetail_company_coment_view: 
      SplashActivity.recordActionLog(this.fragment.getActivity(), "150");
      // With a null tag the click is still logged but opens nothing.
      if (this.fragment.commentDetailLayout.getTag() != null)
      {
        EntComment comment = (EntComment)this.fragment.commentDetailLayout.getTag();
        HomeFragment.openCommentsDetail(this.fragment.getActivity(), comment.entId);
      }
      break;
    case R.id.company_salary_more: 
      SplashActivity.recordActionLog(this.fragment.getActivity(), "149");
      HomeFragment.openSalaryIndex((Context)this.fragment.getActivity());
      break;
    case R.id.tabLayoutDetail_company_salary_view: 
      SplashActivity.recordActionLog(this.fragment.getActivity(), "151");
      // The same rule as the comment detail applies: the entId comes from the tag, and with no tag
      // nothing opens.
      if (this.fragment.salaryDetailTable.getTag() != null)
      {
        EntSalary salary = (EntSalary)this.fragment.salaryDetailTable.getTag();
        HomeFragment.openSalaryDetail(this.fragment.getActivity(), salary.entId);
      }
      break;
    case R.id.tvSearchTv_homefragment: 
      SplashActivity.recordActionLog(this.fragment.getActivity(), "30");
      // The search page is started through the fragment's startActivity, with the fragment's
      // activity as the Intent context.
      Intent intent = new Intent(this.fragment.getActivity(), JobSearchActivity.class);
      this.fragment.startActivity(intent);
      break;
    // Any other view id is ignored, and no action is logged.
    default: 
      break;
    }
  }
}
