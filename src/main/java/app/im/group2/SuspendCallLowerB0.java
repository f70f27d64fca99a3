/*
 * Continuation frame for GroupRepository.removeFromBlacklist; the resumed value goes into result
 * and invokeSuspend calls the method again with this frame as continuation.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallLowerB0 extends ContinuationImpl {

    public RetrofitManager retrofitManager;
    /**
     * index and retrofitManager are not read or written here.
     */
    public int index;
    public Object result;
    public int label;
    public final GroupRepository owner;

    public SuspendCallLowerB0(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is or-ed in without disturbing the suspension index.
        this.label |= Integer.MIN_VALUE;
        return this.owner.removeFromBlacklist(0L, this);
    }
}
