/*
 * One network callback class serves two roles, chosen by kind. Kind 0 drives binding the process
 * to the network it is offered, and any other kind tracks the default network. Each callback only
 * posts a NetworkEventTask or NetworkRetryTask to the owner's handler, so the monitor's state
 * changes on that handler rather than on the system callback thread.
 */
package app.call2;

import kotlin.jvm.internal.Intrinsics;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class CellularNetworkCallback extends ConnectivityManager.NetworkCallback {
    /**
     * Kind value for the binding role; any other value selects the tracking role.
     */
    public static final int KIND_DEFAULT = 0;
    public final int kind;
    public final NetworkMonitor owner;

    public CellularNetworkCallback(NetworkMonitor networkMonitor, int kind) {
        this.kind = kind;
        this.owner = networkMonitor;
    }

    public void onAvailable(Network network) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(network, "network");
                // Task kind 1 binds the process to the network and may restart media reconnection.
                this.owner.handler.post(new NetworkEventTask(this.owner, network, 1));
                return;
            default:
                Intrinsics.checkNotNullParameter(network, "network");
                // Task kind 3 re-evaluates the network with the reason "available".
                this.owner.handler.post(new NetworkEventTask(this.owner, network, 3));
                return;
        }
    }

    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(network, "network");
                Intrinsics.checkNotNullParameter(networkCapabilities, "networkCapabilities");
                NetworkMonitor networkMonitor = this.owner;
                // Only kind 1 reacts to capability changes, and only for the network the system
                // currently reports as active; every other kind and network falls to the default
                // handling.
                if (Intrinsics.areEqual(network, networkMonitor.connectivityManager.getActiveNetwork())) {
                    networkMonitor.handler.post(new NetworkEventTask(networkMonitor, network, 2));
                    return;
                }
                return;
            default:
                super.onCapabilitiesChanged(network, networkCapabilities);
                return;
        }
    }

    public void onLost(Network network) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(network, "network");
                this.owner.handler.post(new NetworkEventTask(this.owner, network, 0));
                return;
            default:
                Intrinsics.checkNotNullParameter(network, "network");
                this.owner.handler.post(new NetworkEventTask(this.owner, network, 4));
                return;
        }
    }

    public void onUnavailable() {
        switch (this.kind) {
            case 0:
                // No network was found, so the retry task unregisters the callback and logs the
                // failure.
                this.owner.handler.post(new NetworkRetryTask(this.owner, 1));
                return;
            default:
                super.onUnavailable();
                return;
        }
    }
}
