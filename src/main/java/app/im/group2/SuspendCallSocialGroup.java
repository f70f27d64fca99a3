/*
 * Continuation frame for GroupRepository.checkGroupPermissions; on resumption invokeSuspend keeps
 * the delivered value in result and calls the method again with this frame.
 */
package app.im.group2;

import com.ixrivel.feature.im.data.dto.SocialGroupData;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallSocialGroup extends ContinuationImpl {

    public long timestamp;
    /**
     * group holds a SocialGroupData reference and timestamp a long; this class declares both but
     * never reads or writes them.
     */
    public SocialGroupData group;
    public Object result;
    public int label;
    public final GroupRepository owner;

    public SuspendCallSocialGroup(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Or-ing in the sign bit keeps label's low bits, so 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkGroupPermissions(0L, this);
    }
}
