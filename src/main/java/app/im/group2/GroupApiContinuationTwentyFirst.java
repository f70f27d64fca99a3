package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import app.common.coroutine.e_2;
import app.coroutines.c_2;

/**
 * Frame for GroupRepository.blockUser, carrying only index, label, result and retrofitManager.
 */
public final class GroupApiContinuationTwentyFirst extends c_2 {
    public int index;
    public int label;
    public final GroupRepository owner;
    public Object result;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationTwentyFirst(GroupRepository groupRepository, e_2 continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit set; blockUser is re-entered with 0L.
        this.label |= Integer.MIN_VALUE;
        return this.owner.blockUser(0L, this);
    }
}
