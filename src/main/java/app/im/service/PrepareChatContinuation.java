/*
 * Carries prepareConversationForChat's conversation id, repository reference, and the slots I$0,
 * I$1, J$0, J$1 and Z$0 across suspensions. invokeSuspend saves the resumed value and resumes that
 * method with this frame.
 */
package app.im.service;

public final class PrepareChatContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int I$0;
    public int I$1;
    public long J$0;
    public long J$1;
    public boolean Z$0;
    public String conversationId;
    public final ImRealtimeServiceImpl owner;
    public ImRealtimeServiceImpl repository;
    public int resumeLabel;
    public Object result;

    public PrepareChatContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.prepareConversationForChat(null, 0, 0, this);
    }
}
