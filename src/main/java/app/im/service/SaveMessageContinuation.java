/*
 * Resumable frame for saveMessage that keeps the ChatMessageEntity, its conversation id and a
 * repository reference across a suspension. invokeSuspend stores the resumed value and resumes
 * saveMessage.
 */
package app.im.service;

import com.ixrivel.service.im.data.entity.ChatMessageEntity;

public final class SaveMessageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ImRealtimeServiceImpl repository;
    public ChatMessageEntity message;
    public String conversationId;
    public int resumeLabel;
    public Object result;
    public final ImRealtimeServiceImpl owner;

    public SaveMessageContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.saveMessage(null, this);
    }
}
