package app.im.group2;

import app.common.coroutine.e_2;
import app.coroutines.c_2;

/**
 * Frame for GroupRepository.acceptFriendRequest; value keeps an untyped Object.
 */
public final class GroupApiContinuationNineteenth extends c_2 {
    public int index;
    public int label;
    public final GroupRepository owner;
    public Object result;
    public GroupRepository repository;
    public Object value;

    public GroupApiContinuationNineteenth(GroupRepository groupRepository, e_2 continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label goes negative, then acceptFriendRequest runs with 0L and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.acceptFriendRequest(0L, this);
    }
}
