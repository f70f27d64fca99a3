/*
 * Coroutine continuation for GroupRepository.muteAll. invokeSuspend records the resumed value and
 * re-enters muteAll with this object as its continuation. The remaining public fields are written
 * nowhere in this class.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationEighth extends ContinuationImpl {
    public boolean flag;
    public long id;
    public int index;
    public int label;
    public final GroupRepository owner;
    public Object result;
    public GroupRepository repository;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationEighth(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set while the lower 31 bits are kept, so a label of 2 becomes
        // Integer.MIN_VALUE + 2 = -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.muteAll(0L, false, this);
    }
}
