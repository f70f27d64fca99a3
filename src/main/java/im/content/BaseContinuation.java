/*
 * Resumes the owner's emit after a suspension by storing the resumed value, setting the sign bit
 * of suspendMarker, and calling emit again with a null value and this continuation.
 */
package im.content;

import com.ixrivel.core.base.BaseSuspendHandler;

public final class BaseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final BaseSuspendHandler owner;
    public Object result;
    public int suspendMarker;

    public BaseContinuation(BaseSuspendHandler baseSuspendHandler, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = baseSuspendHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendMarker |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
