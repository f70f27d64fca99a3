/*
 * Keeps saveMessagesBatch's loop state across suspensions: the message list, its iterator, an int
 * index, the current and previous ChatMessageEntity, client message id, conversation id, a
 * sequence number and a repository reference. invokeSuspend resumes saveMessagesBatch, so
 * iteration picks up at the saved position.
 */
package app.im.service;

import com.ixrivel.service.im.data.entity.ChatMessageEntity;

import java.util.Iterator;
import java.util.List;

public final class SaveMessagesBatchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChatMessageEntity current;
    public ChatMessageEntity previous;
    public String clientMsgId;
    public Iterator iterator;
    public List messages;
    public final ImRealtimeServiceImpl owner;
    public int index;
    public ImRealtimeServiceImpl repository;
    public long seq;
    public Object result;
    public String conversationId;
    public int resumeLabel;

    public SaveMessagesBatchContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.saveMessagesBatch(0L, null, 0, this);
    }
}
