/*
 * Resumable frame for importConversationItems_BWLJW6A, which keeps only the resumed value and the
 * label. invokeSuspend resumes that method and wraps a finished value before returning it.
 */
package app.im.service;

public final class ImportConversationsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int resumeLabel;
    public final ImRealtimeServiceImpl owner;

    public ImportConversationsContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets the owner tell a resumed frame from a new call.
        this.resumeLabel |= Integer.MIN_VALUE;
        Object importConversationItems_BWLJW6A = this.owner.importConversationItems_BWLJW6A(null, 0, null, this);
        // The suspension marker is returned untouched so suspension carries up the chain; anything
        // else goes through tb.g_2.box.
        if (importConversationItems_BWLJW6A == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return importConversationItems_BWLJW6A;
        }
        return tb.g_2.box(importConversationItems_BWLJW6A);
    }
}
