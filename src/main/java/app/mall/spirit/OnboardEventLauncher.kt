/*
 * Uses the same lifecycle pattern for onboarding: each restart builds a fresh
 * SpiritOnboardApplyUiEventCollector, and the call suspends until the activity is destroyed.
 */
package app.mall.spirit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardApplyActivity

/** 在 STARTED 期间收集入驻申请页的一次性事件。 */
suspend fun MallSpiritOnboardApplyActivity.observeOnboardEvents() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.events.collect(SpiritOnboardApplyUiEventCollector(this@observeOnboardEvents))
    }
}
