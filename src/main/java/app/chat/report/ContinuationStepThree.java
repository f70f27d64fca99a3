/*
 * Coroutine frame for ChatReportUseCase.runStepThree, with iterator and items fields beside the
 * result and state; resuming stores the result and re-enters runStepThree with a null argument and
 * this frame.
 */
package app.chat.report;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.List;

public final class ContinuationStepThree extends ContinuationImpl {

    public final ChatReportUseCase outer;
    public ChatReportUseCase owner;
    public Object result;
    public Iterator iterator;
    public List items;
    public int state;

    public ContinuationStepThree(ChatReportUseCase repo, Continuation completion) {
        super(completion);
        this.outer = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing with Integer.MIN_VALUE sets the sign bit while keeping the lower bits of state.
        this.state |= Integer.MIN_VALUE;
        Object obj = ChatReportUseCase.runStepThree(outer, null, this);
        return obj;
    }
}
