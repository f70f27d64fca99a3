/*
 * Saves collectConversationIds's state, including an insertion-ordered LinkedHashSet of
 * conversation ids, a client message id and a sequence number. invokeSuspend calls the static
 * collectConversationIds with owner as its first argument and this frame last.
 */
package app.im.service;

import java.util.LinkedHashSet;

public final class ConversationIdSetContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String conversationId;
    public String clientMsgId;
    public LinkedHashSet conversationIds;
    public final ImRealtimeServiceImpl owner;
    public int resumeLabel;
    public Object result;
    public long seq;

    public ConversationIdSetContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return ImRealtimeServiceImpl.collectConversationIds(this.owner, 0L, 0, null, 0L, this);
    }
}
