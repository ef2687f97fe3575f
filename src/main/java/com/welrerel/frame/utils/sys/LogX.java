/*
 * Gates each Android Log call behind a master switch and a minimum level, writing a message only
 * when logging is on and its level is at least logLevel.
 */
package com.welrerel.frame.utils.sys;

import android.util.Log;

public class LogX {

    private static boolean IS_LOG_OPEN = true; // 日志总开关
    /**
     * VERBOSE is the lowest Android level, so all five methods log; raising it to Log.WARN would
     * keep only w and e.
     */
    private static int logLevel = Log.VERBOSE;

    public static void v(String tag, String msg) {
        if (IS_LOG_OPEN && logLevel <= Log.VERBOSE)
            Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (IS_LOG_OPEN && logLevel <= Log.DEBUG)
            Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (IS_LOG_OPEN && logLevel <= Log.INFO)
            Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (IS_LOG_OPEN && logLevel <= Log.WARN)
            Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (IS_LOG_OPEN && logLevel <= Log.ERROR)
            Log.e(tag, msg);
    }

}
