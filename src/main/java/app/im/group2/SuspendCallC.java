/*
 * Continuation frame for GroupRepository.getContactMatchVersions; invokeSuspend stores the resumed
 * value in result and calls the method again, passing this frame as its continuation.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallC extends ContinuationImpl {

    public RetrofitManager retrofitManager;
    public int index;
    public Object result;
    public int label;
    public final GroupRepository owner;

    public SuspendCallC(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the suspension index intact: label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getContactMatchVersions(this);
    }
}
