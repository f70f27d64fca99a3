/*
 * Continuation frame for GroupRepository.getFriendEntity; on resumption invokeSuspend stores the
 * value in result and calls getFriendEntity again with this frame.
 */
package app.im.group2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallLowerF0 extends ContinuationImpl {

    /**
     * service and timestamp are declared here but not used by this class.
     */
    public GroupRepository service;
    public long timestamp;
    public Object result;
    public int label;
    public final GroupRepository owner;

    public SuspendCallLowerF0(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Or-ing in the sign bit keeps label's low bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getFriendEntity(0L, this);
    }
}
