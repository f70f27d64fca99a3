/*
 * Routes a one-argument callback to one of three handlers chosen by kind: 0 starts a settings
 * coroutine on the view model, 1 scrolls a chat detail host, and any other kind completes a
 * location fetch. The value and the target are cast to the types each kind expects. The flag is
 * passed unchanged to each handler.
 */
package privatespace2

import androidx.lifecycle.viewModelScope
import app.chat2.ChatDetailHost
import com.ixrivel.core.map.LocationResult
import com.ixrivel.feature.mall.ui.spirit.MallSpiritWorkbenchActivity
import kotlinx.coroutines.launch

internal class CallbackDispatcher(private val target: Any, private val flag: Boolean, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val s = value as String
                val vm = target as PrivateSpaceSettingsViewModel
                vm.viewModelScope.launch(block = SetEnabledCoroutine(vm, flag, s))
            }
            1 -> {
                val bottom = (value as Number).toInt()
                ChatDetailHost.scrollToBottomIfNeeded(target as ChatDetailHost, bottom, flag)
            }
            else -> {
                val result = value as LocationResult
                val activity = target as MallSpiritWorkbenchActivity
                // The timeout is cancelled before the lifecycle check, so it is removed even when
                // the result is then dropped.
                activity.binding.root.removeCallbacks(activity.locationFetchTimeout)
                if (activity.isFinishing || activity.isDestroyed) return
                activity.finishLocationFetch(result, flag)
            }
        }
    }
}
