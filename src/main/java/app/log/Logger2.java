package app.log;

import android.util.Log;

import java.util.logging.Logger;

/** Tagged log lines to logcat; logger is the task runner's java.util.logging logger. */
public final class Logger2 {
    public static final Logger logger = Logger.getLogger("okhttp3.internal.concurrent.TaskRunner");

    /** Gates the verbose lines of the callers that check it. */
    public static boolean enabled = true;

    /** Gates the plain log lines of the callers that check it; off until set. */
    public static boolean loggingEnabled;

    private Logger2() {
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void c(String tag, String msg) {
        Log.e(tag, msg);
    }
}
