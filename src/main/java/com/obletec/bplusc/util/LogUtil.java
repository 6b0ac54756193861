/*
 * Static pass-throughs to android.util.Log for error and debug messages, with the tag and message
 * unchanged.
 */
package com.obletec.bplusc.util;

import android.util.Log;

public final class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
