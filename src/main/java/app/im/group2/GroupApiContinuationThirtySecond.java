/*
 * Continuation for ImQrCodeRepository.scanQrCodeInfo. invokeSuspend stores the delivered value in
 * result and calls scanQrCodeInfo again with this object as the continuation.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationThirtySecond extends ContinuationImpl {
    public int index;
    public int label;
    public final ImQrCodeRepository owner;
    public Object result;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationThirtySecond(ImQrCodeRepository imQrCodeRepository, Continuation continuation) {
        // The caller's continuation becomes the completion that ContinuationImpl hands the final
        // outcome to.
        super(continuation);
        this.owner = imQrCodeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label gains the sign bit: a step of 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.owner.scanQrCodeInfo(null, this);
    }
}
