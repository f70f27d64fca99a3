/*
 * Holds a repository and a one-shot event stream, a MutableSharedFlow exposed read-only as events.
 */
package app.privatespace.group;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import com.ixrivel.core.base.BaseViewModel;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class PrivateSpaceEventViewModel extends BaseViewModel {
    public final PrivateSpaceRepository repository;
    public final MutableSharedFlow mutableEvents;
    public final SharedFlow events;

    public PrivateSpaceEventViewModel(PrivateSpaceRepository privateSpaceRepository) {
        Intrinsics.checkNotNullParameter(privateSpaceRepository, "privateSpaceRepository");
        this.repository = privateSpaceRepository;
        // Replay 0 means a collector that subscribes later never sees earlier events, and with no
        // collector at all emitted events are dropped. One extra buffer slot with SUSPEND lets a
        // single emit complete ahead of a slow collector; further emits then suspend.
        MutableSharedFlow eventFlow = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.mutableEvents = eventFlow;
        this.events = FlowKt.asSharedFlow(eventFlow);
    }
}
