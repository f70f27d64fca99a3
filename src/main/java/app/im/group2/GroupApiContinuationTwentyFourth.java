package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import app.common.coroutine.e_2;
import app.coroutines.c_2;

/**
 * Frame for MessageFavoriteRepository.quota, a call that takes only the frame.
 */
public final class GroupApiContinuationTwentyFourth extends c_2 {
    public int index;
    public int label;
    public final MessageFavoriteRepository owner;
    public Object result;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationTwentyFourth(MessageFavoriteRepository messageFavoriteRepository, e_2 continuation) {
        super(continuation);
        this.owner = messageFavoriteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Result saved and label flagged negative, then quota is re-entered with this.
        this.label |= Integer.MIN_VALUE;
        return this.owner.quota(this);
    }
}
