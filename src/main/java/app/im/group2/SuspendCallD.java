/*
 * Continuation frame for GroupRepository.getSocialFriends: on resumption invokeSuspend keeps the
 * delivered value in result and calls getSocialFriends again with this frame.
 */
package app.im.group2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallD extends ContinuationImpl {

    public GroupRepository service;
    public Object result;
    public int label;
    public final GroupRepository owner;

    public SuspendCallD(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label's low bits survive the or, so 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getSocialFriends(false, this);
    }
}
