/*
 * Continuation frame for GroupRepository.leaveGroup; on resumption invokeSuspend keeps the
 * delivered value in result and calls leaveGroup again with this frame.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallX extends ContinuationImpl {

    /**
     * service, retrofitManager, timestamp and index are public fields this class never reads or
     * writes.
     */
    public GroupRepository service;
    public RetrofitManager retrofitManager;
    public long timestamp;
    public int index;
    public Object result;
    public int label;
    public final GroupRepository owner;

    public SuspendCallX(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Or-ing in the sign bit keeps the suspension index, so 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.leaveGroup(0L, this);
    }
}
