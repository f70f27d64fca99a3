/*
 * Coroutine frame for ChatReportUseCase.runStepTwo; resuming records the result and calls
 * runStepTwo again with zero and null arguments and this frame as continuation.
 */
package app.chat.report;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationStepTwo extends ContinuationImpl {

    public final ChatReportUseCase outer;
    public ChatReportUseCase owner;
    public Object result;
    public int state;

    public ContinuationStepTwo(ChatReportUseCase repo, Continuation completion) {
        super(completion);
        this.outer = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes; the lower bits of state survive.
        this.state |= Integer.MIN_VALUE;
        Object obj = ChatReportUseCase.runStepTwo(
                outer, 0L, null, null, null, this);
        return obj;
    }
}
