/*
 * Resumable frame for the static ImRealtimeServiceImpl.syncConversations, which takes the service
 * as its first argument. The key, the untyped value and the timestamp are held here, and each
 * resume re-enters the method with them.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncConversationsContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public ImRealtimeServiceImpl savedService;

    public String key;

    public Object value;

    public long timestamp;

    public final ImRealtimeServiceImpl service;

    public SyncConversationsContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // The second argument is null, so a resumed sync cannot use it and has to rely on these
        // fields.
        return ImRealtimeServiceImpl.syncConversations(this.service, null, this);
    }
}
