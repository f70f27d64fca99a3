/*
 * Continuation frame used when BaseSuspendHandler.emit suspends. It keeps emit's label and the
 * result that emit resumes with.
 */
package app.privatespace.chat;

import com.ixrivel.core.base.BaseSuspendHandler;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReplyContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final BaseSuspendHandler this$0;

    public ReplyContinuation(BaseSuspendHandler baseSuspendHandler, Continuation continuation) {
        super(continuation);
        this.this$0 = baseSuspendHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label flags a resumed frame, and emit is re-entered with null as its
        // value while this frame carries the state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
