/*
 * Extends AQuery so that every ajax request starts a timer on a Handler. If no response arrives
 * within timeoutMillis, run reports a status with code 0 and message "timeout" to the caller's
 * callback. TimeoutCallback and run share the callback, responded and timedOut fields, and
 * whichever reaches them first decides the result the caller sees. Only one request is tracked at
 * a time: starting another replaces the callback and resets both flags.
 */
package com.obvalin.mobileframe.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.util.Map;

//带超时的请求
public final class TimeoutQuery extends AQuery implements Runnable
{
    AjaxCallback callback;
    /**
     * Bound to the looper of the thread that constructs the query, which is where run executes.
     */
    Handler handler = new Handler();
    /**
     * Twenty seconds; nothing in this class changes it, so every request uses this value.
     */
    private long timeoutMillis = 20000;
    boolean responded;
    boolean timedOut;

    public TimeoutQuery(Activity act)
    {
        super(act);
    }

    public TimeoutQuery(Context c)
    {
        super(c);
    }

    public <K> AQuery ajaxWithTimeout(String url, Map<String, ?> params, Class<K> type,
                                      final AjaxCallback<K> callback) {
        this.callback = callback;
        timedOut = false;
        responded = false;

        // Removing the earlier timer keeps an old request's timeout from firing against the new
        // one.
        handler.removeCallbacks(this);
        handler.postDelayed(this, timeoutMillis);

        TimeoutCallback newCallback = new TimeoutCallback(this);
        // Only the wrapper goes to AQuery; the caller's callback is reached through the shared
        // field.
        return super.ajax(url, params, type, newCallback);
    }

    @Override
    public AQuery ajax(String url, Map params, Class type, AjaxCallback callback) {
        return this.ajaxWithTimeout(url, params, type, callback);
    }

    @Override
    public void run()
    {
        // Set before the check so that a response arriving later is dropped by TimeoutCallback.
        timedOut = true;

        if (!responded)
        {
            //超时,返回特殊错误
            if (callback != null)
            {
                AjaxStatus status = new AjaxStatus(0, "timeout");
                Object obj = null;
                callback.callback(null, obj, status);
            }
        }
    }


}
