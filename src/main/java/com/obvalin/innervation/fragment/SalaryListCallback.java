/*
 * Handles the company-salary list reply for HomeFragment. A success reply with a non-empty salarys
 * list replaces the fragment's entSalaries, and showSalaryLogos is then called. Other outcomes
 * show a short toast with a fixed failure prefix, or nothing.
 */
package com.obvalin.innervation.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.parser.EntSalaryListParser;
import com.obvalin.innervation.util.ActivityStack;

import org.json.JSONObject;

final class SalaryListCallback
  extends AjaxCallback<JSONObject>
{
  final HomeFragment fragment;

  SalaryListCallback(HomeFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void callback(String url, JSONObject json, AjaxStatus status)
  {
    // When isUnique returns true for the hosting activity, the reply is dropped without any
    // message.
    if (!ActivityStack.getInstance().isUnique((BaseActivity)this.fragment.getActivity()))
    {
      if (json != null)
      {
        EntSalaryListParser parser = new EntSalaryListParser(json);
        // Success needs respCode "2000" and a non-null body. A null or empty salarys list leaves
        // entSalaries unchanged and shows nothing.
        if (("2000".equals(parser.getResponse().mHeader.respCode)) && (parser.getResponse().mBody != null))
        {
          if ((parser.getResponse().mBody.salarys != null) && (parser.getResponse().mBody.salarys.size() > 0))
          {
            this.fragment.entSalaries = parser.getResponse().mBody.salarys;
            this.fragment.showSalaryLogos();
            return;
          }
        }
        else if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc))
        {
          // Only a non-empty respDesc produces this toast.
          String error = "获取企业薪资失败：" + parser.getResponse().mHeader.respDesc;
          Toast.makeText(this.fragment.getActivity(), error, Toast.LENGTH_SHORT).show();
          return;
        }
      }
      else
      {
        // With a null json there is no header, so the AjaxStatus message is appended instead.
        String error = "获取企业薪资失败：" + status.getMessage();
        Toast.makeText(this.fragment.getActivity(), error, Toast.LENGTH_SHORT).show();
      }
    }
  }
}
