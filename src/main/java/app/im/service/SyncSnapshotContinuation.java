/*
 * Resumable frame for ImRealtimeServiceImpl.syncSnapshot that holds only result, label and the
 * service, with no saved arguments. Each resume stores the value and calls the method again with
 * itself.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncSnapshotContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final ImRealtimeServiceImpl service;

    public SyncSnapshotContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // Both arguments are null, so a resumed snapshot cannot get its inputs from this call.
        return this.service.syncSnapshot(null, null, this);
    }
}
