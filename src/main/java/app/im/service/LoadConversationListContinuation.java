/*
 * Resumable frame for ImRealtimeServiceImpl.loadConversationList. Its fields hold a cursor, a
 * timestamp, an offset, a count and an untyped value, and each resume records the outcome in
 * result before calling the method again with itself.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadConversationListContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public ImRealtimeServiceImpl savedService;

    public String cursor;

    public long timestamp;

    public int offset;

    public int count;

    public final ImRealtimeServiceImpl service;

    public Object value;

    public LoadConversationListContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // The cursor is null and the int argument is 0, so a resumed page load cannot use these
        // arguments and needs the fields instead.
        return this.service.loadConversationList(null, 0, this);
    }
}
