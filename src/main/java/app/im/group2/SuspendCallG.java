/*
 * Continuation frame for GroupRepository.getGroupApplications; on resumption invokeSuspend stores
 * the delivered value in result and re-enters the method with this frame.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallG extends ContinuationImpl {

    public RetrofitManager retrofitManager;
    /**
     * index and retrofitManager are not touched here.
     */
    public int index;
    public Object result;
    public int label;
    public final GroupRepository owner;

    public SuspendCallG(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit joins label's low bits, e.g. 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getGroupApplications(null, 0, 0, this);
    }
}
