/*
 * Continuation for GroupRepository.getGroupDetail. The resumed value goes into result, and
 * getGroupDetail is entered again with this object as its continuation.
 */
package app.im.group2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationThirtyFirst extends ContinuationImpl {
    public long id;
    public int index;
    public int label;
    public final GroupRepository owner;
    public Object result;
    public GroupRepository repository;
    /**
     * Untyped Object slot that starts null and is assigned nowhere in this class.
     */
    public Object value;

    public GroupApiContinuationThirtyFirst(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE keeps the step bits and adds the sign bit: 2 becomes
        // -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getGroupDetail(0L, this);
    }
}
