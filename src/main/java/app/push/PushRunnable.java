/*
 * Defers one of two static calls on a stored target to whatever thread runs it: mode 0 calls
 * c_2.c, every other mode calls c_2.d.
 */
package app.push;

import com.hihonor.push.sdk.c_2;

public final class PushRunnable implements Runnable {
    public final int mode;
    public final c_2 target;

    public PushRunnable(c_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        c_2 target = this.target;
        switch (mode) {
            case 0:
                c_2.c(target);
                return;
            default:
                c_2.d(target);
                return;
        }
    }
}
