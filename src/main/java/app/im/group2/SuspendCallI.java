/*
 * Continuation frame for GroupRepository.fetchMemberChangeRecords; the coroutine machinery passes
 * the resumed value to invokeSuspend, which stores it in result and calls the method again.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallI extends ContinuationImpl {

    public RetrofitManager retrofitManager;
    /**
     * index and retrofitManager are never read here.
     */
    public int index;
    public Object result;
    public int label;
    public final GroupRepository owner;

    public SuspendCallI(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the low bits: label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchMemberChangeRecords(0L, null, 0, 0, this);
    }
}
