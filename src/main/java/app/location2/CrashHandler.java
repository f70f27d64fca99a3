/*
 * Builds a plain-text crash report for an uncaught exception, then either passes the exception on
 * to defaultHandler or kills the process. The report holds the device maker and model, the Android
 * release and SDK level, the exception message, and the stack traces of the throwable and its
 * direct cause. INSTANCE is the single shared handler, and defaultHandler must be assigned before
 * a crash for the exception to reach another handler.
 */
package app.location2;

import android.os.Build;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final CrashHandler INSTANCE = new CrashHandler();
    // Handler to delegate to; without one the process is killed.
    public static Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        Intrinsics.checkNotNullParameter(thread, "thread");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        // The stack traces are written into memory so they can be joined to the device lines as
        // one string; closing the PrintWriter flushes them into stringWriter before toString is
        // read.
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause();
        if (cause != null) {
            cause.printStackTrace(printWriter);
        }
        printWriter.close();
        String device = HashUtils.concat("Device: ", Build.MANUFACTURER, " ", Build.MODEL, "\n");
        String version = "Android Version: " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")\n";
        String exception = "Exception: " + throwable.getMessage() + "\n";
        String report = device + version + exception + "Stacktrace:\n" + stringWriter.toString();
        Intrinsics.checkNotNullExpressionValue(report, "toString(...)");
        Intrinsics.checkNotNullParameter("Uncaught Exception detected:\n".concat(report), "message");
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = defaultHandler;
        if (uncaughtExceptionHandler == null) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
            // Reached only if System.exit returns; the throw ends this branch so execution never
            // falls through to the delegate call.
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
        uncaughtExceptionHandler.uncaughtException(thread, throwable);
    }
}
