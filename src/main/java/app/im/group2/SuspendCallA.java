/*
 * Continuation frame for GroupRepository.loadBlacklist: result takes the value delivered on
 * resumption, label records the suspension point, and invokeSuspend re-enters loadBlacklist with
 * this frame.
 */
package app.im.group2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallA extends ContinuationImpl {

    public GroupRepository service;
    public Object result;
    public int label;
    public final GroupRepository owner;

    public SuspendCallA(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Or-ing in the sign bit keeps label's low bits, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadBlacklist(this);
    }
}
