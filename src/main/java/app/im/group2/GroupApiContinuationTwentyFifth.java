/*
 * Continuation for GroupRepository.inviteMembers. It carries several public slots, including a
 * List, a count and an untyped value, none of which are written here. Resuming stores the value
 * and calls inviteMembers again with itself.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationTwentyFifth extends ContinuationImpl {
    /**
     * Int field assigned nowhere in this class, so it holds 0 until inviteMembers sets it.
     */
    public int count;
    public long id;
    public int index;
    public int label;
    public List list;
    public final GroupRepository owner;
    public Object result;
    public RetrofitManager retrofitManager;
    public Object value;

    public GroupApiContinuationTwentyFifth(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE makes label negative; a step of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.inviteMembers(0L, null, this);
    }
}
