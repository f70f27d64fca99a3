package app.privatespace.auth;

import com.ixrivel.core.base.BaseViewModel;

public final class OnboardViewModel extends BaseViewModel {
    /**
     * Starts with the agreement not accepted; events is built over this same state.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow state = Sb.V_2.b(new OnboardUiState(false));
    public final Sb.P_2 events = new Sb.P_2(this.state);
}
