/*
 * Parses dates by pattern and checks for an active connection through the application context.
 */
package com.example.administrator.sschc.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.administrator.sschc.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class Utils {

    /**
     * Milliseconds of the date written with the pattern, or 0 if it cannot be read.
     */
    public static long getStringToDate(String date, String pattern) {
        try {
            // Uses the device's default locale and time zone. Text that does not match the pattern
            // gives 0, which is also the value of the epoch itself.
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static boolean checkNetwork() {
        // Needs MyApplication.onCreate to have run first; with no active network the result is
        // false.
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
