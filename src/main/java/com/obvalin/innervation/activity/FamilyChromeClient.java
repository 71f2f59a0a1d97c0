/*
 * Plain WebChromeClient that keeps a reference to FamilyActivity and overrides no callbacks.
 */
package com.obvalin.innervation.activity;

import android.webkit.WebChromeClient;

/**
 * WebView使用的ChromeClient
 */
final class FamilyChromeClient extends WebChromeClient
{
    final FamilyActivity activity;

    FamilyChromeClient(FamilyActivity activity)
    {
        super();
        this.activity = activity;
    }
}
