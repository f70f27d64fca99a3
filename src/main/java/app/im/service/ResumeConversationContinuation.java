/*
 * Saves resumeConversations's startIndex and endIndex range and a repository reference while it is
 * suspended. invokeSuspend resumes the static resumeConversations, passing owner and this frame.
 */
package app.im.service;

public final class ResumeConversationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int endIndex;
    public final ImRealtimeServiceImpl owner;
    public ImRealtimeServiceImpl repository;
    public int resumeLabel;
    public Object result;
    public int startIndex;

    public ResumeConversationContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return ImRealtimeServiceImpl.resumeConversations(this.owner, this);
    }
}
