package app.im.group;

import androidx.lifecycle.ViewModelKt;

import app.groupapply.Member;
import app.im.group2.GroupRepository;
import app.util3.Router;

import com.ixrivel.core.base.BaseViewModel;

import kotlin.collections.EmptyList;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * View model of the group members screen (GroupMembersActivity): loads the group's active members,
 * owner and admins apart from the rest, and filters both lists by the search text.
 */
public final class ConversationMuteUseCase extends BaseViewModel {
    public final GroupRepository friendRepository;
    public final MutableStateFlow<GroupMemberListUiState> uiState;
    /** Full, unfiltered lists; filterMembers always starts from these. */
    public List allAdmins = EmptyList.INSTANCE;
    public List allMembers = EmptyList.INSTANCE;

    public ConversationMuteUseCase(GroupRepository friendRepository) {
        super();
        this.friendRepository = friendRepository;
        this.uiState = StateFlowKt.MutableStateFlow(new GroupMemberListUiState(0L, 0, "", EmptyList.INSTANCE, EmptyList.INSTANCE, false, false, false, false, false));
    }

    /** Non-positive ids are ignored; otherwise loading is shown and the members are fetched. */
    public final void loadMembers(long groupId) {
        if (groupId <= 0L) {
            return;
        }
        GroupMemberListUiState current;
        do {
            current = this.uiState.getValue();
        } while (!this.uiState.compareAndSet(current, GroupMemberListUiState.copy$default((GroupMemberListUiState) current, groupId, 0, null, null, null, true, false, false, false, false, 926)));
        Router.launchSafe$default(ViewModelKt.getViewModelScope(this), null, 0, (scope, continuation) -> ConversationMembersLoaderKt.loadConversationMembers(this, groupId, (kotlin.coroutines.Continuation) continuation), 3);
    }

    /** Stores the loaded lists and shows them through the current search text. */
    public final void onMembersLoaded(List admins, List members) {
        this.allAdmins = admins;
        this.allMembers = members;
        filterMembers(((GroupMemberListUiState) this.uiState.getValue()).searchKeyword);
    }

    public final void onLoadFailed() {
        GroupMemberListUiState current;
        do {
            current = this.uiState.getValue();
        } while (!this.uiState.compareAndSet(current, GroupMemberListUiState.copy$default((GroupMemberListUiState) current, 0L, 0, null, null, null, false, true, false, false, false, 927)));
    }

    /** Case-insensitive match on the member name; a blank keyword shows the full lists. */
    public final void filterMembers(String keyword) {
        String trimmed = StringUtils.trim(keyword).toString();
        List admins = filter(this.allAdmins, trimmed);
        List members = filter(this.allMembers, trimmed);
        int total = this.allAdmins.size() + this.allMembers.size();
        GroupMemberListUiState current;
        do {
            current = this.uiState.getValue();
        } while (!this.uiState.compareAndSet(current, GroupMemberListUiState.copy$default((GroupMemberListUiState) current, 0L, total, null, admins, members, false, false, false, false, false, 901)));
    }

    private static List filter(List list, String keyword) {
        if (keyword.length() == 0) {
            return list;
        }
        ArrayList filtered = new ArrayList();
        for (Object item : list) {
            if (StringUtils.contains(((Member) item).name, keyword, true)) {
                filtered.add(item);
            }
        }
        return filtered;
    }
}
