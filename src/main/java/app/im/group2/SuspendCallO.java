/*
 * Continuation frame for GroupRepository.getMutedMembers: result takes the resumed value and
 * invokeSuspend calls getMutedMembers again with this frame.
 */
package app.im.group2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallO extends ContinuationImpl {

    public Object result;
    public int label;
    public final GroupRepository owner;

    public SuspendCallO(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Or-ing in the sign bit keeps the low bits, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getMutedMembers(0L, this);
    }
}
