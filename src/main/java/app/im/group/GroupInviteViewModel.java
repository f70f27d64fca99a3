/*
 * View model for group invitations. It holds the group repository and exposes a one-way event
 * stream: the private mutable shared flow is published as a read-only SharedFlow.
 */
package app.im.group;

import app.im.group2.GroupRepository;

import com.ixrivel.core.base.BaseViewModel;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class GroupInviteViewModel extends BaseViewModel {
    public final kotlinx.coroutines.flow.MutableSharedFlow eventChannel;
    public final GroupRepository friendRepository;
    public final kotlinx.coroutines.flow.SharedFlow events;

    public GroupInviteViewModel(GroupRepository friendRepository) {
        super();
        this.friendRepository = friendRepository;
        // No replay and one extra buffer slot. Emitters suspend when that slot is full.
        this.eventChannel = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.events = kotlinx.coroutines.flow.FlowKt.asSharedFlow(this.eventChannel);
    }
}
