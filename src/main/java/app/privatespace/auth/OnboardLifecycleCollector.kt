/*
 * Runs OnboardEligibilityCollector whenever the activity is at least STARTED, cancelling it below
 * STARTED and restarting it on return; invoke suspends until the lifecycle is destroyed.
 */
package app.privatespace.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceOnboardActivity
import kotlinx.coroutines.CoroutineScope

/**
 * 在 STARTED 状态下运行 [OnboardEligibilityCollector]。
 */
class OnboardLifecycleCollector(val activity: PrivateSpaceOnboardActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, OnboardEligibilityCollector(activity))
    }
}
