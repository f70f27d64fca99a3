/*
 * Holds set-password state and events: a mutable state flow seeded with the initial
 * SetPasswordUiState and exposed read-only as state, plus a shared flow of one-shot events exposed
 * as events.
 */
package app.privatespace.auth;

import com.ixrivel.core.base.BaseViewModel;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpacePasswordStore;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SetPasswordViewModel extends BaseViewModel {
    public final PrivateSpacePasswordStore passwordStore;
    public final PrivateSpaceRepository repository;
    public final StringBuilder logBuffer;
    public final kotlinx.coroutines.flow.MutableStateFlow<SetPasswordUiState> mutableState;
    public final kotlinx.coroutines.flow.StateFlow<SetPasswordUiState> state;
    public final kotlinx.coroutines.flow.MutableSharedFlow eventChannel;
    public final kotlinx.coroutines.flow.SharedFlow events;
    public String phone;
    public boolean codeSent;
    public int maxLength;

    public SetPasswordViewModel(
            PrivateSpaceRepository repository,
            PrivateSpacePasswordStore passwordStore) {
        this.repository = repository;
        this.passwordStore = passwordStore;
        kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(new SetPasswordUiState());
        this.mutableState = mutableStateFlow;
        // asStateFlow hides the mutable type, so collectors cannot set the value.
        this.state = kotlinx.coroutines.flow.FlowKt.asStateFlow(mutableStateFlow);
        // No replay, so later collectors miss earlier events; one extra buffer slot lets an
        // emission go ahead of a slow collector, and SUSPEND makes further emitters wait.
        kotlinx.coroutines.flow.MutableSharedFlow sharedFlow = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.eventChannel = sharedFlow;
        this.events = kotlinx.coroutines.flow.FlowKt.asSharedFlow(sharedFlow);
        this.logBuffer = new StringBuilder();
        // Starts at 200; the field is not final, so it can be changed later.
        this.maxLength = 200;
    }
}
