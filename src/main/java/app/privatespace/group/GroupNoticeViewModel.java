/*
 * Keeps the announcement state in a MutableStateFlow that starts blank and exposes it read-only as
 * state. Loading is delegated to LoadGroupInfoKt, which receives this view model and the
 * repository it holds.
 */
package app.privatespace.group;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import com.ixrivel.core.base.BaseViewModel;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.StateFlowKt;

public final class GroupNoticeViewModel extends BaseViewModel {
    public final PrivateSpaceRepository repository;
    public final StateFlow<GroupNoticeUiState> state;
    /**
     * This is the only writable handle to the state. state is a read-only view of this same flow,
     * so any update here reaches collectors of state.
     */
    public final MutableStateFlow<GroupNoticeUiState> mutableState;

    public GroupNoticeViewModel(PrivateSpaceRepository privateSpaceRepository) {
        Intrinsics.checkNotNullParameter(privateSpaceRepository, "privateSpaceRepository");
        this.repository = privateSpaceRepository;
        // With this initial value, collectors receive a non-null state before any load has run.
        MutableStateFlow<GroupNoticeUiState> stateFlow = StateFlowKt.MutableStateFlow(
            new GroupNoticeUiState(0L, "", "", "", "", false, false));
        this.mutableState = stateFlow;
        this.state = FlowKt.asStateFlow(stateFlow);
    }

    /** Loads the group's announcement, name, avatar and the user's edit right for labelId into the state. */
    public final Object loadAnnouncement(long labelId, Continuation<? super Unit> continuation) {
        // Returns the helper's result unchanged, which for a suspending call may be the coroutine
        // suspension marker rather than Unit.
        return LoadGroupInfoKt.loadGroupInfo(this, labelId, continuation);
    }
}
