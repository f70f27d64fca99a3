/*
 * Resumable frame for ImRealtimeServiceImpl.handleGroupProfileUpdated. It carries a
 * GroupProfileUpdated event and an int updatedCount, neither of which this class writes, and each
 * resume calls the handler again with itself.
 */
package app.im.service;

import com.ixrivel.service.im.protocol.ImInboundEvent;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupProfileUpdateContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final ImRealtimeServiceImpl service;

    public ImInboundEvent.GroupProfileUpdated event;

    public int updatedCount;

    public GroupProfileUpdateContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // The handler gets null for its event, so a resumed run cannot take the event from this
        // call.
        return this.service.handleGroupProfileUpdated(null, this);
    }
}
