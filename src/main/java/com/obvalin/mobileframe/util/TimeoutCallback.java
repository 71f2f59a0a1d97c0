/*
 * Receives the real network result for a TimeoutQuery and forwards it to the caller's callback,
 * unless the timeout has already fired.
 */
package com.obvalin.mobileframe.util;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

final class TimeoutCallback extends AjaxCallback
{
    final TimeoutQuery owner;

    TimeoutCallback(TimeoutQuery query)
    {
        this.owner = query;
    }

    @Override
    public void callback(String url, Object obj, AjaxStatus status)
    {
        owner.handler.removeCallbacks(this);

        //超时
        if (owner.timedOut) return;

        // Marking responded makes a later run skip its timeout report, so a late timer does not
        // send a second result.
        owner.responded = true;

        if (owner.callback != null) owner.callback.callback(url, obj, status);
    }
}
