/*
 * View model for the group mute list. It holds one GroupMuteListUiState in a MutableStateFlow and
 * exposes a Boolean event stream. setGroupId must first store a positive id: until then
 * loadMembers does nothing and removeMember emits false. State changes use read, copy and
 * compareAndSet loops, so a concurrent update causes a retry rather than a lost write. Loading and
 * removal run as coroutines in the view model scope.
 */
package app.im.group;

import kotlin.collections.CollectionsKt;
import androidx.lifecycle.ViewModelKt;

import app.im.group2.GroupRepository;
import app.util3.Router;

import com.ixrivel.core.base.BaseViewModel;
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class GroupMuteListViewModel extends BaseViewModel {
    public final kotlinx.coroutines.flow.MutableSharedFlow eventChannel;
    public final GroupRepository friendRepository;
    /**
     * Only the latest load is tracked. loadMembers cancels it before starting the next one.
     */
    public kotlinx.coroutines.Job loadJob;
    public final kotlinx.coroutines.flow.SharedFlow events;
    public final kotlinx.coroutines.flow.MutableStateFlow uiState;
    public final kotlinx.coroutines.flow.StateFlow uiStateFlow;

    public GroupMuteListViewModel(GroupRepository friendRepository) {
        super();
        this.friendRepository = friendRepository;
        // The initial group id is 0, which loadMembers and removeMember treat as unset.
        this.uiState = StateFlowKt.MutableStateFlow(new GroupMuteListUiState(0L, CollectionsKt.emptyList(), false, false));
        this.uiStateFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.uiState);
        this.eventChannel = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.events = kotlinx.coroutines.flow.FlowKt.asSharedFlow(this.eventChannel);
    }

    public final void setGroupId(long groupId) {
        // A non-positive id is ignored: state stays unchanged and no load starts.
        if (groupId <= 0L) {
            return;
        }
        kotlinx.coroutines.flow.MutableStateFlow state;
        Object value;
        // Mask 14 keeps members, loading and loadFailed, so only groupId changes. The loop retries
        // if another update lands between the read and compareAndSet.
        do {
            state = this.uiState;
            value = state.getValue();
        } while (!state.compareAndSet(value, GroupMuteListUiState.copy$default((GroupMuteListUiState) value, groupId, null, false, false, 14)));
        // Loading starts only after the new id is stored, because loadMembers reads the id back
        // from state.
        loadMembers();
    }

    public final void loadMembers() {
        long groupId = ((GroupMuteListUiState) this.uiState.getValue()).groupId;
        if (groupId <= 0L) {
            return;
        }
        // A running load is cancelled before the newer one is launched.
        kotlinx.coroutines.Job job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        // The loader receives this view model and the group id read above. A later setGroupId does
        // not change the id of a load already running.
        this.loadJob = Router.launchSafe$default(ViewModelKt.getViewModelScope(this), null, 0, (scope, continuation) -> new GroupMemberListLoader(this, groupId).load((kotlin.coroutines.Continuation) continuation), 3);
    }

    public final void addMembers(List users) {
        // An empty list returns without touching state.
        if (users.isEmpty()) {
            return;
        }
        kotlinx.coroutines.flow.MutableStateFlow state;
        Object value;
        GroupMuteListUiState currentState;
        Collection existingMembers;
        ArrayList newMembers;
        // Retries until the state is replaced without a concurrent update in between.
        do {
            state = this.uiState;
            value = state.getValue();
            currentState = (GroupMuteListUiState) value;
            Iterable members = (Iterable) currentState.members;
            // Ids of current members are gathered into a set for the membership check below.
            ArrayList existingIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(members, 10));
            for (SocialGroupMemberData member : (Iterable<SocialGroupMemberData>) members) {
                existingIds.add(Long.valueOf(member.resolvedUserIdLong()));
            }
            Set existingIdSet = CollectionsKt.toSet(existingIds);
            // New members are appended after the existing ones. Mask 5 keeps groupId and loading
            // and resets loadFailed to false. Example: existing ids 1 and 2, with users whose ids
            // are 2, 3 and 0, give members with ids 1, 2 and 3.
            existingMembers = (Collection) currentState.members;
            newMembers = new ArrayList<>();
            for (Object user : (Iterable) users) {
                long userId = ((SocialGroupMemberData) user).resolvedUserIdLong();
                // A candidate is added only if its id is positive and not already present.
                // Candidates within users are not checked against each other, so two entries with
                // the same new id are both added.
                if (userId > 0L && !existingIdSet.contains(userId)) {
                    newMembers.add(user);
                }
            }
        } while (!state.compareAndSet(value, GroupMuteListUiState.copy$default(currentState, 0L, CollectionsKt.plus(existingMembers, newMembers), false, false, 5)));
    }

    public final void toggleMemberMute(long userId) {
        // Toggling is handled as a removal through removeMember.
        removeMember(userId);
    }

    public final void removeMember(long userId) {
        long groupId = ((GroupMuteListUiState) this.uiState.getValue()).groupId;
        // Both ids must be positive. Otherwise no coroutine starts and false is emitted on the
        // event stream.
        if (groupId > 0L && userId > 0L) {
            Router.launchSafe$default(ViewModelKt.getViewModelScope(this), null, 0, (scope, continuation) -> GroupMemberRemover2Kt.removeGroupMemberState(this, groupId, userId, (kotlin.coroutines.Continuation) continuation), 3);
        } else {
            this.eventChannel.tryEmit(Boolean.FALSE);
        }
    }
}
