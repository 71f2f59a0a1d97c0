package com.obvalin.innervation.activity;

final class ValidationFailRunnable implements Runnable
{
  final WebViewAcitivity.JavaScriptInterface jsInterface;
  private final boolean success;

  ValidationFailRunnable(WebViewAcitivity.JavaScriptInterface javaScriptInterface, boolean success)
  {
    this.jsInterface = javaScriptInterface;
    this.success = success;
  }

  @Override
  public final void run()
  {
    // Progress is always hidden. A message appears only on failure; success stays silent.
    this.jsInterface.activity.dismissProgress();
    if (!this.success)
      this.jsInterface.activity.showMessage("验证失败，请重试");
  }
}
