/*
 * Continuation frame for GroupRepository.fetchActiveBlacklist; the coroutine machinery calls
 * invokeSuspend with the resumed value, which is saved in result before the method is re-entered.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallB extends ContinuationImpl {

    /**
     * retrofitManager and index are public and mutable but never read or written by this class.
     */
    public RetrofitManager retrofitManager;
    public int index;
    public Object result;
    public int label;
    public final GroupRepository owner;

    public SuspendCallB(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label keeps its low bits under the sign bit, e.g. 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchActiveBlacklist(this);
    }
}
