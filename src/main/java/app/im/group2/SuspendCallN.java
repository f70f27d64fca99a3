/*
 * Continuation frame for GroupRepository.loadMentionableMembers; invokeSuspend saves the resumed
 * value in result and calls the method again with this frame.
 */
package app.im.group2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallN extends ContinuationImpl {

    /**
     * timestamp is a public field this class does not use.
     */
    public long timestamp;
    public Object result;
    public int label;
    public final GroupRepository owner;

    public SuspendCallN(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label keeps its low bits under the added sign bit.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadMentionableMembers(0L, this);
    }
}
