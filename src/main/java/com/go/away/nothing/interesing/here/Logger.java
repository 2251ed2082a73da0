/*
 * Sends every message to android.util.Log under one tag, at the level of the method called.
 */
package com.go.away.nothing.interesing.here;

import android.util.Log;

/**
 * The app's log: messages are String.format patterns.
 */
public final class Logger {
    private static final String TAG = "CarTuning";

    private Logger() {
    }

    public static void debug(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void log(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void warn(Throwable throwable, String message, Object... args) {
        Log.w(TAG, format(message, args), throwable);
    }

    public static void error(Throwable throwable, String message, Object... args) {
        Log.e(TAG, format(message, args), throwable);
    }

    private static String format(String message, Object... args) {
        // Without arguments the message is logged as it is, so a lone % needs no escaping; with
        // arguments, debug("%d%% done", 5) logs "5% done".
        return args.length == 0 ? message : String.format(message, args);
    }
}
