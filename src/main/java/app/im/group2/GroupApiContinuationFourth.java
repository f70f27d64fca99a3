/*
 * Continuation for GroupRepository.setGroupAdmins. Resuming records the incoming value in result,
 * then calls setGroupAdmins again with this object as its continuation.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationFourth extends ContinuationImpl {
    /**
     * Set nowhere in this class, so it reads 0 until setGroupAdmins assigns it.
     */
    public long id;
    public int index;
    public int label;
    public final GroupRepository owner;
    public Object result;
    public GroupRepository repository;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationFourth(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label keeps its low bits and gains the sign bit: 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.setGroupAdmins(0L, null, this);
    }
}
