/*
 * Continuation for GroupRepository.syncFriends. It holds a Mutex reference among its public
 * fields. On resume it stores the delivered value in result and re-enters syncFriends with itself
 * as the continuation.
 */
package app.im.group2;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationFourteenth extends ContinuationImpl {
    /**
     * Only the reference to a kotlinx Mutex is kept here; no locking or unlocking happens in this
     * class.
     */
    public Mutex conversation;
    public boolean flag;
    public long id;
    public int index;
    public int label;
    public final GroupRepository owner;
    public Object result;
    public GroupRepository repository;
    public Object value;

    public GroupApiContinuationFourteenth(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE into label makes it negative; a step of 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncFriends(false, this);
    }
}
