/*
 * Holds process-wide logout timing shared across session classes.
 */
package app.session;

import java.util.concurrent.atomic.AtomicLong;

public abstract class LogoutState {
    /**
     * 强制登出时写入的截止时间（{@link android.os.SystemClock#elapsedRealtime()} 基准）。
     */
    public static final AtomicLong logoutGraceDeadline = new AtomicLong(0L);
}
