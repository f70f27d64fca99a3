/*
 * Continuation frame for ImConversationGroupRepository.addConversation; on resumption
 * invokeSuspend keeps the delivered value in result and calls addConversation again with this
 * frame.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallLowerA extends ContinuationImpl {

    public RetrofitManager retrofitManager;
    /**
     * helper has the owner's type but is a separate mutable field from owner; neither helper,
     * retrofitManager nor index is read in this class.
     */
    public ImConversationGroupRepository helper;
    public int index;
    public Object result;
    public int label;
    public final ImConversationGroupRepository owner;

    public SuspendCallLowerA(ImConversationGroupRepository imConversationGroupRepository, Continuation continuation) {
        super(continuation);
        this.owner = imConversationGroupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Or-ing in the sign bit keeps the suspension index, e.g. label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.addConversation(null, null, this);
    }
}
