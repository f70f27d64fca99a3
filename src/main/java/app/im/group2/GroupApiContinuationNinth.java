package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import app.common.coroutine.e_2;
import app.coroutines.c_2;

/**
 * Frame for ImConversationGroupRepository.pinGroup; owner and repository have the same type.
 */
public final class GroupApiContinuationNinth extends c_2 {
    public int index;
    public int label;
    public final ImConversationGroupRepository owner;
    public Object result;
    public ImConversationGroupRepository repository;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationNinth(ImConversationGroupRepository imConversationGroupRepository, e_2 continuation) {
        super(continuation);
        this.owner = imConversationGroupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the result and flags label negative before pinGroup is called with null and
        // false.
        this.label |= Integer.MIN_VALUE;
        return this.owner.pinGroup(null, false, this);
    }
}
