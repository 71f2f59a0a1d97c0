/*
 * Drives the recharge WebView of WebViewAcitivity and acts only while ActivityStack.isUnique is
 * false for the activity's currentActivity. A finished page dismisses progress and reveals the
 * WebView when firstLoad is set. When firstResume is clear, a url equal to "success" or "fail"
 * shows a message and finishes the activity. A load error records the failing url and clears
 * firstLoad so the blank page that follows stays hidden, then shows the network error and loads
 * about:blank. Each URL the page navigates to is reloaded in place through ServerAddress.resolve.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.mobileframe.util.ServerAddress;

import java.util.HashMap;
import java.util.Map;

final class RechargeWebViewClient extends WebViewClient
{
  final WebViewAcitivity activity;

  RechargeWebViewClient(WebViewAcitivity rechargeActivity)
  {
    this.activity = rechargeActivity;
  }

  @Override
  public final void onPageFinished(WebView view, String url)
  {
    if (!ActivityStack.getInstance().isUnique(this.activity.currentActivity))
    {
      this.activity.dismissProgress();
      if (this.activity.firstLoad) {
        this.activity.webView.setVisibility(View.VISIBLE);
      }

      // firstResume takes precedence: the first page after a retry ends here and skips the
      // success and fail checks.
      if (this.activity.firstResume)
      {
      }
      else if ("success".equals(url))
      {
        this.activity.showMessage("充值成功！");
        this.activity.finish();
      }
      else if ("fail".equals(url))
      {
        this.activity.showMessage("充值失败！");
        this.activity.finish();
      }

      // Cleared after the checks so only the first page after a retry skips them; every later page
      // is tested against "success" and "fail" again.
      this.activity.firstResume = false;
    }
  }

  @Override
  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    if (!ActivityStack.getInstance().isUnique(this.activity.currentActivity))
    {
      this.activity.url = failingUrl;
      this.activity.firstLoad = false;
      this.activity.showMessage(this.activity.getString(R.string.network_error));
      this.activity.webView.setVisibility(View.GONE);

      Map<String, String> extraHeaders = new HashMap();
      extraHeaders.put("X-Frame-Options", "SAMEORIGIN");
      this.activity.webView.loadUrl("about:blank", extraHeaders);
    }
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView wv, String url)
  {
    if (!ActivityStack.getInstance().isUnique(this.activity.currentActivity))
    {
      Map hs = new HashMap();
      hs.put("X-Frame-Options", "SAMEORIGIN");
      wv.loadUrl(ServerAddress.resolve(url), hs);
    }

    // True is returned even when the activity is unique and nothing was loaded, so the WebView
    // never follows the URL on its own.
    return true;
  }
}
