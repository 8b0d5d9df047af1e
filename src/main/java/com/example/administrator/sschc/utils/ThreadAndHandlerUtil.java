/*
 * Runs the runnable on a new thread after sleeping the delay there. It never runs on the main
 * thread, so any UI work inside it must be posted back.
 */
package com.example.administrator.sschc.utils;

import android.os.SystemClock;

public class ThreadAndHandlerUtil {

    public static void runOnBackGround(final Runnable runnable, final long delayMillis) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(delayMillis);
                runnable.run();
            }
        }).start();
    }
}
