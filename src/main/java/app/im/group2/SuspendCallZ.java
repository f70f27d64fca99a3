/*
 * Continuation frame for BaseSuspendHandler.emit; on resumption invokeSuspend stores the delivered
 * value in result and calls emit again with this frame as continuation.
 */
package app.im.group2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import com.ixrivel.core.base.BaseSuspendHandler;

public final class SuspendCallZ extends ContinuationImpl {

    public Object result;
    public int label;
    public final BaseSuspendHandler owner;

    public SuspendCallZ(BaseSuspendHandler baseSuspendHandler, Continuation continuation) {
        super(continuation);
        this.owner = baseSuspendHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps label's suspension index, e.g. 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
