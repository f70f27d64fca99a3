/*
 * Resumable frame for ImRealtimeServiceImpl.loadGroupDetail. It holds groupId, name, avatar and a
 * boxed Long version, and each resume stores the outcome and re-enters the method with this frame.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadGroupDetailContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public ImRealtimeServiceImpl savedService;

    public String groupId;

    public String name;

    public String avatar;

    /**
     * version is a Long object rather than a long, so it can be null, unlike the primitive fields
     * in other frames.
     */
    public Long version;

    public final ImRealtimeServiceImpl service;

    public LoadGroupDetailContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // All four arguments are null, so the group details of a resumed run cannot come from this
        // call.
        return this.service.loadGroupDetail(null, null, null, null, this);
    }
}
