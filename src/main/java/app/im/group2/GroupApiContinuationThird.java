/*
 * Continuation for ImConversationGroupRepository.listConversations. It keeps the resumed value in
 * result and re-enters listConversations with itself as the continuation.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationThird extends ContinuationImpl {
    public int label;
    public final ImConversationGroupRepository owner;
    /**
     * Int field never assigned here, so it reads 0 unless listConversations sets it.
     */
    public int page;
    public Object result;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationThird(ImConversationGroupRepository imConversationGroupRepository, Continuation continuation) {
        super(continuation);
        this.owner = imConversationGroupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE makes label negative; a step of 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.listConversations(null, 0, 0, this);
    }
}
