/*
 * Continuation for GroupRepository.approveGroupApply. invokeSuspend stores the delivered value in
 * result and re-enters approveGroupApply with this object as its continuation. Fields such as id
 * and page are never written here.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationTwentyThird extends ContinuationImpl {
    public long id;
    public int index;
    public int label;
    public final GroupRepository owner;
    /**
     * Int field assigned nowhere in this class; it reads 0 unless approveGroupApply sets it.
     */
    public int page;
    public Object result;
    public GroupRepository repository;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationTwentyThird(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE makes label negative while keeping its step bits: 1 becomes
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.approveGroupApply(0L, 0L, this);
    }
}
