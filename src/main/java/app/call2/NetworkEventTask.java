/*
 * Runs one network event on the monitor's handler, with the kind chosen by
 * CellularNetworkCallback. Kind 0 drops a lost bound network, kind 1 binds the process to a
 * network, kinds 2 and 3 re-evaluate after a capability change or availability, and other values
 * handle loss of the tracked active network. Binding sets the monitor's switching flag, which
 * NetworkRetryTask clears 800 ms later. When a call is connecting or in progress, binding also
 * pushes the UI state into reconnection and starts ReconnectNowJob.
 */
package app.call2;

import kotlin.jvm.internal.Intrinsics;
import android.net.Network;
import app.util3.Router;

public final class NetworkEventTask implements Runnable {
    public final int kind;
    public final NetworkMonitor owner;
    public final Network network;

    public NetworkEventTask(NetworkMonitor networkMonitor, Network network, int kind) {
        this.kind = kind;
        this.owner = networkMonitor;
        this.network = network;
    }

    @Override
    public final void run() {
        NetworkMonitor networkMonitor;
        Network network;
        switch (this.kind) {
            case 0:
                networkMonitor = this.owner;
                Network lostNetwork = this.network;
                Intrinsics.checkNotNullParameter(networkMonitor, "this$0");
                Intrinsics.checkNotNullParameter(lostNetwork, "$network");
                // Only the network the process is bound to matters; losing any other network does
                // nothing.
                if (Intrinsics.areEqual(networkMonitor.boundNetwork, lostNetwork)) {
                    networkMonitor.releaseCellularAssist();
                    CellularAssistLogger.logFailure("lost");
                    return;
                }
                return;
            case 1:
                networkMonitor = this.owner;
                network = this.network;
                Intrinsics.checkNotNullParameter(networkMonitor, "this$0");
                Intrinsics.checkNotNullParameter(network, "$network");
                // A callback that arrives while started is false binds nothing and leaves
                // switching unchanged.
                if (!networkMonitor.started) {
                    return;
                }
                networkMonitor.switching = true;
                Object bindProcessToNetwork;
                try {
                    bindProcessToNetwork = networkMonitor.connectivityManager.bindProcessToNetwork(network);
                } catch (Throwable error) {
                    bindProcessToNetwork = kotlin.ResultKt.createFailure(error);
                }
                Boolean bool = Boolean.FALSE;
                // Any exception from bindProcessToNetwork is treated as a false result.
                if (bindProcessToNetwork instanceof kotlin.Result.Failure) {
                    bindProcessToNetwork = bool;
                }
                boolean booleanValue = ((Boolean) bindProcessToNetwork).booleanValue();
                // The network is recorded as bound even when binding failed, and
                // cellularAssistActive holds the actual outcome.
                networkMonitor.boundNetwork = network;
                networkMonitor.cellularAssistActive = booleanValue;
                String message = "bindCellular ok=" + booleanValue + " network=" + network;
                Intrinsics.checkNotNullParameter(message, "message");
                // switching stays true for 800 ms whether or not the bind worked; NetworkRetryTask
                // kind 0 then clears it.
                networkMonitor.handler.postDelayed(new NetworkRetryTask(networkMonitor, 0), 800L);
                if (!booleanValue) {
                    networkMonitor.unregisterCallback();
                    CellularAssistLogger.logFailure("bind_failed");
                    return;
                }
                CallController callController = networkMonitor.listener.controller;
                CallPhase callPhase = ((ImCallUiState) callController.getCallStateFlow().getValue()).phase;
                // Only calls in CONNECTING or IN_CALL are affected. For IN_CALL, networkQuality
                // becomes RECONNECTING_MEDIA, while CONNECTING keeps its current value, and in
                // both cases ReconnectNowJob starts at once.
                if (callPhase == CallPhase.CONNECTING || callPhase == CallPhase.IN_CALL) {
                    ImCallUiState value = (ImCallUiState) callController.getCallStateFlow().getValue();
                    callController.updateState(ImCallUiState.copy(value, null, null, null, null, false, false, false, false, false, false, false, 0L, callPhase == CallPhase.IN_CALL ? CallMediaState.RECONNECTING_MEDIA : value.networkQuality, false, 0, true, false, 6029311));
                    new ReconnectNowJob(callController).start();
                }
                return;
            case 2:
                networkMonitor = this.owner;
                network = this.network;
                Intrinsics.checkNotNullParameter(networkMonitor, "this$0");
                Intrinsics.checkNotNullParameter(network, "$network");
                // Capability changes and availability both go to onNetworkChanged and differ only
                // in the reason text.
                NetworkMonitor.onNetworkChanged(networkMonitor, network, "caps");
                return;
            case 3:
                networkMonitor = this.owner;
                network = this.network;
                Intrinsics.checkNotNullParameter(networkMonitor, "this$0");
                Intrinsics.checkNotNullParameter(network, "$network");
                NetworkMonitor.onNetworkChanged(networkMonitor, network, "available");
                return;
            default:
                networkMonitor = this.owner;
                network = this.network;
                Intrinsics.checkNotNullParameter(networkMonitor, "this$0");
                Intrinsics.checkNotNullParameter(network, "$network");
                if (Intrinsics.areEqual(networkMonitor.activeNetwork, network)) {
                    // Losing the tracked network triggers a re-evaluation with whatever the system
                    // reports as active now, which may be null.
                    NetworkMonitor.onNetworkChanged(networkMonitor, networkMonitor.connectivityManager.getActiveNetwork(), "lost");
                    return;
                }
                return;
        }
    }
}
