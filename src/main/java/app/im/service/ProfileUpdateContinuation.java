/*
 * Resumable frame for updateConversationListProfileLocal_yxL6bBk that stores only the resumed
 * value and the label. invokeSuspend resumes that method with this frame.
 */
package app.im.service;

public final class ProfileUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int resumeLabel;
    public final ImRealtimeServiceImpl owner;

    public ProfileUpdateContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // By Kotlin's convention, label 2 becomes 0x80000002 here, and the owner subtracts
        // Integer.MIN_VALUE to get 2 back.
        this.resumeLabel |= Integer.MIN_VALUE;
        Object updateConversationListProfileLocal_yxL6bBk = this.owner.updateConversationListProfileLocal_yxL6bBk(null, null, null, 0, this);
        // Suspension is passed up unchanged; only a completed value goes to tb.g_2.box.
        if (updateConversationListProfileLocal_yxL6bBk == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return updateConversationListProfileLocal_yxL6bBk;
        }
        return tb.g_2.box(updateConversationListProfileLocal_yxL6bBk);
    }
}
