/*
 * Keeps applyConversationUpdate's conversation id, isLocal flag and two long slots across
 * suspensions. invokeSuspend stores the resumed value and resumes that method with this frame.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateConversationContinuation extends ContinuationImpl {
    public long J$0;
    public long J$1;
    public Object result;
    public final ImRealtimeServiceImpl owner;
    public int resumeLabel;
    public boolean isLocal;
    public String conversationId;

    public UpdateConversationContinuation(ImRealtimeServiceImpl owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.applyConversationUpdate(0L, null, null, false, this);
    }
}
