/*
 * ViewModel holding a friend-sync repository and the realtime IM service, and exposing a one-way
 * event stream. Events are emitted into eventChannel, and observers receive them through the
 * read-only eventFlow.
 */
package app.chat.ui;

import kotlin.jvm.internal.Intrinsics;
import com.ixrivel.core.base.BaseViewModel;
import com.ixrivel.service.im.api.IImRealtimeService;

import friend.sync.FriendSyncRepository;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class FriendRelationViewModel extends BaseViewModel {
    public final FriendSyncRepository friendRelationshipRepository;
    public final IImRealtimeService imService;
    public final kotlinx.coroutines.flow.MutableSharedFlow eventChannel;
    public final kotlinx.coroutines.flow.SharedFlow eventFlow;

    public FriendRelationViewModel(FriendSyncRepository friendRelationshipRepository, IImRealtimeService imService) {
        Intrinsics.checkNotNullParameter(friendRelationshipRepository, "friendRelationshipRepository");
        Intrinsics.checkNotNullParameter(imService, "imService");
        this.friendRelationshipRepository = friendRelationshipRepository;
        this.imService = imService;
        // No replay, one buffered slot and SUSPEND overflow. With no subscribers, emitted values
        // are not kept. With subscribers, one value can wait in the buffer, and a further emit
        // suspends until the slowest subscriber catches up.
        this.eventChannel = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.eventFlow = kotlinx.coroutines.flow.FlowKt.asSharedFlow(this.eventChannel);
    }
}
