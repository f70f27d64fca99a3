/*
 * Suspended state for ConversationLookup.emit: on resumption it stores the result, sets the sign
 * bit of label, and calls emit again on the same lookup with a null value and itself as the
 * continuation.
 */
package app.chat2;

import app.privatespace.chat.ConversationLookup;

public final class ChatSourceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final ConversationLookup source;
    public int label;

    public ChatSourceContinuation(ConversationLookup source, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return source.emit(null, this);
    }
}
