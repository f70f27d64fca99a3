/*
 * Holds onboarding state in a MutableStateFlow that starts with the agreement not accepted, and
 * exposes it to observers through the read-only events view.
 */
package app.privatespace.auth;

import com.ixrivel.core.base.BaseViewModel;
import kotlinx.coroutines.flow.StateFlowKt;

public final class OnboardViewModel extends BaseViewModel {
    public final kotlinx.coroutines.flow.MutableStateFlow<OnboardUiState> state = StateFlowKt.MutableStateFlow(new OnboardUiState(false));
    public final kotlinx.coroutines.flow.StateFlow<OnboardUiState> events = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.state);
}
