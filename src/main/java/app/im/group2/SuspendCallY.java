/*
 * Continuation frame for GroupRepository.matchContacts; invokeSuspend records the resumed value in
 * result and re-enters matchContacts with this frame as continuation.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallY extends ContinuationImpl {

    /**
     * retrofitManager and index are not touched by this class.
     */
    public RetrofitManager retrofitManager;
    public int index;
    public Object result;
    public int label;
    public final GroupRepository owner;

    public SuspendCallY(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label's low bits survive the or: 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.matchContacts(0, null, this);
    }
}
