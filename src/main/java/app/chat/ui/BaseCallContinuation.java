/*
 * Resumption frame for a suspended BaseSuspendHandler.emit call: invokeSuspend stores the resumed
 * value in result, sets the top bit of state and re-enters emit with this frame, so emit continues
 * from where it suspended instead of starting over.
 */
package app.chat.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.ixrivel.core.base.BaseSuspendHandler;

public final class BaseCallContinuation extends ContinuationImpl {
    public final BaseSuspendHandler owner;
    public Object result;
    public int state;

    public BaseCallContinuation(BaseSuspendHandler baseSuspendHandler, Continuation continuation) {
        super(continuation);
        this.owner = baseSuspendHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is ORed in; the lower bits of state keep whatever emit recorded before
        // suspending.
        this.state |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
