/*
 * Base class for countdowns driven by an Android Handler. Start records an absolute deadline and
 * queues message 1; cancel sets a flag and removes any pending message 1. Subclasses supply onTick
 * and onFinish.
 */
package app.timer;

import android.os.Handler;
import android.os.SystemClock;

import app.handler.MessageHandler;

public abstract class CountDownTimer2 {
    private final long countDownInterval;
    private long finishTimeMillis;
    private final long millisInFuture;
    private boolean cancelled = false;
    private Handler handler = new MessageHandler(9, this);

    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);

    /**
     * These static accessors let code outside the class read private timer state.
     */
    public static boolean isCancelled(CountDownTimer2 cdt) {
        return cdt.cancelled;
    }

    public static long getFinishTimeMillis(CountDownTimer2 cdt) {
        return cdt.finishTimeMillis;
    }

    public static long getCountDownInterval(CountDownTimer2 cdt) {
        return cdt.countDownInterval;
    }

    public final synchronized void cancel() {
        this.cancelled = true;
        this.handler.removeMessages(1);
    }

    public final synchronized CountDownTimer2 start() {
        this.cancelled = false;
        // A zero or negative duration calls onFinish at once, on the caller's thread, and queues
        // no message.
        if (this.millisInFuture <= 0) {
            onFinish();
            return this;
        }
        // The deadline uses elapsedRealtime, which wall-clock changes do not shift. For example,
        // 5000 ms started at 100000 gives 105000.
        this.finishTimeMillis = SystemClock.elapsedRealtime() + this.millisInFuture;
        this.handler.sendMessage(this.handler.obtainMessage(1));
        return this;
    }
}
