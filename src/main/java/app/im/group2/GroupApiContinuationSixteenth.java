/*
 * Continuation for GroupRepository.fetchGroupList. It keeps a Mutex reference among its public
 * fields. On resume it stores the delivered value and re-enters fetchGroupList, whose only
 * argument is this object.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationSixteenth extends ContinuationImpl {
    /**
     * Only a reference to a kotlinx Mutex lives here; this class never locks or unlocks it.
     */
    public Mutex conversation;
    public int index;
    public int label;
    public final GroupRepository owner;
    public Object result;
    public GroupRepository repository;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationSixteenth(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit makes label negative: 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchGroupList(this);
    }
}
