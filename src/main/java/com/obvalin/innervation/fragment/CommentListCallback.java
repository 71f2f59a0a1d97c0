/*
 * Handles the JSON reply to the company-comment list request for HomeFragment. A success reply
 * with a non-empty list is stored in the fragment's entComments field, and showCommentLogos is
 * then called. Other outcomes show a short toast with a fixed failure prefix, or nothing at all.
 */
package com.obvalin.innervation.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.parser.EntCommentListParser;
import com.obvalin.innervation.util.ActivityStack;

import org.json.JSONObject;

final class CommentListCallback
  extends AjaxCallback<JSONObject>
{
  final HomeFragment fragment;

  CommentListCallback(HomeFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void callback(String url, JSONObject json, AjaxStatus status)
  {
    // The reply is handled only when isUnique returns false for the hosting activity; otherwise it
    // is dropped without a toast. The activity is cast to BaseActivity, so it must be one.
    if (!ActivityStack.getInstance().isUnique((BaseActivity)this.fragment.getActivity()))
    {
      if (json != null)
      {
        EntCommentListParser parser = new EntCommentListParser(json);
        // Success needs both respCode "2000" and a non-null body. A success reply with a null or
        // empty entcomments list falls through, changing nothing and showing no message.
        if (("2000".equals(parser.getResponse().mHeader.respCode)) && (parser.getResponse().mBody != null))
        {
          if ((parser.getResponse().mBody.entcomments != null) && (parser.getResponse().mBody.entcomments.size() > 0))
          {
            this.fragment.entComments = parser.getResponse().mBody.entcomments;
            this.fragment.showCommentLogos();
            return;
          }
        }
        else if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc))
        {
          // This toast is reached only for a non-success header with a non-empty respDesc. An
          // empty description gives no toast.
          String error = "获取企业点评失败：" + parser.getResponse().mHeader.respDesc;
          Toast.makeText(this.fragment.getActivity(), error, Toast.LENGTH_SHORT).show();
          return;
        }
      }
      else
      {
        // A null json has no header to read, so the AjaxStatus message follows the prefix instead.
        String error = "获取企业点评失败：" + status.getMessage();
        Toast.makeText(this.fragment.getActivity(), error, Toast.LENGTH_SHORT).show();
      }
    }
  }
}
