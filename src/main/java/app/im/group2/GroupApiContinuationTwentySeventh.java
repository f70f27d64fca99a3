/*
 * Continuation for GroupRepository.cancelApply. The resumed value goes into result, then
 * cancelApply is called again with this object as its continuation.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationTwentySeventh extends ContinuationImpl {
    public int index;
    public int label;
    public final GroupRepository owner;
    public Object result;
    /**
     * Starts null and is assigned nowhere in this class, like index and retrofitManager.
     */
    public GroupRepository repository;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationTwentySeventh(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit keeps the low bits: a label of 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.cancelApply(0L, this);
    }
}
