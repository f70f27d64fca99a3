/*
 * Continuation for ImConversationGroupRepository.removeConversation. invokeSuspend records the
 * resumed value in result and calls removeConversation again, passing itself so that call receives
 * this same state object.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationThirteenth extends ContinuationImpl {
    public int index;
    public int label;
    public final ImConversationGroupRepository owner;
    public Object result;
    /**
     * repository, index and retrofitManager are public, mutable and written nowhere in this class.
     */
    public ImConversationGroupRepository repository;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationThirteenth(ImConversationGroupRepository imConversationGroupRepository, Continuation continuation) {
        super(continuation);
        this.owner = imConversationGroupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit turns a label of 0 into Integer.MIN_VALUE, -2147483648.
        this.label |= Integer.MIN_VALUE;
        return this.owner.removeConversation(null, null, this);
    }
}
