/*
 * Forwards an SDK logging interface's five levels to the app logger. Each call writes the
 * formatted message and then the throwable's stack trace as two separate entries at the same
 * level.
 */
package logging;

import android.util.Log;

import app.log.Logger2;

public final class LogAdapter extends com.tencent.cloud.huiyansdkface.wecamera.log.a_2.e_2 {
    @Override
    public final void a(String tag, Throwable throwable, String format, Object... args) {
        // String.format throws if the format and args do not match, and then neither entry is
        // written.
        Logger2.verbose(tag, String.format(format, args));
        String stackTraceString = Log.getStackTraceString(throwable);
        Logger2.verbose(tag, stackTraceString);
    }

    @Override
    public final void b(String tag, Throwable throwable, String format, Object... args) {
        Logger2.debug(tag, String.format(format, args));
        String stackTraceString = Log.getStackTraceString(throwable);
        Logger2.debug(tag, stackTraceString);
    }

    @Override
    public final void c(String tag, Throwable throwable, String format, Object... args) {
        Logger2.info(tag, String.format(format, args));
        String stackTraceString = Log.getStackTraceString(throwable);
        Logger2.info(tag, stackTraceString);
    }

    @Override
    public final void d(String tag, Throwable throwable, String format, Object... args) {
        String message = String.format(format, args);
        // Unlike the other levels, this one checks loggingEnabled itself before each entry.
        if (Logger2.loggingEnabled) {
            Logger2.log(tag, message);
        }
        String stackTraceString = Log.getStackTraceString(throwable);
        if (Logger2.loggingEnabled) {
            Logger2.log(tag, stackTraceString);
        }
    }

    @Override
    public final void e(String tag, Throwable throwable, String format, Object... args) {
        Logger2.error(tag, String.format(format, args));
        String stackTraceString = Log.getStackTraceString(throwable);
        Logger2.error(tag, stackTraceString);
    }
}
