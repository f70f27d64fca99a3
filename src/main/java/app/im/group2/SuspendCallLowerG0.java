/*
 * Continuation frame for GroupRepository.searchUser; invokeSuspend saves the resumed value in
 * result and re-enters searchUser with this frame as continuation.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallLowerG0 extends ContinuationImpl {

    /**
     * retrofitManager and index are public fields this class never touches.
     */
    public RetrofitManager retrofitManager;
    public int index;
    public Object result;
    public int label;
    public final GroupRepository owner;

    public SuspendCallLowerG0(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label keeps its suspension index under the sign bit: 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.searchUser(null, this);
    }
}
