/*
 * Carries the suspended state of WalletRepository.getIncomeSummary. When resumed, invokeSuspend
 * stores the result and calls getIncomeSummary again with this object as its only argument, so
 * that method continues the work.
 */
package repository;

import app.mall.repository.WalletRepository;
import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadWalletSummaryContinuation extends ContinuationImpl {
    public RetrofitManager savedManager;
    public int savedInt;
    public Object result;
    /**
     * State index of the suspended call. The sign bit added on resume keeps the low bits, so 1
     * becomes 0x80000001.
     */
    public int label;
    public final WalletRepository owner;

    public LoadWalletSummaryContinuation(WalletRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as a resumption of this state machine.
        this.label |= 0x80000000;
        return owner.getIncomeSummary(this);
    }
}
