/*
 * Continuation frame for GroupRepository.getFriendAvatar: result takes the resumed value and
 * invokeSuspend calls getFriendAvatar again with this frame.
 */
package app.im.group2;

import app.oss.FileNameUtils;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallLowerE0 extends ContinuationImpl {

    /**
     * source holds a FileNameUtils reference that this class never reads or writes.
     */
    public FileNameUtils source;
    public Object result;
    public int label;
    public final GroupRepository owner;

    public SuspendCallLowerE0(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label's low bits survive the or, so 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getFriendAvatar(0L, this);
    }
}
