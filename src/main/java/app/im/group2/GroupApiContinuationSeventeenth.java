/*
 * Continuation for GroupRepository.updateGroup. It holds a Map among its public fields, none of
 * which are written here. Resuming stores the value in result and calls updateGroup again with
 * itself.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationSeventeenth extends ContinuationImpl {
    public long id;
    public int index;
    public int label;
    public final GroupRepository owner;
    public Object result;
    public GroupRepository repository;
    public RetrofitManager retrofitManager;
    /**
     * Raw Map reference, null until updateGroup code assigns it; this class never reads or writes
     * its entries.
     */
    public Map request;

    public GroupApiContinuationSeventeenth(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE into label makes it negative; a label of 1 turns into
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateGroup(0L, null, this);
    }
}
