/*
 * Resumable frame for syncMissingMessages_BWLJW6A with only a resumed value and label.
 * invokeSuspend resumes that method with this frame.
 */
package app.im.service;

public final class SyncMissingMessagesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int resumeLabel;
    public final ImRealtimeServiceImpl owner;

    public SyncMissingMessagesContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets the owner tell a resume from a new call.
        this.resumeLabel |= Integer.MIN_VALUE;
        Object syncMissingMessages_BWLJW6A = this.owner.syncMissingMessages_BWLJW6A(null, 0L, 0, this);
        // A suspended result is passed straight back; a finished one goes through tb.g_2.box.
        if (syncMissingMessages_BWLJW6A == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return syncMissingMessages_BWLJW6A;
        }
        return tb.g_2.box(syncMissingMessages_BWLJW6A);
    }
}
