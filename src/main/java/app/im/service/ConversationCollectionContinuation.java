/*
 * Keeps syncConversationCollection's loop state while it is suspended: an outer iterator, a nested
 * iterator, the collection, the current conversation id and a sequence number. invokeSuspend
 * resumes that method with this frame, so the loop continues where it paused.
 */
package app.im.service;

import java.util.Collection;
import java.util.Iterator;

public final class ConversationCollectionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Iterator iterator;
    public long seq;
    public ImRealtimeServiceImpl repository;
    public Object result;
    public final ImRealtimeServiceImpl owner;
    public int resumeLabel;
    public Collection items;
    public Iterator nestedIterator;
    public String conversationId;

    public ConversationCollectionContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.syncConversationCollection(null, null, null, this);
    }
}
