/*
 * View model that holds the private-space repository and one event stream. Producers emit into the
 * mutable events flow, and collectors subscribe through eventFlow, which wraps that same flow.
 */
package privatespace2;

import com.ixrivel.core.base.BaseViewModel;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * 私密空间 ViewModel，提供共享的事件 Flow.
 *
 * 用 [events] 发出事件，
 * 用 [eventFlow] 收集事件。
 */
public final class PrivateSpaceViewModel extends BaseViewModel {
    public final PrivateSpaceRepository repository;
    public final kotlinx.coroutines.flow.MutableSharedFlow events;
    public final app.common.flow.ReadOnlySharedFlow eventFlow;

    public PrivateSpaceViewModel(PrivateSpaceRepository repository) {
        super();
        this.repository = repository;
        // No replay, one buffered slot, SUSPEND on overflow: an emitter waits only when a second
        // event arrives before a subscriber has taken the first. With no subscribers, emissions
        // are dropped.
        this.events = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.eventFlow = new app.common.flow.ReadOnlySharedFlow(events);
    }
}
