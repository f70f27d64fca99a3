/*
 * Backs the private-space group screens with a repository, an event stream and a Boolean
 * save-result flow. The writable event flow is also exposed through a read-only wrapper built over
 * the same instance. updateNick hands the nickname save to GroupNickSaverKt.saveGroupNick, passing
 * this view model, the label id, the nickname and the caller's continuation.
 */
package app.privatespace.group;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import app.common.flow.ReadOnlySharedFlow;
import app.common.flow.SharedFlowFactory;
import kotlin.jvm.internal.Intrinsics;
import com.ixrivel.core.base.BaseViewModel;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository;

public final class PrivateSpaceViewModel extends BaseViewModel {
    public final PrivateSpaceRepository repository;
    /**
     * Writable source behind events; both fields refer to the same underlying flow, so anything
     * emitted here reaches collectors of events.
     */
    public final MutableSharedFlow _events;
    public final ReadOnlySharedFlow events;
    /** The group-nickname save's outcome; one slot, so a tryEmit from the screen is never dropped. */
    public final MutableSharedFlow<Boolean> saveResult = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);

    public PrivateSpaceViewModel(PrivateSpaceRepository privateSpaceRepository) {
        // Throws straight away on a null repository instead of failing later on first use.
        Intrinsics.checkNotNullParameter(privateSpaceRepository, "privateSpaceRepository");
        this.repository = privateSpaceRepository;
        MutableSharedFlow eventFlow = SharedFlowFactory.create(0, 1, null, 5);
        this._events = eventFlow;
        this.events = new ReadOnlySharedFlow(eventFlow);
    }

    /** Sets the user's nickname in the private-space group labelId; the outcome arrives on saveResult. */
    public final Object updateNick(long labelId, String nick, Continuation<? super Unit> continuation) {
        // Returns whatever saveGroupNick returns, which by coroutine convention may be the
        // suspension marker while the save is in progress.
        return GroupNickSaverKt.saveGroupNick(this, labelId, nick, continuation);
    }
}
