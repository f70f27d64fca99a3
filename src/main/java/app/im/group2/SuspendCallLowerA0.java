/*
 * Continuation frame for GroupRepository.rejectFriendRequest; invokeSuspend stores the resumed
 * value in result and re-enters the method with this frame.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallLowerA0 extends ContinuationImpl {

    /**
     * service, retrofitManager and index are public fields not touched by this class.
     */
    public GroupRepository service;
    public RetrofitManager retrofitManager;
    public int index;
    public Object result;
    public int label;
    public final GroupRepository owner;

    public SuspendCallLowerA0(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label keeps its low bits beneath the added sign bit, so 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.rejectFriendRequest(0L, this);
    }
}
