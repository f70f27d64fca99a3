/*
 * Continuation for GroupRepository.setMemberMute. invokeSuspend saves the resumed value into
 * result and calls setMemberMute again with this object as the last argument.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationSixth extends ContinuationImpl {
    /**
     * Long field assigned nowhere in this class, so it holds 0 until setMemberMute writes it.
     */
    public long id;
    public int index;
    public int label;
    public final GroupRepository owner;
    public Object result;
    public GroupRepository repository;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationSixth(GroupRepository groupRepository, Continuation continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets label's sign bit; a label of 3 becomes -2147483645, and a
        // second OR changes nothing.
        this.label |= Integer.MIN_VALUE;
        return this.owner.setMemberMute(0L, 0L, false, null, this);
    }
}
