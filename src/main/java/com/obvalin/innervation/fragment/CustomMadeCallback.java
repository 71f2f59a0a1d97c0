/*
 * Handles the reply to a state query for HomeFragment. It sets the fragment's hasMyCareerTalk flag
 * from the body's state and then calls openVipPage, so that call always runs after the flag is
 * updated. Error replies become toasts.
 */
package com.obvalin.innervation.fragment;

import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.parser.CutomMadeParser;

import org.json.JSONObject;

final class CustomMadeCallback
  extends AjaxCallback<JSONObject>
{
  final HomeFragment fragment;

  CustomMadeCallback(HomeFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void callback(String url, JSONObject json, AjaxStatus status)
  {
    // runPendingTasks runs before the reply is inspected, so it happens on success, error and null
    // replies alike.
    this.fragment.runPendingTasks();
    if (json != null)
    {
      CutomMadeParser parser = new CutomMadeParser(json);
      if ("2000".equals(parser.getResponse().mHeader.respCode))
      {
        // Only a state of "1" sets the flag. Any other value, including null, clears it, and
        // openVipPage runs in both cases.
        if ("1".equals(parser.getResponse().mBody.state))
        {
          this.fragment.hasMyCareerTalk = true;
          this.fragment.openVipPage();
          return;
        }
        this.fragment.hasMyCareerTalk = false;
        this.fragment.openVipPage();
        return;
      }
      if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc))
      {
        this.fragment.showToast(parser.getResponse().mHeader.respDesc);
        return;
      }
      // A failure header with an empty respDesc, and a null json below, both fall back to the
      // network_error string resource.
      this.fragment.showToast(this.fragment.getResources().getString(R.string.network_error));
      return;
    }
    this.fragment.showToast(this.fragment.getResources().getString(R.string.network_error));
  }
}
