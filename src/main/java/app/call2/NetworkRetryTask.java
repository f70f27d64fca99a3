/*
 * Deferred follow-up for NetworkMonitor. Kind 0 ends the switching window opened by a bind, and
 * any other kind gives up on the network request by unregistering the callback and logging
 * "unavailable".
 */
package app.call2;

import kotlin.jvm.internal.Intrinsics;
public final class NetworkRetryTask implements Runnable {
    public final int kind;
    public final NetworkMonitor owner;

    public NetworkRetryTask(NetworkMonitor networkMonitor, int kind) {
        this.kind = kind;
        this.owner = networkMonitor;
    }

    @Override
    public final void run() {
        NetworkMonitor networkMonitor;
        switch (this.kind) {
            case 0:
                networkMonitor = this.owner;
                Intrinsics.checkNotNullParameter(networkMonitor, "this$0");
                // NetworkEventTask posts this 800 ms after each bind attempt.
                networkMonitor.switching = false;
                return;
            default:
                int defaultKind = CellularNetworkCallback.KIND_DEFAULT;
                networkMonitor = this.owner;
                Intrinsics.checkNotNullParameter(networkMonitor, "this$0");
                networkMonitor.unregisterCallback();
                CellularAssistLogger.logFailure("unavailable");
                return;
        }
    }
}
