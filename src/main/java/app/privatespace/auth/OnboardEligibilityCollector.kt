package app.privatespace.auth

import collectors.ActivityFlowCollector
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceOnboardActivity
import kotlinx.coroutines.CoroutineScope

/**
 * 持续收集入口页 ViewModel 的资格状态。
 */
class OnboardEligibilityCollector(val activity: PrivateSpaceOnboardActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until cancelled; each eligibility value goes to ActivityFlowCollector
        // with kind 10.
        activity.viewModel.eligibility.collect(ActivityFlowCollector(10, activity))
    }
}
