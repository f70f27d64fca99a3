package app.call2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import app.location2.Logger2
import kotlinx.coroutines.launch

/**
 * Tracks the default network during a call and holds the cellular-assist request. All state is
 * changed on [handler]'s thread (the callbacks post there).
 */
class NetworkMonitor(context: Context, @JvmField val listener: CellularAssistLogger) {
    @JvmField val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var started = false
    @JvmField var activeNetwork: Network? = null
    @JvmField var transport = "none"
    @JvmField var changePending = false
    @JvmField var pendingTransportChange: Runnable? = null
    @JvmField var defaultCallback: CellularNetworkCallback? = null
    @JvmField var cellularCallback: CellularNetworkCallback? = null
    @JvmField var cellularAssistActive = false
    @JvmField var boundNetwork: Network? = null
    // True while the process is being bound to cellular; default-network events are ignored then.
    @JvmField var switching = false

    fun transportOf(network: Network?): String {
        val caps = network?.let { connectivityManager.getNetworkCapabilities(it) } ?: return "none"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }

    fun unregisterCallback() {
        val callback = cellularCallback ?: return
        cellularCallback = null
        runCatching { connectivityManager.unregisterNetworkCallback(callback) }
    }

    fun releaseCellularAssist() {
        if (boundNetwork != null) runCatching { connectivityManager.bindProcessToNetwork(null) }
        boundNetwork = null
        cellularAssistActive = false
        unregisterCallback()
    }

    companion object {
        /** A transport change is reported to the call once the network stayed put for 1000 ms. */
        @JvmStatic
        fun onNetworkChanged(monitor: NetworkMonitor, network: Network?, reason: String) {
            if (!monitor.started || monitor.switching) return
            val transport = monitor.transportOf(network)
            if (network == monitor.activeNetwork && transport == monitor.transport) return
            Logger2.d("ImCallNetwork", "network changed reason=$reason transport=${monitor.transport}->$transport")
            monitor.activeNetwork = network
            monitor.transport = transport
            monitor.pendingTransportChange?.let { monitor.handler.removeCallbacks(it) }
            monitor.changePending = true
            val task = Runnable {
                monitor.pendingTransportChange = null
                monitor.changePending = false
                val controller = monitor.listener.controller
                if (transport != "none" && controller.isActivePhase(controller.callStateFlow.value.phase)) {
                    controller.scope.launch { controller.ensureSignalingAfterTransportChange() }
                }
            }
            monitor.pendingTransportChange = task
            monitor.handler.postDelayed(task, 1000L)
        }
    }
}
