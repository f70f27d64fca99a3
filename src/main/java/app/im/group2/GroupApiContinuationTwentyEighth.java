package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import app.common.coroutine.e_2;
import app.coroutines.c_2;

/**
 * Frame for ImQrCodeRepository.createQrCode; holds index, label, result and retrofitManager.
 */
public final class GroupApiContinuationTwentyEighth extends c_2 {
    public int index;
    public int label;
    public final ImQrCodeRepository owner;
    public Object result;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationTwentyEighth(ImQrCodeRepository imQrCodeRepository, e_2 continuation) {
        super(continuation);
        this.owner = imQrCodeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label made negative; createQrCode receives 0 and null.
        this.label |= Integer.MIN_VALUE;
        return this.owner.createQrCode(0, null, this);
    }
}
