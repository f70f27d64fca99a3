/*
 * Continuation frame for GroupRepository.hasBlacklistEntries: result receives the resumed value
 * and invokeSuspend re-enters the method with this frame.
 */
package app.im.group2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallP extends ContinuationImpl {

    public Object result;
    public int label;
    public final GroupRepository owner;

    public SuspendCallP(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label's suspension index survives the or, e.g. 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.hasBlacklistEntries(this);
    }
}
