/*
 * Minimal resumable frame for getMessageByClientMsgId; invokeSuspend saves the resumed value, sets
 * the label's sign bit and calls that method again.
 */
package app.im.service;

public final class MessageLookupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int resumeLabel;
    public Object result;
    public final ImRealtimeServiceImpl owner;

    public MessageLookupContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.getMessageByClientMsgId(null, this);
    }
}
