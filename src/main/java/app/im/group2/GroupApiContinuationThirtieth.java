package app.im.group2;

import app.common.coroutine.e_2;
import app.coroutines.c_2;

/**
 * Frame for ImQrCodeRepository.getMyQrCode, which takes just the frame.
 */
public final class GroupApiContinuationThirtieth extends c_2 {
    public int label;
    public final ImQrCodeRepository owner;
    public Object result;

    public GroupApiContinuationThirtieth(ImQrCodeRepository imQrCodeRepository, e_2 continuation) {
        super(continuation);
        this.owner = imQrCodeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label turns negative before getMyQrCode is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getMyQrCode(this);
    }
}
