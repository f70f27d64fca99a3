/*
 * Carries syncConversationBatch's working state across suspensions: conversation id, cursor, a
 * long count, the item list with its iterator, the last sequence number and a repository
 * reference. invokeSuspend records the resumed value and re-enters syncConversationBatch.
 */
package app.im.service;

import java.util.Iterator;

public final class ConversationBatchSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String conversationId;
    public String cursor;
    public long count;
    public Object items;
    public Iterator iterator;
    public long lastSeq;
    public final ImRealtimeServiceImpl owner;
    public ImRealtimeServiceImpl repository;
    public Object result;
    public int resumeLabel;

    public ConversationBatchSyncContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.syncConversationBatch(null, null, this);
    }
}
