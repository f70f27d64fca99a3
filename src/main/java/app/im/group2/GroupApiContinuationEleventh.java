/*
 * Continuation object for ImConversationGroupRepository.getUnreadCount; on resume it stores the
 * delivered value in result and calls getUnreadCount again, passing itself.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationEleventh extends ContinuationImpl {
    public int index;
    public int label;
    public final ImConversationGroupRepository owner;
    public Object result;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationEleventh(ImConversationGroupRepository imConversationGroupRepository, Continuation continuation) {
        // The caller's continuation goes to ContinuationImpl as the completion that later receives
        // the final outcome of the call.
        super(continuation);
        this.owner = imConversationGroupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // label is forced negative just above, whatever step it held, before control returns to
        // getUnreadCount.
        return this.owner.getUnreadCount(null, this);
    }
}
