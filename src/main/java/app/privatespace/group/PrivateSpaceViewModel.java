package app.privatespace.group;

import kotlinx.coroutines.flow.MutableSharedFlow;
import app.common.flow.ReadOnlySharedFlow;
import app.common.flow.SharedFlowFactory;
import kotlin.jvm.internal.Intrinsics;
import com.ixrivel.core.base.BaseViewModel;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository;

/**
 * View model exposing a one-way event stream backed by PrivateSpaceRepository.
 */
public final class PrivateSpaceViewModel extends BaseViewModel {
    public final PrivateSpaceRepository repository;
    public final MutableSharedFlow _events;
    public final ReadOnlySharedFlow events;

    public PrivateSpaceViewModel(PrivateSpaceRepository privateSpaceRepository) {
        // A null repository throws here, at construction.
        Intrinsics.checkNotNullParameter(privateSpaceRepository, "privateSpaceRepository");
        this.repository = privateSpaceRepository;
        MutableSharedFlow eventFlow = SharedFlowFactory.create(0, 1, null, 5);
        this._events = eventFlow;
        // Callers get a read-only view, so only this view model can emit events.
        this.events = new ReadOnlySharedFlow(eventFlow);
    }
}
