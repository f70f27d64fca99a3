/*
 * Resumable frame for ImRealtimeServiceImpl.enqueueOutgoingVideos. Its fields hold conversationId,
 * items, extra, the current element, a destination Collection, an Iterator and an int index, so a
 * loop over several videos can continue after each suspension.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;

public final class EnqueueOutgoingVideosContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public ImRealtimeServiceImpl savedService;

    public String conversationId;

    public Object items;

    public Object extra;

    public Object current;

    public Collection destination;

    /**
     * The iterator and destination outlive a suspension because they are stored here instead of in
     * locals.
     */
    public Iterator iterator;

    public final ImRealtimeServiceImpl service;

    public int index;

    public EnqueueOutgoingVideosContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // Every argument is null, so the videos and the loop position cannot come from this call.
        return this.service.enqueueOutgoingVideos(null, null, null, this);
    }
}
