package app.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread, after whatever it is doing now.
 */
public final class MainThreadPoster {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadPoster() {
    }

    public static void post(Runnable task) {
        HANDLER.post(task);
    }
}
