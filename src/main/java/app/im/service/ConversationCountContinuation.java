/*
 * Resumable frame for countConversationMessages that saves the conversation, options, conversation
 * id, an int count and a repository reference. invokeSuspend stores the resumed value, flags the
 * label and calls back into countConversationMessages.
 */
package app.im.service;

public final class ConversationCountContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object conversation;
    public Object options;
    public String conversationId;
    public int count;
    public final ImRealtimeServiceImpl owner;
    public ImRealtimeServiceImpl repository;
    public int resumeLabel;
    public Object result;

    public ConversationCountContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.countConversationMessages(null, 0, this);
    }
}
