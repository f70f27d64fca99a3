/*
 * Resumable frame for the static ImRealtimeServiceImpl.processQueue, which takes the service as
 * its first argument. The Iterator and the int processed count are held here, so a queue walk can
 * continue after each suspension.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class ProcessQueueContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public ImRealtimeServiceImpl savedService;

    public Iterator iterator;

    /**
     * processed is a primitive int, so it reads 0 until the method updates it.
     */
    public int processed;

    public final ImRealtimeServiceImpl service;

    public ProcessQueueContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // Apart from the frame, only the stored service goes in, so the queue position depends on
        // these fields.
        return ImRealtimeServiceImpl.processQueue(this.service, this);
    }
}
