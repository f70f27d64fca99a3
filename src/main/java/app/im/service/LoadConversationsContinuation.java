/*
 * Minimal resumable frame for loadConversations: it keeps the resumed value and label, and
 * invokeSuspend re-enters that method with itself.
 */
package app.im.service;

public final class LoadConversationsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int resumeLabel;
    public final ImRealtimeServiceImpl owner;

    public LoadConversationsContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.loadConversations(null, this);
    }
}
