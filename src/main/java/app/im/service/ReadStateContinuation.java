/*
 * Keeps updateReadState's conversation id, repository reference, J$0 and I$0 across suspensions.
 * invokeSuspend resumes through the static updateReadState, where owner is the third argument and
 * this frame the last.
 */
package app.im.service;

public final class ReadStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long J$0;
    public int I$0;
    public ImRealtimeServiceImpl repository;
    public String conversationId;
    public int resumeLabel;
    public Object result;
    public final ImRealtimeServiceImpl owner;

    public ReadStateContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return ImRealtimeServiceImpl.updateReadState(0, 0L, this.owner, null, this);
    }
}
