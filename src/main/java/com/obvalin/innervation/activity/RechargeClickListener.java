/*
 * On click, sets firstResume and firstLoad so RechargeWebViewClient treats the next finished page
 * as a fresh first load, then shows loading. If the stored url equals the fixed recharge action
 * address, the listener calls submitRecharge. Otherwise it reloads the stored url through
 * ServerAddress.resolve with an X-Frame-Options extra header.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import java.util.HashMap;
import java.util.Map;
import com.obvalin.mobileframe.util.ServerAddress;

final class RechargeClickListener implements View.OnClickListener
{
  final WebViewAcitivity activity;

  RechargeClickListener(WebViewAcitivity rechargeActivity)
  {
    this.activity = rechargeActivity;
  }

  @Override
  public final void onClick(View v)
  {
    this.activity.firstResume = true;
    this.activity.firstLoad = true;
    this.activity.showLoading();
    if ("http://order.example/eorder/payment/recharge.action".equals(this.activity.url))
      this.activity.submitRecharge();
    else {
      Map extraHeaders = new HashMap();
      extraHeaders.put("X-Frame-Options", "SAMEORIGIN");
      this.activity.webView.loadUrl(ServerAddress.resolve(this.activity.url), extraHeaders);
    }
  }
}
