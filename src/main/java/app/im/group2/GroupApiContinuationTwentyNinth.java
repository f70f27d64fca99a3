/*
 * Continuation for GroupRepository.createGroup. On resume it stores the value in result and calls
 * createGroup again with itself as the continuation.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationTwentyNinth extends ContinuationImpl {
    public int index;
    public int label;
    public final GroupRepository owner;
    public Object result;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationTwentyNinth(GroupRepository groupRepository, Continuation continuation) {
        // owner is final, so each resume calls createGroup on the same repository instance.
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label gains the sign bit; a step of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.createGroup(null, this);
    }
}
