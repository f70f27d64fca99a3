/*
 * Continuation for GroupRepository.checkCanManage, holding only label and result. On resume it
 * keeps the value and calls checkCanManage again with itself.
 */
package app.im.group2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationTwentySixth extends ContinuationImpl {
    public int label;
    public final GroupRepository owner;
    public Object result;

    public GroupApiContinuationTwentySixth(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label, so 0 becomes -2147483648.
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkCanManage(0L, this);
    }
}
