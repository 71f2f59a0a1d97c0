/*
 * Default WebChromeClient for AdvActivity that only keeps a reference to the activity and
 * overrides nothing.
 */
package com.obvalin.innervation.activity;

import android.webkit.WebChromeClient;

final class AdvChromeClient extends WebChromeClient
{
    final AdvActivity activity;

    AdvChromeClient(AdvActivity activity)
    {
        this.activity = activity;
    }
}
