/*
 * Continuation for ImConversationGroupRepository.pinConversation. The resumed value is kept in
 * result, then pinConversation is entered again with this object as its continuation.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationSeventh extends ContinuationImpl {
    public int index;
    public int label;
    public final ImConversationGroupRepository owner;
    public Object result;
    /**
     * Public fields such as repository and retrofitManager start null and are assigned nowhere in
     * this class.
     */
    public ImConversationGroupRepository repository;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationSeventh(ImConversationGroupRepository imConversationGroupRepository, Continuation continuation) {
        super(continuation);
        this.owner = imConversationGroupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label gains the sign bit and keeps its low bits; a step of 0 becomes -2147483648
        // (Integer.MIN_VALUE).
        this.label |= Integer.MIN_VALUE;
        return this.owner.pinConversation(null, null, false, this);
    }
}
