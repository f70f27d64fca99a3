/*
 * Runnable for a camera control handler: kind 0 registers the active state's result listener, and
 * every other kind updates the session config.
 */
package app.callbacks;

public final class SessionRunnable implements Runnable {
    public final int kind;
    public final CameraControlHandler session;

    public SessionRunnable(CameraControlHandler session, int n) {
        this.kind = n;
        this.session = session;
    }

    @Override
    public final void run() {
        int n = this.kind;
        CameraControlHandler session = this.session;
        if (n != 0) {
            session.updateSessionConfig();
            return;
        }
        session.addResultListener(session.activeState.resultListener);
    }
}
