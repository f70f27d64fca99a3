/*
 * Collects the activity's UI state only while it is at least STARTED, and builds a fresh
 * GuardLiveUiStateCollector on each restart.
 */
package app.mall.spirit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.spirit.MallSpiritGuardLiveActivity

internal class GuardLiveStateCollector(private val activity: MallSpiritGuardLiveActivity) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { GuardLiveUiStateCollector(activity).collect() }
    }
}
