/*
 * Continuation state for a suspending emit on BaseSuspendHandler. invokeSuspend stores the resumed
 * result, sets label's sign bit so emit can tell a resumption from a first call, and re-enters
 * emit with this object.
 */
package app.im.call;

import com.ixrivel.core.base.BaseSuspendHandler;

public final class CallStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final BaseSuspendHandler owner;

    public CallStateContinuation(BaseSuspendHandler baseSuspendHandler, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = baseSuspendHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
