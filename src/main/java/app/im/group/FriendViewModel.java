/*
 * Exposes an observable GroupAnnouncementUiState for a screen, backed by a mutable state flow.
 */
package app.im.group;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.im.group2.GroupRepository;

import com.ixrivel.core.base.BaseViewModel;

public final class FriendViewModel extends BaseViewModel {
    public final GroupRepository friendRepository;
    public final MutableStateFlow<GroupAnnouncementUiState> mutableState;
    public final StateFlow<GroupAnnouncementUiState> uiState;

    public FriendViewModel(GroupRepository friendRepository) {
        super();
        this.friendRepository = friendRepository;
        // Starts with id 0, four empty strings and both flags false.
        mutableState = StateFlowKt.MutableStateFlow(new GroupAnnouncementUiState(0L, "", "", "", "", false, false));
        // Read-only view of mutableState: collectors can observe it but only holders of
        // mutableState can change the value.
        uiState = FlowKt.asStateFlow(mutableState);
    }
}
