/*
 * Continuation for ImConversationGroupRepository.pinGroup. invokeSuspend stores the resumed value
 * in result and calls pinGroup again with itself. Its public fields other than owner are never
 * written here.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationNinth extends ContinuationImpl {
    public int index;
    public int label;
    public final ImConversationGroupRepository owner;
    public Object result;
    public ImConversationGroupRepository repository;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationNinth(ImConversationGroupRepository imConversationGroupRepository, Continuation continuation) {
        // owner is final and fixed at construction; invokeSuspend always calls pinGroup on this
        // same repository instance.
        super(continuation);
        this.owner = imConversationGroupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE makes label negative; a label of 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.pinGroup(null, false, this);
    }
}
