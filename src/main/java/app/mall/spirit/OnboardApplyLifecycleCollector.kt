/*
 * Each time the onboarding apply activity reaches STARTED, runs an OnboardApplyStateCollector in a
 * new coroutine, and cancels it below STARTED. The call suspends until the activity is destroyed.
 */
package app.mall.spirit

import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardApplyActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class OnboardApplyLifecycleCollector(
    private val activity: MallSpiritOnboardApplyActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            OnboardApplyStateCollector(activity)
        )
    }

}
