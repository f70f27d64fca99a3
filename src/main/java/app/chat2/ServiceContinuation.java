/*
 * Suspended state for ReplyQuoteFilter.emit, with result holding what the coroutine is resumed
 * with.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceContinuation extends ContinuationImpl {
    public int label;
    public final ReplyQuoteFilter service;
    public Object result;

    public ServiceContinuation(ReplyQuoteFilter replyQuoteFilter, Continuation continuation) {
        super(continuation);
        this.service = replyQuoteFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing the sign bit into label flags the following emit call as a resume rather than a
        // new call.
        this.label |= Integer.MIN_VALUE;
        return this.service.emit(null, this);
    }
}
