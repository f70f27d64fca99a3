/*
 * Holds the state of a suspended call to ImChatUtils.saveConversationSummary. On resumption it
 * stores the delivered result, marks state and calls that function again with itself as the
 * continuation.
 */
package feature.common;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.util3.ImChatUtils;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks state, so the called function can tell this re-entry from a
        // first call.
        this.state |= Integer.MIN_VALUE;
        return ImChatUtils.saveConversationSummary(null, null, null, null, this);
    }

    public ResumeContinuation(Continuation continuation) {
        super(continuation);
    }
}
