/*
 * Resumption frame for a suspended ChatSessionResolver.emit call: invokeSuspend stores the resumed
 * value, sets the top bit of state and calls emit again with this frame, whose local fields keep
 * emit's values across the suspension.
 */
package app.chat.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
    public final ChatSessionResolver coroutine;
    public ChatSessionResolver local1;
    public Object local2;
    public Object local3;
    public Object result;
    public int state;

    public SuspendCallContinuation(ChatSessionResolver chatSessionResolver, Continuation continuation) {
        super(continuation);
        this.coroutine = chatSessionResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is ORed in, leaving the lower bits of state set by emit untouched.
        this.state |= Integer.MIN_VALUE;
        return this.coroutine.emit(null, this);
    }
}
