/*
 * Holds the progress of a suspended call on a BaseSuspendHandler: label records where the call
 * stopped and result holds the value it resumes with. When resumed, invokeSuspend stores the
 * value, flags label, and calls the handler's emit again with itself, so emit can continue from
 * the saved state.
 */
package app.privatespace.group;

import com.ixrivel.core.base.BaseSuspendHandler;

public final class CoreSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final BaseSuspendHandler delegate;
    public int label;
    public Object result;

    public CoreSuspendContinuation(BaseSuspendHandler baseSuspendHandler, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.delegate = baseSuspendHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of the label to mark this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.delegate.emit(null, this);
    }
}
