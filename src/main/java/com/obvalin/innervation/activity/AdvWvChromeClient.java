/*
 * Default WebChromeClient for AdvWvActivity that only keeps a reference to the activity and
 * overrides nothing.
 */
package com.obvalin.innervation.activity;

import android.webkit.WebChromeClient;

final class AdvWvChromeClient extends WebChromeClient
{
    final AdvWvActivity activity;

    AdvWvChromeClient(AdvWvActivity activity)
    {
        this.activity = activity;
    }
}
