/*
 * Continuation for GroupRepository.setGroupNick. On resume the delivered value is stored in
 * result, and setGroupNick is called again with this object as its continuation.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationTenth extends ContinuationImpl {
    public long id;
    public int index;
    public int label;
    public final GroupRepository owner;
    public Object result;
    public GroupRepository repository;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationTenth(GroupRepository groupRepository, Continuation continuation) {
        // The caller's continuation is handed to ContinuationImpl, which passes the final outcome
        // on to it.
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is added to label while its low bits are kept: 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.setGroupNick(0L, null, this);
    }
}
