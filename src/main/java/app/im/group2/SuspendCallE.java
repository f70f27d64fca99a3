/*
 * Continuation frame for GroupRepository.getFriendRequests; invokeSuspend saves the resumed value
 * in result and re-enters the method with this frame as continuation.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallE extends ContinuationImpl {

    public RetrofitManager retrofitManager;
    /**
     * index and retrofitManager are not used inside this class.
     */
    public int index;
    public Object result;
    public int label;
    public final GroupRepository owner;

    public SuspendCallE(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Or-ing the sign bit keeps the suspension index, e.g. 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getFriendRequests(this);
    }
}
