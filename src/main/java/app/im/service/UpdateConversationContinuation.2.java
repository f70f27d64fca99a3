package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for updateConversation. title, avatar and lastMessage are kept as saved
 * strings, next to updatedAt.
 */
public final class UpdateConversationContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public ImRealtimeServiceImpl savedService;

    public String conversationId;

    public String title;

    public String avatar;

    public String lastMessage;

    public long updatedAt;

    public final ImRealtimeServiceImpl service;

    public UpdateConversationContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // The arguments are null and 0L, so updatedAt and the strings survive only through the
        // fields above.
        return this.service.updateConversation(null, null, null, 0L, null, this);
    }
}
