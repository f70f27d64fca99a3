/*
 * Resumable frame for ImRealtimeServiceImpl.handleMessageNew. Along with the MessageNew event, it
 * holds a LinkedHashSet of conversation ids and an Iterator, so the handler can step through the
 * set across suspensions.
 */
package app.im.service;

import com.ixrivel.service.im.protocol.ImInboundEvent;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.LinkedHashSet;

public final class MessageNewContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public ImRealtimeServiceImpl savedService;

    public Iterator iterator;

    /**
     * A LinkedHashSet keeps each id once and iterates in insertion order, so an id added twice is
     * still visited only once.
     */
    public LinkedHashSet conversationIds;

    public ImInboundEvent.MessageNew event;

    public final ImRealtimeServiceImpl service;

    public MessageNewContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // The event argument is null, so a resumed run cannot take the event from this call.
        return this.service.handleMessageNew(null, this);
    }
}
