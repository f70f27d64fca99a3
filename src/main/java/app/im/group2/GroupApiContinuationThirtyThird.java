/*
 * Continuation for GroupRepository.fetchGroupInfo. On resume it keeps the value in result and
 * calls fetchGroupInfo again with itself as the continuation argument.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationThirtyThird extends ContinuationImpl {
    /**
     * The id, index, repository and retrofitManager fields are public and are not written anywhere
     * in this class.
     */
    public long id;
    public int index;
    public int label;
    public final GroupRepository owner;
    public Object result;
    public GroupRepository repository;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationThirtyThird(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE makes label negative; a label of 0 becomes -2147483648, and
        // ORing again leaves it the same.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchGroupInfo(0L, this);
    }
}
