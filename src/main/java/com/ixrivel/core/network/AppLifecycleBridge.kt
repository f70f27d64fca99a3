/*
 * Exposes process foreground state and internet availability as StateFlows. A process lifecycle
 * observer and a ConnectivityManager callback feed them. Both flows start as false and change only
 * after `start` registers the listeners. `stop` unregisters the listeners but leaves the last
 * values in place. A volatile flag plus a synchronized re-check means repeated or concurrent
 * `start` calls register only once.
 */
package com.ixrivel.core.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.location2.AppHelper
import app.location2.Logger2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 应用级生命周期与系统网络可用性的事件桥接（需 `ACCESS_NETWORK_STATE` 权限）。
 * - 前后台：进程级 [DefaultLifecycleObserver]（依赖 `androidx.lifecycle:lifecycle-process`）。
 * - 网络：[ConnectivityManager.registerNetworkCallback]。
 */
class AppLifecycleBridge(private val context: Context) : DefaultLifecycleObserver {

    @Volatile
    private var started = false

    private val _isForeground = MutableStateFlow(false)
    val isForeground: StateFlow<Boolean> = _isForeground.asStateFlow()

    private val _isNetworkAvailable = MutableStateFlow(false)
    /** [NetworkCapabilities.NET_CAPABILITY_INTERNET] 是否可用 */
    val isNetworkAvailable: StateFlow<Boolean> = _isNetworkAvailable.asStateFlow()

    /**
     * `onAvailable` and `onLost` set the flag directly. Capability changes recompute it from
     * NET_CAPABILITY_INTERNET and write only when the value differs.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            Logger2.logQuietly(TAG, "网络回调：onAvailable")
            _isNetworkAvailable.value = true
        }

        override fun onLost(network: Network) {
            Logger2.logQuietly(TAG, "网络回调：onLost")
            _isNetworkAvailable.value = false
        }

        override fun onCapabilitiesChanged(
            network: Network,
            caps: NetworkCapabilities,
        ) {
            val has = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            if (_isNetworkAvailable.value != has) {
                _isNetworkAvailable.value = has
            }
        }
    }

    companion object {
        private const val TAG = "AppLifecycleBridge"
    }

    /**
     * Process onStart/onStop fire when the first activity starts and after the last one stops, so
     * these track the whole app, not one screen.
     */
    override fun onStart(owner: LifecycleOwner) {
        Logger2.logQuietly(TAG, "应用切到前台")
        AppHelper.logAppEvent("foreground", "")
        _isForeground.value = true
    }

    override fun onStop(owner: LifecycleOwner) {
        Logger2.logQuietly(TAG, "应用切到后台")
        AppHelper.logAppEvent("background", "")
        _isForeground.value = false
    }

    override fun onResume(owner: LifecycleOwner) {
        // no-op
    }

    /** 幂等：订阅进程前后台及系统网络能力变化 */
    fun start() {
        if (started) return
        synchronized(this) {
            if (started) return
            started = true
            // Each registration is wrapped on its own, so an exception from one is swallowed and
            // the other still runs. A newly added lifecycle observer is brought up to the current
            // state, so this can emit onStart at once if the app is already visible.
            runCatching {
                ProcessLifecycleOwner.get().lifecycle.addObserver(this)
            }
            runCatching {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                val request = NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build()
                cm?.registerNetworkCallback(request, networkCallback)
            }
        }
    }

    fun stop() {
        if (!started) return
        synchronized(this) {
            if (!started) return
            started = false
            runCatching {
                ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
            }
            // Also guarded, because the callback may never have been registered if `start` failed
            // silently.
            runCatching {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                cm?.unregisterNetworkCallback(networkCallback)
            }
        }
    }
}
