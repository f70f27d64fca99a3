/*
 * Continuation for ImConversationGroupRepository.renameGroup. Resuming stores the incoming value
 * in result and calls renameGroup again with this object as the continuation.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationFifteenth extends ContinuationImpl {
    public int index;
    public int label;
    public final ImConversationGroupRepository owner;
    public Object result;
    /**
     * Written nowhere in this class, like index and retrofitManager; these public fields stay at
     * their defaults until renameGroup code assigns them.
     */
    public ImConversationGroupRepository repository;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationFifteenth(ImConversationGroupRepository imConversationGroupRepository, Continuation continuation) {
        super(continuation);
        this.owner = imConversationGroupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit makes label negative: a label of 0 becomes Integer.MIN_VALUE,
        // -2147483648.
        this.label |= Integer.MIN_VALUE;
        return this.owner.renameGroup(null, null, null, this);
    }
}
