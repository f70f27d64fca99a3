package app.im.group;

import Sb.V_2;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.im.group2.GroupRepository;

import com.ixrivel.core.base.BaseViewModel;

public final class FriendViewModel extends BaseViewModel {
    public final GroupRepository friendRepository;
    public final MutableStateFlow _state;
    public final StateFlow state;

    public FriendViewModel(GroupRepository friendRepository) {
        super();
        this.friendRepository = friendRepository;
        // Starts from an all-empty state: id 0, blank strings, both flags false; state wraps this
        // same _state.
        _state = V_2.b(new GroupAnnouncementUiState(0L, "", "", "", "", false, false));
        state = FlowKt.asStateFlow(_state);
    }
}
