package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import app.common.coroutine.e_2;
import app.coroutines.c_2;

/**
 * Frame for ImQrCodeRepository.parseQrCode, carrying index and retrofitManager.
 */
public final class GroupApiContinuationThirtySecond extends c_2 {
    public int index;
    public int label;
    public final ImQrCodeRepository owner;
    public Object result;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationThirtySecond(ImQrCodeRepository imQrCodeRepository, e_2 continuation) {
        super(continuation);
        this.owner = imQrCodeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label goes negative, then parseQrCode is re-entered with null and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.parseQrCode(null, this);
    }
}
