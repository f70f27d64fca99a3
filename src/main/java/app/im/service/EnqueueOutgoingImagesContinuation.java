/*
 * Resumable frame for ImRealtimeServiceImpl.enqueueOutgoingImages. Besides conversationId, items
 * and extra, it holds the current element, a destination Collection, an Iterator and an int index,
 * so a loop over the batch can resume part-way through after a suspension.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;

public final class EnqueueOutgoingImagesContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public ImRealtimeServiceImpl savedService;

    public String conversationId;

    public Object items;

    public Object extra;

    public Object current;

    public Collection destination;

    public Iterator iterator;

    public final ImRealtimeServiceImpl service;

    /**
     * The index sits next to the iterator, so a count of elements already handled survives each
     * suspension.
     */
    public int index;

    public EnqueueOutgoingImagesContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // All three arguments are null, so the items and the loop position cannot come from this
        // call.
        return this.service.enqueueOutgoingImages(null, null, null, this);
    }
}
