/*
 * ViewModel holding a group repository and a one-way event stream. Events go into the mutable
 * shared flow, and observers see them through the read-only wrapper built over that same flow.
 */
package app.im.group;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import app.common.flow.ReadOnlySharedFlow;
import app.im.group2.GroupRepository;
import kotlin.jvm.internal.Intrinsics;
import com.ixrivel.core.base.BaseViewModel;

public final class FriendSelectViewModel extends BaseViewModel {
    public final ReadOnlySharedFlow friendChanges;
    public final GroupRepository friendRepository;
    public final MutableSharedFlow readOnlyFriendChanges;

    public FriendSelectViewModel(GroupRepository friendRepository) {
        super();
        Intrinsics.checkNotNullParameter(friendRepository, "friendRepository");
        this.friendRepository = friendRepository;
        // Arguments are replay 0, one extra buffer slot, and SUSPEND on overflow. New collectors
        // see no past events. One emit can wait in the buffer for a slow collector, and the next
        // emit suspends. With no collectors at all, emitted values are simply dropped.
        this.readOnlyFriendChanges = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        this.friendChanges = new ReadOnlySharedFlow(this.readOnlyFriendChanges);
    }
}
