/*
 * Continuation frame for GroupRepository.loadGroupMembers; it has more saved fields than most
 * frames here, and invokeSuspend stores the resumed value in result before re-entering the method
 * with this frame.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallJ extends ContinuationImpl {

    public GroupRepository service;
    public RetrofitManager retrofitManager;
    /**
     * request holds a kotlinx Mutex reference; this class only declares it, as it does force,
     * timestamp, index, service and retrofitManager.
     */
    public Mutex request;
    public boolean force;
    public long timestamp;
    public int index;
    public Object result;
    public int label;
    public final GroupRepository owner;

    public SuspendCallJ(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The or adds the sign bit and keeps the suspension index, e.g. 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadGroupMembers(0L, false, this);
    }
}
