/*
 * Resume object for a suspending run call on its delegate: on resumption it keeps the delivered
 * result, sets the sign bit of label, and re-enters run with itself as the continuation.
 */
package app.flow.resume;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowResumeContinuation extends ContinuationImpl {
    public final AlipayPayBlock delegate;
    public Object result;
    public int label;
    public AlipayPayBlock source;

    public FlowResumeContinuation(AlipayPayBlock delegate, Continuation continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.run(this);
    }
}
