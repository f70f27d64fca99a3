/*
 * Stores the paused state of InvitationRepository.updateInvitationRemark: a resume label, a saved
 * RetrofitManager and int, and the latest result. On resume, invokeSuspend records the outcome and
 * calls updateInvitationRemark again with this object.
 */
package app.mall.repository;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateInvitationRemarkContinuation extends ContinuationImpl {
    public int label;

    public RetrofitManager retrofitManager;

    public int savedInt;

    public Object result;

    public final InvitationRepository repository;

    public UpdateInvitationRemarkContinuation(InvitationRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the suspend call as resuming from this continuation.
        this.label |= Integer.MIN_VALUE;
        // ContinuationImpl uses this return value to either wait for the next resume or complete
        // the caller's continuation.
        return repository.updateInvitationRemark(0L, null, null, this);
    }
}
