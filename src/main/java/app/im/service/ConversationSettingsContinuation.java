/*
 * Keeps updateConversationSettings's conversation id, key, a fromSeq to toSeq range and a
 * repository reference across suspensions. invokeSuspend stores the resumed value and calls
 * updateConversationSettings again with this frame.
 */
package app.im.service;

public final class ConversationSettingsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String conversationId;
    public String key;
    public long fromSeq;
    public long toSeq;
    public int resumeLabel;
    public Object result;
    public final ImRealtimeServiceImpl owner;
    public ImRealtimeServiceImpl repository;

    public ConversationSettingsContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.updateConversationSettings(0, null, null, null, null, this);
    }
}
