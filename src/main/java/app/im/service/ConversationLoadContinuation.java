/*
 * Resumable frame for loadConversation that stores the conversation id, a cursor and a repository
 * reference. invokeSuspend records the resumed value and re-enters loadConversation with this
 * frame.
 */
package app.im.service;

public final class ConversationLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String conversationId;
    public String cursor;
    public int resumeLabel;
    public Object result;
    public final ImRealtimeServiceImpl owner;
    public ImRealtimeServiceImpl repository;

    public ConversationLoadContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.loadConversation(null, null, null, this);
    }
}
