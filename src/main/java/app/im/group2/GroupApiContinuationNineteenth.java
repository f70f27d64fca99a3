/*
 * Continuation for GroupRepository.acceptFriendRequest. The resumed value goes into result, and
 * acceptFriendRequest is called again with this object as the continuation.
 */
package app.im.group2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationNineteenth extends ContinuationImpl {
    public int index;
    public int label;
    public final GroupRepository owner;
    public Object result;
    public GroupRepository repository;
    /**
     * Untyped Object slot, null by default and assigned nowhere in this class.
     */
    public Object value;

    public GroupApiContinuationNineteenth(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit turns a label of 0 into Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.owner.acceptFriendRequest(0L, this);
    }
}
