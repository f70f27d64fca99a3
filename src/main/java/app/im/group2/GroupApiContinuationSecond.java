/*
 * Continuation for GroupRepository.sendFriendRequest. On resume it keeps the value in result and
 * re-enters sendFriendRequest with this object as the continuation.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationSecond extends ContinuationImpl {
    public int index;
    public int label;
    public final GroupRepository owner;
    public Object result;
    public GroupRepository repository;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationSecond(GroupRepository groupRepository, Continuation continuation) {
        // The caller's continuation is passed up as the completion that ContinuationImpl delivers
        // the final outcome to.
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set while the step bits are kept: 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendFriendRequest(0L, null, this);
    }
}
