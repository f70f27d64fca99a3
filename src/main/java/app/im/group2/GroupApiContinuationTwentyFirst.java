/*
 * Continuation for GroupRepository.blockUser. The resumed value is kept in result, and blockUser
 * is entered again with this object as its continuation.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationTwentyFirst extends ContinuationImpl {
    public int index;
    public int label;
    public final GroupRepository owner;
    public Object result;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationTwentyFirst(GroupRepository groupRepository, Continuation continuation) {
        // The caller's continuation is passed up as the completion that receives blockUser's final
        // outcome.
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit turns a label of 0 into Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.owner.blockUser(0L, this);
    }
}
