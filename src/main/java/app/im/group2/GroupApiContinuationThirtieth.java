/*
 * Continuation for ImQrCodeRepository.generateQrCodePayload. It keeps only label and result. On
 * resume it stores the value and calls generateQrCodePayload with itself.
 */
package app.im.group2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationThirtieth extends ContinuationImpl {
    public int label;
    public final ImQrCodeRepository owner;
    public Object result;

    public GroupApiContinuationThirtieth(ImQrCodeRepository imQrCodeRepository, Continuation continuation) {
        super(continuation);
        this.owner = imQrCodeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label; a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.generateQrCodePayload(this);
    }
}
