/*
 * Carries updateConversationState's conversation id, name, avatar, remark and repository reference
 * across suspensions. invokeSuspend resumes that method with this frame.
 */
package app.im.service;

public final class ConversationStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String conversationId;
    public Object result2;
    public String remark;
    public ImRealtimeServiceImpl repository;
    public Object result;
    public final ImRealtimeServiceImpl owner;
    public int resumeLabel;
    public String name;
    public String avatar;

    public ConversationStateContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is kept in result2; this method does not write the field named result.
        this.result2 = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.updateConversationState(null, null, null, this);
    }
}
