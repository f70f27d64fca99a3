/*
 * Continuation for ImQrCodeRepository.generateQrCode. On resume it stores the incoming value in
 * result and re-enters generateQrCode with itself as the last argument.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationTwentyEighth extends ContinuationImpl {
    public int index;
    public int label;
    public final ImQrCodeRepository owner;
    public Object result;
    /**
     * Public and mutable, and written nowhere in this class; it stays null until generateQrCode
     * code assigns it.
     */
    public RetrofitManager retrofitManager;

    public GroupApiContinuationTwentyEighth(ImQrCodeRepository imQrCodeRepository, Continuation continuation) {
        super(continuation);
        this.owner = imQrCodeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label gains the sign bit: 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.owner.generateQrCode(0, null, this);
    }
}
