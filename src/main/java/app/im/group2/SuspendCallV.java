/*
 * Continuation frame for GroupRepository.joinGroup; on resumption invokeSuspend stores the
 * delivered value in result and calls joinGroup again with this frame.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallV extends ContinuationImpl {

    public GroupRepository service;
    public RetrofitManager retrofitManager;
    public long timestamp;
    public int index;
    /**
     * index and index2 are two separate ints; like service, retrofitManager and timestamp, neither
     * is read or written by this class.
     */
    public int index2;
    public Object result;
    public int label;
    public final GroupRepository owner;

    public SuspendCallV(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is added without clearing the suspension index: 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.joinGroup(0L, this);
    }
}
