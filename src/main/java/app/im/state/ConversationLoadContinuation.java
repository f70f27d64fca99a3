/*
 * Keeps the state of a suspended GroupRejoinUseCase.rejoinGroupIfNeeded call across its steps.
 * That state is the resume label, the last result, and the conversation, its id, a page index and
 * the realtime service.
 */
package app.im.state;

import com.ixrivel.service.im.api.ConversationVO;
import com.ixrivel.service.im.api.IImRealtimeService;

public final class ConversationLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final GroupRejoinUseCase outer;
    public ConversationVO conversation;
    public long conversationId;
    public int pageIndex;
    public IImRealtimeService realtimeService;

    public ConversationLoadContinuation(GroupRejoinUseCase groupRejoinUseCase, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = groupRejoinUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters rejoinGroupIfNeeded with null and zero for the other arguments and this
        // continuation last, after the result is stored and label's sign bit is set.
        return this.outer.rejoinGroupIfNeeded(null, 0L, 0, null, null, this);
    }
}
