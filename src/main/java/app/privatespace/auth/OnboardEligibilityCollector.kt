package app.privatespace.auth

import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceOnboardActivity
import kotlinx.coroutines.CoroutineScope

/**
 * 持续收集入口页 ViewModel 的资格状态。
 */
class OnboardEligibilityCollector(val activity: PrivateSpaceOnboardActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until cancelled; each value redraws the agreement row and the open button.
        activity.viewModel.events.collect { uiState ->
            activity.updateAgreementUi(uiState.agreementAccepted)
            activity.updateOpenButton(uiState.agreementAccepted)
        }
    }
}
