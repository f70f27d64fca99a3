/*
 * Stores the paused state of MallRepository.cancelAfterSale: a label, a saved RetrofitManager and
 * int, and the value from the last resume. invokeSuspend records that value and calls
 * cancelAfterSale again with this object.
 */
package app.mall.repository;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CancelAfterSaleContinuation extends ContinuationImpl {
    public int label;

    public RetrofitManager retrofitManager;

    public int savedInt;

    /**
     * Last value delivered by a resume, which is either a success value or a failure wrapped by
     * Kotlin's Result.
     */
    public Object result;

    public final MallRepository repository;

    public CancelAfterSaleContinuation(MallRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the suspend call as resuming from this continuation.
        this.label |= Integer.MIN_VALUE;
        return repository.cancelAfterSale(null, this);
    }
}
