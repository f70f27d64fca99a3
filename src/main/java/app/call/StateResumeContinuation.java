/*
 * Resume object for a suspending call into a call-end handler: when resumed it stores the
 * delivered result, sets the sign bit of label, and calls handleEnd again with itself as the
 * continuation.
 */
package app.call;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateResumeContinuation extends ContinuationImpl {
    public final CallEndHandler delegate;
    public Object result;
    public int label;
    public CallEndHandler source;

    public StateResumeContinuation(CallEndHandler delegate, Continuation continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.handleEnd(null, this);
    }
}
