/*
 * Resumable frame for ImRealtimeServiceImpl.deleteMessagesBefore. This class never sets the id or
 * cutoff fields; each resume stores the step outcome in result and then re-enters the method with
 * this frame.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteMessagesBeforeContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public ImRealtimeServiceImpl savedService;

    public String conversationId;

    public String messageId;

    public long cutoff;

    public final ImRealtimeServiceImpl service;

    public DeleteMessagesBeforeContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // The cutoff passed in is 0L, so a resumed run cannot get its real cutoff from this
        // argument.
        return this.service.deleteMessagesBefore(0L, null, null, this);
    }
}
