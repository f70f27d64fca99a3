/*
 * Continuation for GroupRepository.updateGroupRemark. The resumed value is stored in result, then
 * updateGroupRemark is called again with this object as its continuation.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationTwelfth extends ContinuationImpl {
    public int index;
    public int label;
    public final GroupRepository owner;
    public Object result;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationTwelfth(GroupRepository groupRepository, Continuation continuation) {
        // owner is final, so every resume goes back to the same repository instance.
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit turns a label of 1 into -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateGroupRemark(0L, null, this);
    }
}
