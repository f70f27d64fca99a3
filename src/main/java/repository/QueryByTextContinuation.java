/*
 * Carries the suspended state of MallRepository.queryByText, including a saved string. When
 * resumed, invokeSuspend stores the result and calls queryByText again, passing null and this
 * object as its continuation.
 */
package repository;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueryByTextContinuation extends ContinuationImpl {
    public String savedString;
    public RetrofitManager savedManager;
    public int savedInt;
    public Object result;
    /**
     * State index of the suspended call. The sign bit added on resume keeps the low bits, so 1
     * becomes 0x80000001.
     */
    public int label;
    public final MallRepository owner;

    public QueryByTextContinuation(MallRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as a resumption of this state machine.
        this.label |= 0x80000000;
        return owner.queryByText(null, this);
    }
}
