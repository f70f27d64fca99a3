package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for clearConversation. It has no savedService and keeps only value, the ids and
 * timestamp.
 */
public final class ClearConversationContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public Object value;

    public String conversationId;

    public String messageId;

    public long timestamp;

    public final ImRealtimeServiceImpl service;

    public ClearConversationContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // The long goes in as 0L and the second argument as null, so resumed work reads the
        // fields.
        return this.service.clearConversation(0L, null, this);
    }
}
