/*
 * The ThreadGroup constructor builds the thread that LoaderUtils.getLoader finds or starts under
 * the name "GmsDynamite", so that name must match the lookup there. The other constructor's daemon
 * flag lets the process exit while its loop is still running.
 */
package app.loader;

public final class LoaderThread extends Thread {

    // 0: idle "GmsDynamite" holder thread, 1: "Okio Watchdog" loop
    public final int mode;

    public LoaderThread(ThreadGroup threadGroup) {
        super(threadGroup, "GmsDynamite");
        this.mode = 0;
    }

    public LoaderThread() {
        super("Okio Watchdog");
        this.mode = 1;
        setDaemon(true);
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // 19 is the lowest Android thread priority, giving the parked thread the least
                // scheduling weight.
                android.os.Process.setThreadPriority(19);
                synchronized (this) {
                    try {
                        // Park forever; the thread only exists to hold its context class loader.
                        while (true) {
                            // wait releases this thread's monitor, so LoaderUtils.getLoader can
                            // still lock it; an interrupt ends the thread.
                            wait();
                        }
                    } catch (InterruptedException unused) {
                    }
                }
                return;
            default:
                while (true) {
                    try {
                        while (true) {
                            lc.c_2 expired;
                            // A null result retries, and any other result runs l() after the class
                            // lock is released; an InterruptedException restarts the loop instead
                            // of ending the thread.
                            synchronized (lc.c_2.class) {
                                lc.c_2 head = lc.c_2.j;
                                expired = t5.e_2.t();
                                // Queue is empty again: let the watchdog exit.
                                if (expired == lc.c_2.j) {
                                    lc.c_2.j = null;
                                    return;
                                }
                            }
                            if (expired == null) {
                                continue;
                            }
                            expired.l();
                        }
                    } catch (InterruptedException unused) {
                    }
                }
        }
    }
}
