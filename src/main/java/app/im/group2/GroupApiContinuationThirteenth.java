package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import app.common.coroutine.e_2;
import app.coroutines.c_2;

/**
 * Frame for ImConversationGroupRepository.removeConversation; owner is final while repository
 * stays writable.
 */
public final class GroupApiContinuationThirteenth extends c_2 {
    public int index;
    public int label;
    public final ImConversationGroupRepository owner;
    public Object result;
    public ImConversationGroupRepository repository;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationThirteenth(ImConversationGroupRepository imConversationGroupRepository, e_2 continuation) {
        super(continuation);
        this.owner = imConversationGroupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, removeConversation is re-entered with two nulls, so none of its
        // earlier arguments reach it.
        this.label |= Integer.MIN_VALUE;
        return this.owner.removeConversation(null, null, this);
    }
}
