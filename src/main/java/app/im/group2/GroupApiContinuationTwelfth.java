package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import app.common.coroutine.e_2;
import app.coroutines.c_2;

/**
 * Frame for GroupRepository.updateGroupRemark, holding index, label, result and retrofitManager.
 */
public final class GroupApiContinuationTwelfth extends c_2 {
    public int index;
    public int label;
    public final GroupRepository owner;
    public Object result;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationTwelfth(GroupRepository groupRepository, e_2 continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label goes negative; updateGroupRemark receives 0L and null.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateGroupRemark(0L, null, this);
    }
}
