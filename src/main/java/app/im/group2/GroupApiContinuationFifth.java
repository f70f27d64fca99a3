/*
 * Continuation for ImConversationGroupRepository.listGroups. On resume it keeps the value in
 * result and re-enters listGroups, passing itself so the method receives this same state object.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationFifth extends ContinuationImpl {
    public int label;
    public final ImConversationGroupRepository owner;
    /**
     * A plain int that this class never assigns, so it stays 0 unless listGroups sets it.
     */
    public int page;
    public Object result;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationFifth(ImConversationGroupRepository imConversationGroupRepository, Continuation continuation) {
        super(continuation);
        this.owner = imConversationGroupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE keeps the step bits and adds the sign bit; a label of 3
        // becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.owner.listGroups(null, 0, 0, this);
    }
}
