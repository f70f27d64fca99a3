/*
 * Resumable frame for BaseSuspendHandler.emit. It keeps the handler, and on resume it saves the
 * outcome in result and calls emit again with itself, so emit continues from its stored label.
 */
package app.im.service;

import com.ixrivel.core.base.BaseSuspendHandler;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation1 extends ContinuationImpl {

    public Object result;

    public int label;

    public final BaseSuspendHandler handler;

    public FetchContinuation1(BaseSuspendHandler baseSuspendHandler, Continuation continuation) {
        super(continuation);
        this.handler = baseSuspendHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // emit gets null for its value, so a resumed emit cannot use this argument to learn what
        // it was emitting.
        return this.handler.emit(null, this);
    }
}
