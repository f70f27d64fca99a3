package app.ui;

import android.os.Build;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.view.Window;

import java.util.concurrent.Executor;

/** API 29 platform calls that their callers make behind an SDK_INT >= Build.VERSION_CODES.Q check. */
public final class IncomingCallEvent {
    private IncomingCallEvent() {
    }

    /** Binds with the flags the plain path uses (4225), delivering callbacks on executor. */
    public static boolean bindServiceWithExecutor(Context context, Intent intent, ServiceConnection connection, Executor executor) {
        return context.bindService(intent, 4225, executor, connection);
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void disableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }
}
