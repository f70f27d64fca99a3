/*
 * Resumable frame for BaseSuspendHandler.emit. Apart from result and label, its only state is the
 * handler, which invokeSuspend calls back into with itself as the continuation.
 */
package app.im.service;

import com.ixrivel.core.base.BaseSuspendHandler;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation3 extends ContinuationImpl {

    public Object result;

    public int label;

    public final BaseSuspendHandler handler;

    public FetchContinuation3(BaseSuspendHandler baseSuspendHandler, Continuation continuation) {
        super(continuation);
        this.handler = baseSuspendHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // A null value goes in, so any data emit needs on resumption is not supplied by this call.
        return this.handler.emit(null, this);
    }
}
