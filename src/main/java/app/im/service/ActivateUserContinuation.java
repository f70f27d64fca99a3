/*
 * Resumable frame for ImRealtimeServiceImpl.activateLoggedInUser. When the awaited step finishes,
 * invokeSuspend stores its outcome in result and calls that method again with this frame, so the
 * method carries on instead of starting over.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivateUserContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public ImRealtimeServiceImpl savedService;

    public long userId;

    public final ImRealtimeServiceImpl service;

    public ActivateUserContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // The user id argument is 0L here, so a resumed run cannot take its id from this call and
        // has to use state held on this frame.
        return this.service.activateLoggedInUser(0L, this);
    }
}
