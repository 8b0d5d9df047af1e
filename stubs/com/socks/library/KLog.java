package com.socks.library;

import android.util.Log;

/**
 * Stand-in for the KLog logging library (not served): the calls the app makes, to android.util.Log.
 */
public class KLog {
    /**
     * Every line goes out under this fixed tag, unlike KLog, which by default tags by the calling
     * class and prefixes file, line and method.
     */
    private static final String TAG = "KLog";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
