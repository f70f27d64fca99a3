/*
 * Resumable frame for BaseSuspendHandler.emit that holds only result, label and the handler. Every
 * resume stores the incoming value and calls emit on that handler with this frame.
 */
package app.im.service;

import com.ixrivel.core.base.BaseSuspendHandler;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation2 extends ContinuationImpl {

    public Object result;

    public int label;

    public final BaseSuspendHandler handler;

    public FetchContinuation2(BaseSuspendHandler baseSuspendHandler, Continuation continuation) {
        super(continuation);
        this.handler = baseSuspendHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // The value passed is null, so a resumed emit must rely on state outside this argument.
        return this.handler.emit(null, this);
    }
}
