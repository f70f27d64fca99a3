/*
 * Holds recallMessage's conversation id, repository reference and three int slots across
 * suspensions. invokeSuspend stores the resumed value and resumes the static recallMessage with
 * owner first and this frame last.
 */
package app.im.service;

public final class RecallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int I$0;
    public int I$1;
    public int I$2;
    public Object result;
    public int resumeLabel;
    public String conversationId;
    public ImRealtimeServiceImpl repository;
    public final ImRealtimeServiceImpl owner;

    public RecallContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return ImRealtimeServiceImpl.recallMessage(this.owner, null, this);
    }
}
