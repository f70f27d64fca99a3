/*
 * Resumable frame for ImRealtimeServiceImpl.handleFriendRequest, with fields for savedService, an
 * untyped value and a userId. Each resume stores the outcome in result and re-enters the handler
 * with this frame.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandleFriendRequestContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public ImRealtimeServiceImpl savedService;

    public Object value;

    public String userId;

    public final ImRealtimeServiceImpl service;

    public HandleFriendRequestContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // The request argument is null, so a resumed handler has to work from this frame's state.
        return this.service.handleFriendRequest(null, this);
    }
}
