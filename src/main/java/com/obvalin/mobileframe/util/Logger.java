/*
 * Sends messages to logcat at info or debug level; the Context argument isn't read, and a null
 * message is written as "null".
 */
package com.obvalin.mobileframe.util;

import android.content.Context;
import android.util.Log;

//日志
public final class Logger {
    public static void log(Context context, String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(Context context, String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
